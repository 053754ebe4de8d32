/*
 * Main plugin class. On enable it registers the click listener and loads config.yml from the data
 * folder, and when that file is absent it writes one with every block-kind key set to true. The
 * gngreload command restarts the plugin by disabling and re-enabling it, which runs onEnable again
 * and so reloads the file.
 */
package com.EldeTix.gNoGUI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class gNGMain extends JavaPlugin implements Listener {
	
	/**
	 * This is built during construction, before onEnable assigns config. Events only reads config
	 * when a click arrives.
	 */
	private Events events = new Events(this);
	
	Logger log;
	/**
	 * Shared with Events, which reads it on every interact event.
	 */
	FileConfiguration config;
	File cfile;
	
	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(events, this);
		
		log = this.getLogger();
		config = this.getConfig();
		cfile = new File(this.getDataFolder(), "config.yml");
		
		// Load failures are only printed. A missing file raises FileNotFoundException here and is
		// then handled by the exists check below, so startup continues.
		try {
			config.load(cfile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		}

		// copyDefaults makes the added defaults part of the saved content, so saveConfig writes
		// all thirteen keys as true.
		if (!cfile.exists()) {
			log.warning("Config.yml not found! Creating default config.yml.");
			config.options().copyDefaults(true);
			config.addDefault("noBeaconGUI", true);
			config.addDefault("noCraftTableGUI", true);
			config.addDefault("noChestGUI", true);
			config.addDefault("noTrappedChestGUI", true);
			config.addDefault("noEnderChestGUI", true);
			config.addDefault("noShulkerBoxGUI", true);
			config.addDefault("noEnchantTableGUI", true);
			config.addDefault("noFurnaceGUI", true);
			config.addDefault("noDispenserGUI", true);
			config.addDefault("noDropperGUI", true);
			config.addDefault("noHopperGUI", true);
			config.addDefault("noAnvilGUI", true);
			config.addDefault("noBrewingStandGUI", true);
			saveConfig();
			reloadConfig();
		} else {
			log.info("Config.yml found!");
		}
        
    }

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("gngreload")) {
			// Any argument is rejected, because the command takes none.
			if (args.length > 0) {
				sender.sendMessage(ChatColor.RED + "To many arguments.");
				return true;
			}
			if (sender instanceof Player) {
				Player player = (Player)sender;
				if (hasReload(player)) {
					// Disabling unregisters this plugin's listeners and enabling calls onEnable
					// again, so the listener ends up registered once, not twice.
					getPluginLoader().disablePlugin(this);
					getPluginLoader().enablePlugin(this);
					sender.sendMessage(ChatColor.RED + "Reloaded " + ChatColor.GRAY + getDescription().getFullName());
				} else {
					sender.sendMessage(ChatColor.RED + "You do not have access to that.");
				}
			} else {
				// Senders that are not players, such as the console, reload without the gng.admin
				// check.
				getPluginLoader().disablePlugin(this);
				getPluginLoader().enablePlugin(this);
				sender.sendMessage(ChatColor.RED + "Reloaded " + ChatColor.GRAY + getDescription().getFullName());
			}
		} else {
			// Returning false tells Bukkit the command was not handled here.
			return false;
		}
		return true;
	}

	public boolean hasReload(Player p) {
		return p.hasPermission("gng.admin");
	}
	
}
