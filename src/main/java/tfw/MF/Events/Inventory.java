package tfw.MF.Events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

import tfw.MF.General.Main;

public class Inventory implements Listener {
	
	@EventHandler
	public void onClick(InventoryClickEvent e){
		// The troll stick, troll pole and leave watch stay in their slots while in a game.
		if(Main.players.containsKey(e.getWhoClicked().getUniqueId()) == false) return;
		e.setCancelled(true);
	}
	
}
