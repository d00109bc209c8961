/*
 * A custom Bukkit event that carries the joining player and the raw arena name, and that listeners
 * can flag as cancelled.
 */
package tfw.MF.CustomEvents;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerJoinArenaEvent extends Event implements Cancellable {
	private boolean isCancelled;
	private String arenaName;
	private Player player;
	
	/**
	 * Bukkit looks up listeners through the static getHandlerList, so it and getHandlers must
	 * return this one shared list.
	 */
	private static final HandlerList handlers = new HandlerList();
	public HandlerList getHandlers(){
		return handlers;
	}
	public static HandlerList getHandlerList(){
		return handlers;
	}

	public PlayerJoinArenaEvent(Player player, String arena){
		this.arenaName = arena;
		this.player = player;
		// Every event starts uncancelled.
		this.isCancelled = false;
	}
	
	@Override
	public boolean isCancelled() {
		return isCancelled;
	}
	@Override
	public void setCancelled(boolean cancelled) {
		this.isCancelled = cancelled;
	}
	
	public String getArena(){
		return arenaName;
	}
	
	public Player getPlayer(){
		return player;
	}

}
