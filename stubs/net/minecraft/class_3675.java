// Stand-in for the game's InputUtil (class_3675).
package net.minecraft;

public class class_3675 {
	public static final class_306 field_16237 = new class_306(-1);

	/**
	 * Holds one key type only, whereas the game's key-type enum also has scancode and mouse
	 * entries.
	 */
	public enum class_307 {
		field_1668
	}

	public static final class class_306 {
		private final int code;

		class_306(int code) {
			this.code = code;
		}

		public int method_1444() {
			return code;
		}
	}
}
