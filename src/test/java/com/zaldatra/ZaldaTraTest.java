/*
 * Tests ZaldaTraClient through the stubbed Fabric hooks: start runs the client entrypoint once,
 * and press marks bindings, then fires one end-client tick so the registered listener consumes
 * them. The toggle and cycle tests read the client's static state and the last action-bar text
 * kept by the stub player. hearts builds an entity with its own scoreboard, optionally gives it a
 * score, and calls the mixin's two private redirects by reflection.
 */
package com.zaldatra;

import static com.zaldatra.ZaldaTraClient.getCurrentScoreboardType;
import static com.zaldatra.ZaldaTraClient.isInvisibilityRenderingEnabled;
import static com.zaldatra.ZaldaTraClient.isRenderingEnabled;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import com.zaldatra.ZaldaTraClient.ScoreboardType;
import com.zaldatra.mixin.client.HealthIndicatorsScoreboardHeartsMixin;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1309;
import net.minecraft.class_266;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8646;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// ZaldaTraClient's state is static: each test starts from whatever state it finds.
class ZaldaTraTest {
	static final class_310 client = new class_310();

	@BeforeAll
	static void start() {
		new ZaldaTraClient().onInitializeClient();
		client.field_1724 = new class_746();
	}

	// Presses the bindings key.scoreboard-health-indicators.NAME, then ends one client tick.
	static void press(class_310 client, String... names) {
		for (String name : names) {
			KeyBindingHelper.KEYS.get("key." + ZaldaTra.MOD_ID + "." + name).press();
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
	}

	@Test
	void mainEntrypointLogs() {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		new ZaldaTra().onInitialize();
		System.setErr(err);
		assertTrue(log.toString().contains("Now with scoreboard support!"));
	}

	static void assertToggles(String name, String label, BooleanSupplier state) {
		// Two presses check both directions and leave the toggle as it was; for example, from off
		// the first press expects true and text ending in enabled! (green).
		for (int i = 0; i < 2; i++) {
			boolean on = !state.getAsBoolean();
			press(client, name);
			assertEquals(on, state.getAsBoolean());
			assertEquals("[action bar] " + label + (on ? " enabled! (green)" : " disabled! (red)"), client.field_1724.shown);
		}
	}

	@Test
	void togglesSwitchWithColouredMessage() {
		assertToggles("renderingEnabled", "Scoreboard Health", ZaldaTraClient::isRenderingEnabled);
		assertToggles("invisibilityRendering", "Invisibility Rendering", ZaldaTraClient::isInvisibilityRenderingEnabled);
	}

	@Test
	void cyclingWraps() {
		// Drives the type to BELOW_NAME from wherever earlier tests left it, so the wrap from
		// there is known.
		while (getCurrentScoreboardType() != ScoreboardType.BELOW_NAME) {
			press(client, "cycleScoreboardTypeDown");
		}
		press(client, "cycleScoreboardTypeUp");
		assertEquals("[action bar] Scoreboard type: Sidebar", client.field_1724.shown);
		press(client, "cycleScoreboardTypeDown");
		assertEquals(ScoreboardType.BELOW_NAME, getCurrentScoreboardType());
	}

	@Test
	void pressWithoutPlayerStillActs() {
		boolean on = isInvisibilityRenderingEnabled();
		int type = getCurrentScoreboardType().ordinal();
		// A fresh client has no player, so this checks that both keys, handled in the same tick,
		// still change state.
		press(new class_310(), "invisibilityRendering", "cycleScoreboardTypeDown");
		assertEquals(!on, isInvisibilityRenderingEnabled());
		// A down step adds one to the ordinal modulo the three types; for example, 2 becomes 0.
		assertEquals((type + 1) % 3, getCurrentScoreboardType().ordinal());
	}

	// Health and absorption that renderHearts draws for an entity with health 12 of 20 and
	// absorption 4, given a score on an objective in slot; the two redirects are called in its order.
	static final HealthIndicatorsScoreboardHeartsMixin mixin = new HealthIndicatorsScoreboardHeartsMixin() {};

	static float[] hearts(class_8646 slot, Integer score) throws Exception {
		class_1309 entity = new class_1309();
		entity.health = 12;
		entity.maxHealth = 20;
		entity.absorption = 4;
		class_266 objective = new class_266();
		// Each new entity has its own world and scoreboard, so nothing from earlier calls is seen.
		entity.method_73183().method_8428().display(slot, objective);
		if (score != null) {
			entity.method_73183().method_8428().setScore(entity, objective, score);
		}
		float[] drawn = new float[2];
		String[] redirects = {"zaldaTra$useScoreForHealth", "zaldaTra$useOvershootForAbsorption"};
		for (int i = 0; i < 2; i++) {
			Method redirect = HealthIndicatorsScoreboardHeartsMixin.class.getDeclaredMethod(redirects[i], class_1309.class);
			redirect.setAccessible(true);
			drawn[i] = (float) redirect.invoke(mixin, entity);
		}
		return drawn;
	}

	@Test
	void heartsShowScoreWhenOn() throws Exception {
		class_8646 slot = getCurrentScoreboardType().slot;
		float[] own = {12, 4};
		// Forces rendering off whatever earlier tests left, so the first check sees the entity's
		// own 12 and 4.
		if (isRenderingEnabled()) {
			press(client, "renderingEnabled");
		}
		assertArrayEquals(own, hearts(slot, 30));
		press(client, "renderingEnabled");
		// With a score of 30 over the maximum of 20, health is capped at 20 and the 10 beyond it
		// is drawn as absorption.
		assertArrayEquals(new float[] {20, 10}, hearts(slot, 30));
		// An objective in a slot other than the current type's is ignored; for example, slot
		// ordinal 1 gives slot 2 here.
		assertArrayEquals(own, hearts(class_8646.values()[(slot.ordinal() + 1) % 3], 30));
		hearts(slot, 30);
		assertArrayEquals(own, hearts(slot, null));
		// A score of 7, under the maximum, replaces health and leaves the own absorption of 4.
		assertArrayEquals(new float[] {7, 4}, hearts(slot, 7));
	}
}
