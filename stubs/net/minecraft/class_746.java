// Stand-in for the game's ClientPlayerEntity (class_746): prints each message and keeps the last.
package net.minecraft;

public class class_746 {
	public String shown;

	public void method_7353(class_2561 message, boolean overlay) {
		shown = (overlay ? "[action bar] " : "[chat] ") + message;
		System.out.println(shown);
	}
}
