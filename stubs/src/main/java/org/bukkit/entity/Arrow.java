// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity {
	private final Entity shooter;

	public Arrow(Location location, Entity shooter) {
		super(EntityType.ARROW, location);
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}
