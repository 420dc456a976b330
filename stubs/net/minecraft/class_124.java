// Stand-in for the game's Formatting (class_124): the two colours the mod uses.
package net.minecraft;

public enum class_124 {
	field_1060("green"), field_1061("red");

	private final String colour;

	class_124(String colour) {
		this.colour = colour;
	}

	@Override
	public String toString() {
		return colour;
	}
}
