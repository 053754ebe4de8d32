// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	/** The listener's @EventHandler methods get the events that the server fires, until the plug-in is disabled. */
	void registerEvents(Listener listener, Plugin plugin);
}
