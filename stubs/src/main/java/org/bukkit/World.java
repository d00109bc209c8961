// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/** Blocks by x, y and z, air where nothing was set; the entities spawned and the explosions made. */
public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();
	public final List<Location> explosions = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
	}

	/** Only noted: nothing is broken, burnt or hurt. */
	public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		return explosions.add(new Location(this, x, y, z));
	}

	public Entity spawnFallingBlock(Location loc, Material material, byte data) {
		return spawnEntity(loc, EntityType.FALLING_BLOCK);
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		Entity e = new Entity(type, loc);
		entities.add(e);
		return e;
	}
}
