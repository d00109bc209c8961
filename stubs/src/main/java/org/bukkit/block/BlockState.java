// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.block;

import org.bukkit.Location;

/** Two states of one block are equal. */
public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public Location getLocation() {
		return block.getLocation();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockState && ((BlockState) o).block == block;
	}

	@Override
	public int hashCode() {
		return block.hashCode();
	}
}
