/*
 * On quit, a player still in a game is passed to their arena's removePlayer; players outside
 * Main.players are ignored.
 */
package tfw.MF.Events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import tfw.MF.General.Main;
import tfw.MF.Manager.Arena;

public class Leave implements Listener {
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		if(Main.players.containsKey(e.getPlayer().getUniqueId()) == false) return;
	
		// The entry is read but not removed here; any cleanup of Main.players is left to
		// Arena.removePlayer.
		Arena a = Main.players.get(e.getPlayer().getUniqueId());
		a.removePlayer(e.getPlayer());
	}
	
}
