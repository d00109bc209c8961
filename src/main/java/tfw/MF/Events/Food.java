package tfw.MF.Events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

import tfw.MF.General.Main;

public class Food implements Listener {
	
	@EventHandler
	public void onHunger(FoodLevelChangeEvent e){
		// Hunger stays where addPlayer set it for players in a game.
		if(Main.players.containsKey(e.getEntity().getUniqueId()) == false) return;
		e.setCancelled(true);
	}
	
}
