// Stand-in for the Bukkit API.
package org.bukkit.plugin;

public interface PluginLoader {
	void enablePlugin(Plugin plugin);

	/** Runs onDisable and drops the plug-in's listeners. */
	void disablePlugin(Plugin plugin);
}
