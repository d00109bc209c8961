// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.event;

/** The plug-in's events hold one; PluginManager keeps the handlers itself. */
public class HandlerList {
}
