// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/** Keeps what it is given; nothing moves or burns by itself. */
public class Entity {
	private final EntityType type;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private int fireTicks;
	private String customName;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	/** Nothing is drawn here. */
	public void setCustomNameVisible(boolean visible) {
	}
}
