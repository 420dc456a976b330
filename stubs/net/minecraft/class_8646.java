// Stand-in for the game's ScoreboardDisplaySlot (class_8646).
package net.minecraft;

public enum class_8646 {
	field_45156, field_45157, field_45158
}
