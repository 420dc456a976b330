// Stand-in for the game's Scoreboard (class_269): objectives by display slot, scores by holder and objective.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_269 {
	private final Map<class_8646, class_266> displayed = new HashMap<>();
	/**
	 * Scores are keyed by the holder object itself, by identity for entities here, whereas the
	 * game keys them by the holder's scoreboard name.
	 */
	private final Map<List<Object>, Integer> scores = new HashMap<>();

	public void display(class_8646 slot, class_266 objective) {
		displayed.put(slot, objective);
	}

	public void setScore(class_9015 holder, class_266 objective, int value) {
		scores.put(List.of(holder, objective), value);
	}

	public class_266 method_1189(class_8646 slot) {
		return displayed.get(slot);
	}

	public class_9013 method_55430(class_9015 holder, class_266 objective) {
		Integer value = scores.get(List.of(holder, objective));
		return value == null ? null : () -> value;
	}
}
