// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerTeleportEvent extends PlayerEvent implements Cancellable {
	public enum TeleportCause {
		PLUGIN, SPECTATE;
	}

	private final TeleportCause cause;

	public PlayerTeleportEvent(Player player, TeleportCause cause) {
		super(player);
		this.cause = cause;
	}

	public TeleportCause getCause() {
		return cause;
	}
}
