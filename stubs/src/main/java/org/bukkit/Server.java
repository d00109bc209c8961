// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Holds the players by name, the worlds, and the permissions that everyone has. What a player is
 * told goes to out.
 */
public class Server {
	public final PrintStream out;
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Set<String> defaultPermissions = new HashSet<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();

	public Server(PrintStream out) {
		this.out = out;
		worlds.put("world", new World("world"));
	}

	/** Null unless that player is online. */
	public Player getPlayer(UUID id) {
		for (Player p : players.values()) {
			if (p.getUniqueId().equals(id) && p.isOnline()) {
				return p;
			}
		}
		return null;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public void broadcastMessage(String message) {
		for (Player p : players.values()) {
			if (p.isOnline()) {
				p.sendMessage(message);
			}
		}
	}
}
