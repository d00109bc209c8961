// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<>();
	final Map<DisplaySlot, Objective> slots = new EnumMap<>(DisplaySlot.class);

	public Objective registerNewObjective(String name, String criteria) {
		Objective o = new Objective(this, name);
		objectives.add(o);
		return o;
	}

	public Objective getObjective(DisplaySlot slot) {
		return slots.get(slot);
	}

	/** Every entry that has a score in some objective. */
	public Set<String> getEntries() {
		Set<String> entries = new LinkedHashSet<>();
		for (Objective o : objectives) {
			entries.addAll(o.scores.keySet());
		}
		return entries;
	}

	public void resetScores(String entry) {
		for (Objective o : objectives) {
			o.scores.remove(entry);
		}
	}
}
