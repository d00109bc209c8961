// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

/** The host hands in the server, the data folder and the commands of plugin.yml through init. */
public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File dataFolder;
	private Map<String, Command> commands;

	public final void init(Server server, File dataFolder, Map<String, Command> commands) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	@Override
	public Server getServer() {
		return server;
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
