// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
	private final Scoreboard board;
	private final String name;
	private String displayName;
	final Map<String, Integer> scores = new LinkedHashMap<>();

	Objective(Scoreboard board, String name) {
		this.board = board;
		this.name = name;
		displayName = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/** One objective a slot: this one takes the slot from any other. */
	public void setDisplaySlot(DisplaySlot slot) {
		board.slots.values().remove(this);
		board.slots.put(slot, this);
	}

	public Score getScore(String entry) {
		return new Score(this, entry);
	}
}
