// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ARROW, PRIMED_TNT, FALLING_BLOCK;
}
