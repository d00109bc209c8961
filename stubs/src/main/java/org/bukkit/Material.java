// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit;

public enum Material {
	AIR, STONE, SIGN_POST, WALL_SIGN, STONE_PLATE, WOOD_PLATE, STONE_BUTTON, WOOD_BUTTON, WATCH, STICK, FISHING_ROD, ANVIL;
}
