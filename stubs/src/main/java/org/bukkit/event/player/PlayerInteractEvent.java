// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private final Action action;
	private final ItemStack item;
	private final Block clickedBlock;

	public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clickedBlock) {
		super(player);
		this.action = action;
		this.item = item;
		this.clickedBlock = clickedBlock;
	}

	public Action getAction() {
		return action;
	}

	/** The item in hand, or null. */
	public ItemStack getItem() {
		return item;
	}

	/** Null for a click on air. */
	public Block getClickedBlock() {
		return clickedBlock;
	}
}
