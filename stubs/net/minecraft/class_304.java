// Stand-in for the game's KeyBinding (class_304): counts presses; press() plays the keyboard.
package net.minecraft;

public class class_304 {
	public final String name;
	private int timesPressed;

	public class_304(String name, class_3675.class_307 type, int code, class_11900 category) {
		this.name = name;
	}

	public void press() {
		timesPressed++;
	}

	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		timesPressed--;
		return true;
	}

	// The binding's category on the Controls screen.
	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) {
			return new class_11900(id);
		}
	}
}
