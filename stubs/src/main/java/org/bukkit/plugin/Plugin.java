// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Bukkit's Plugin interface declares many more methods than these four.
 */
public interface Plugin {
	void onEnable();

	void onDisable();

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	PluginDescriptionFile getDescription();
}
