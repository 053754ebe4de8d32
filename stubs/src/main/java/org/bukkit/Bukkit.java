// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static PluginManager pluginManager;

	/**
	 * Bukkit asks its Server; this returns what setPluginManager last stored, or null.
	 */
	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void setPluginManager(PluginManager manager) {
		pluginManager = manager;
	}
}
