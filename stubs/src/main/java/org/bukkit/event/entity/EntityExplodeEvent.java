// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event implements Cancellable {
	private final Entity entity;
	private final List<Block> blocks;
	private float yield;

	public EntityExplodeEvent(Entity entity, List<Block> blocks, float yield) {
		this.entity = entity;
		this.blocks = blocks;
		this.yield = yield;
	}

	public Entity getEntity() {
		return entity;
	}

	/** The blocks the explosion breaks. */
	public List<Block> blockList() {
		return blocks;
	}

	public float getYield() {
		return yield;
	}

	public void setYield(float yield) {
		this.yield = yield;
	}
}
