/*
 * Handles PlayerJoinArenaEvent. A player without mf.join is refused. Otherwise, when the arena is
 * active and the player is not yet in a game, the player is mapped to that arena in Main.players,
 * their inventory is saved, and Arena.addPlayer is called.
 */
package tfw.MF.CustomEvents;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import tfw.MF.Configs.MessagesConfig;
import tfw.MF.General.Main;
import tfw.MF.Manager.Arena;
import tfw.MF.Manager.InventoryManager;

public class ArenaEvents implements Listener {

	
	@EventHandler
	public void onArenaJoin(PlayerJoinArenaEvent e){
		if(!e.getPlayer().hasPermission("mf.join")){
			e.getPlayer().sendMessage(MessagesConfig.noPerms());
			return;
		}
		
		// A player already in Main.players gets the same invalid-arena message as an inactive
		// arena name.
		if(Main.isActiveArena(e.getArena()) == true && Main.players.containsKey(e.getPlayer().getUniqueId()) == false){
			Arena a = Main.getActiveArena(e.getArena());
			
			// A full arena still admits holders of mf.joinfull.
			if(a.isFull() == true && e.getPlayer().hasPermission("mf.joinfull") == false){
				e.getPlayer().sendMessage(MessagesConfig.fullGame());
				return;
			}
			
			Main.players.put(e.getPlayer().getUniqueId(), a);
			InventoryManager.saveInventory(e.getPlayer());
			a.addPlayer(e.getPlayer());
		}else
			e.getPlayer().sendMessage(MessagesConfig.invalidArena());
	}
	
}
