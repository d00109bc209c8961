// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class InventoryClickEvent extends Event implements Cancellable {
	private final Player whoClicked;

	public InventoryClickEvent(Player whoClicked) {
		this.whoClicked = whoClicked;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}
}
