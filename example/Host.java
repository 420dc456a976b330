// The start: plays the host's part, Fabric Loader's (it starts the entrypoints that fabric.mod.json
// names) and the game's (key presses, client ticks, scores, the other mod's renderHearts), a command a line.

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldatra.ZaldaTraClient.ScoreboardType;
import com.zaldatra.mixin.client.HealthIndicatorsScoreboardHeartsMixin;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1309;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8646;

public class Host {
	public static void main(String[] args) throws Exception {
		// Logs at info, as the game does, even under mvn -q.
		System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
		// Reads fabric.mod.json from the classpath; each class named under entrypoints.main or
		// entrypoints.client needs a public no-argument constructor, and all main entrypoints run
		// before any client one.
		JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json")))
				.getAsJsonObject().getAsJsonObject("entrypoints");
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
		}
		for (JsonElement name : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}

		// One client with a player and one entity are shared by all commands, so scores set on the
		// entity's world scoreboard persist between lines.
		class_310 client = new class_310();
		client.field_1724 = new class_746();
		class_1309 entity = new class_1309();
		class_269 scoreboard = entity.method_73183().method_8428();
		// The empty anonymous subclass only provides an instance on which the private redirects
		// can be invoked by reflection.
		HealthIndicatorsScoreboardHeartsMixin mixin = new HealthIndicatorsScoreboardHeartsMixin() {};
		Method health = HealthIndicatorsScoreboardHeartsMixin.class.getDeclaredMethod("zaldaTra$useScoreForHealth", class_1309.class);
		Method absorption = HealthIndicatorsScoreboardHeartsMixin.class.getDeclaredMethod("zaldaTra$useOvershootForAbsorption", class_1309.class);
		health.setAccessible(true);
		absorption.setAccessible(true);

		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			try {
				// An empty line splits to one empty word, which falls to default; missing or
				// malformed arguments throw too, and every such RuntimeException ends at the
				// catch.
				switch (words[0]) {
					case "press" -> {
						for (int i = 1; i < words.length; i++) {
							// An unknown name gives null from KEYS and throws before the tick, so
							// bindings already pressed on that line keep their counts and are
							// consumed by the next tick.
							KeyBindingHelper.KEYS.get("key.scoreboard-health-indicators." + words[i]).press();
						}
						// All keys named on one line are handled in this single tick.
						ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
					}
					case "score" -> {
						// For example, score BELOW_NAME 30 sets 30 for the entity on the objective
						// in that type's slot.
						class_8646 slot = ScoreboardType.valueOf(words[1]).slot;
						// The objective is created once per slot, so a later score command on the
						// same slot replaces the value.
						if (scoreboard.method_1189(slot) == null) {
							scoreboard.display(slot, new class_266());
						}
						scoreboard.setScore(entity, scoreboard.method_1189(slot), Integer.parseInt(words[2]));
					}
					case "hearts" -> {
						entity.health = Float.parseFloat(words[1]);
						entity.maxHealth = Float.parseFloat(words[2]);
						entity.absorption = Float.parseFloat(words[3]);
						System.out.println("hearts: health " + health.invoke(mixin, entity) + ", absorption " + absorption.invoke(mixin, entity));
					}
					default -> throw new IllegalArgumentException();
				}
			} catch (RuntimeException e) {
				System.out.println("unknown command, skipped: " + line);
			}
		}
	}
}
