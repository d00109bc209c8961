// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.command;

/** A command that plugin.yml declares, with the executor that the plug-in gives it. */
public class Command {
	private CommandExecutor executor;

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
