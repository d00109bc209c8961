// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.command;

/** A command that plugin.yml declares, with the executor that the plug-in gives it. */
public class Command {
	private final String name;
	private CommandExecutor executor;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
