// Stand-in for the game's LivingEntity (class_1309): health, max health and absorption are set directly.
package net.minecraft;

public class class_1309 implements class_9015 {
	public float health, maxHealth, absorption;
	private final class_1937 world = new class_1937();

	public float method_6032() {
		return health;
	}

	public float method_6063() {
		return maxHealth;
	}

	public float method_6067() {
		return absorption;
	}

	public class_1937 method_73183() {
		return world;
	}
}
