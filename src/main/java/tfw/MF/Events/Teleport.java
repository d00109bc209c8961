/*
 * Cancels SPECTATE-cause teleports, as used in spectator mode, for players listed in Main.players;
 * other causes and other players teleport normally.
 */
package tfw.MF.Events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

import tfw.MF.General.Main;

public class Teleport implements Listener {

	
	@EventHandler
	public void onTeleport(PlayerTeleportEvent e){
		if(e.getCause().equals(TeleportCause.SPECTATE) == false) return;
		if(Main.players.containsKey(e.getPlayer().getUniqueId()) == false) return;
		e.setCancelled(true);
	}
	
}
