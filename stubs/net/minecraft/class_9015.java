// Stand-in for the game's ScoreHolder (class_9015).
package net.minecraft;

public interface class_9015 {
}
