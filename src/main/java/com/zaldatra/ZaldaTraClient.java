package com.zaldatra;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_8646;

@Environment(EnvType.CLIENT)
public class ZaldaTraClient implements ClientModInitializer {
			/**
			 * Same value as ZaldaTra.MOD_ID; the category id and keybinding
			 * names below are built from it.
			 */
			public static final String MOD_ID = "scoreboard-health-indicators";

		private static final class_2960 KEY_CATEGORY_ID = class_2960.method_60655(MOD_ID, "category");
	    /**
	     * Yields e.g. "key.scoreboard-health-indicators.renderingEnabled"; these strings serve as
	     * both the map keys and the binding names.
	     */
	    private static final String KEY_RENDERING_ENABLED = "key." + MOD_ID + ".renderingEnabled";
		private static final String KEY_CYCLE_UP = "key." + MOD_ID + ".cycleScoreboardTypeUp";
		private static final String KEY_CYCLE_DOWN = "key." + MOD_ID + ".cycleScoreboardTypeDown";
		private static final String KEY_INVISIBILITY_RENDERING = "key." + MOD_ID + ".invisibilityRendering";
		@Environment(EnvType.CLIENT)
		public enum ScoreboardType {
			BELOW_NAME(class_8646.field_45158, "Below Name"),
			LIST(class_8646.field_45156, "List"),
			SIDEBAR(class_8646.field_45157, "Sidebar");

			public final class_8646 slot;
			public final String label;

			ScoreboardType(class_8646 slot, String label) {
				this.slot = slot;
				this.label = label;
			}
		}

		// Maps to store keybindings and their toggle states with keybinding names
		private static final Map<String, class_304> keyBindings = new HashMap<>();
		/**
		 * Only the two toggle keys get an entry; calling get on a cycle key would return null and
		 * fail on unboxing.
		 */
		private static final Map<String, Boolean> keyStates = new HashMap<>();
		private static final Map<String, String> keyMessages = new HashMap<>();


		// Track current scoreboard type
		private static ScoreboardType currentScoreboardType = ScoreboardType.BELOW_NAME;

        // Static initialization block
        static {
			// Register the key category to the KeyBinding Options Screen.
			class_304.class_11900 category = class_304.class_11900.method_74698(KEY_CATEGORY_ID);

			// Runs once at class load, before onInitializeClient registers the tick handler; all
			// four bindings share the same default key.
			keyBindings.put(KEY_RENDERING_ENABLED,KeyBindingHelper.registerKeyBinding(new class_304(
					KEY_RENDERING_ENABLED,
					class_3675.class_307.field_1668,
					class_3675.field_16237.method_1444(), category)));
			// Starts off, so the mixin shows vanilla health until the player toggles it.
			keyStates.put(KEY_RENDERING_ENABLED, false); // Default toggle state is OFF
			keyMessages.put(KEY_RENDERING_ENABLED, "Scoreboard Health");

			// Keybindings for cycling scoreboard type
			keyBindings.put(KEY_CYCLE_UP,KeyBindingHelper.registerKeyBinding(new class_304(
					KEY_CYCLE_UP,
					class_3675.class_307.field_1668,
					class_3675.field_16237.method_1444(), category)));
			keyMessages.put(KEY_CYCLE_UP, "Cycle Scoreboard Type Up");

			keyBindings.put(KEY_CYCLE_DOWN,KeyBindingHelper.registerKeyBinding(new class_304(
					KEY_CYCLE_DOWN,
					class_3675.class_307.field_1668,
					class_3675.field_16237.method_1444(), category)));
			keyMessages.put(KEY_CYCLE_DOWN, "Cycle Scoreboard Type Down");

			// Add keybinding for invisibility rendering
			keyBindings.put(KEY_INVISIBILITY_RENDERING,KeyBindingHelper.registerKeyBinding(new class_304(
					KEY_INVISIBILITY_RENDERING,
					class_3675.class_307.field_1668,
					class_3675.field_16237.method_1444(), category)));
			keyStates.put(KEY_INVISIBILITY_RENDERING, false); // Default toggle state is OFF
			keyMessages.put(KEY_INVISIBILITY_RENDERING, "Invisibility Rendering");
        }

		@Override
		public void onInitializeClient() {
            // Register tick event to check key presses and send toggle messages
			ClientTickEvents.END_CLIENT_TICK.register(client -> {
				// Iterate through all registered keys and their bindings
				for (Map.Entry<String, class_304> entry : keyBindings.entrySet()) {
					// HashMap iteration order is unspecified, so when several keys fire in one
					// tick their handling order is not fixed.
					String key = entry.getKey();
					class_304 keyBinding = entry.getValue();

					// Toggle boolean states and send messages for existing binds
					if (key.equals(KEY_RENDERING_ENABLED) && keyBinding.method_1436()) {
						boolean newState = !keyStates.get(key); // Toggle state
						keyStates.put(key, newState);

						// Get the appropriate color (green for ON, red for OFF)
						class_124 color = newState ? class_124.field_1060 : class_124.field_1061;

						// Get action description based on state (e.g., "enabled" or "disabled")
						String message = keyMessages.get(key) + (newState ? " enabled!" : " disabled!");

						// Send message in the action bar in the appropriate color
						class_2561 formattedMessage = class_2561.method_43470(message).method_27692(color);
						// Without a player the state still toggles; only the message is skipped.
						if (client.field_1724 != null) {
							client.field_1724.method_7353(formattedMessage, true); // true for action bar
						}
					}

					// Same toggle logic for invisibility rendering
					if (key.equals(KEY_INVISIBILITY_RENDERING) && keyBinding.method_1436()) {
						boolean newState = !keyStates.get(key); // Toggle state
						keyStates.put(key, newState);

						// Get the appropriate color (green for ON, red for OFF)
						class_124 color = newState ? class_124.field_1060 : class_124.field_1061;

						// Get action description based on state (e.g., "enabled" or "disabled")
						String message = keyMessages.get(key) + (newState ? " enabled!" : " disabled!");

						// Send message in the action bar in the appropriate color
						class_2561 formattedMessage = class_2561.method_43470(message).method_27692(color);
						if (client.field_1724 != null) {
							client.field_1724.method_7353(formattedMessage, true);
						}
					}

					// Cycle scoreboard type up
					if (key.equals(KEY_CYCLE_UP) && keyBinding.method_1436()) {
						// Up moves toward earlier constants, down toward later ones.
						cycleScoreboardType(-1, client);
					}
					// Cycle scoreboard type down
					if (key.equals(KEY_CYCLE_DOWN) && keyBinding.method_1436()) {
						cycleScoreboardType(1, client);
					}
				}
		    });
        
        }

			private static void cycleScoreboardType(int direction, class_310 client) {
				ScoreboardType[] types = ScoreboardType.values();
				int idx = currentScoreboardType.ordinal();
				// Adding the length keeps the operand non-negative, since Java's % keeps the
				// dividend's sign: BELOW_NAME (0) up gives (0-1+3)%3 = 2, SIDEBAR; SIDEBAR (2)
				// down gives (2+1+3)%3 = 0, BELOW_NAME.
				int newIdx = (idx + direction + types.length) % types.length;
				currentScoreboardType = types[newIdx];
				class_2561 msg = class_2561.method_43470("Scoreboard type: " + currentScoreboardType.label);
				if (client.field_1724 != null) {
					client.field_1724.method_7353(msg, true);
				}
			}

        // Method to check if a specific keybinding is enabled or disabled, used in the Mixin
        public static boolean isRenderingEnabled() {
            return keyStates.getOrDefault(KEY_RENDERING_ENABLED, false);
        }

		public static boolean isInvisibilityRenderingEnabled() {
			return keyStates.getOrDefault(KEY_INVISIBILITY_RENDERING, false);
		}

		public static ScoreboardType getCurrentScoreboardType() {
			return currentScoreboardType;
		}
}
