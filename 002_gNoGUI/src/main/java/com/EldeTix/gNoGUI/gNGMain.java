/*
 * Plugin entry point. On enable it registers the interact listener and keeps its logger and
 * configuration in package-visible fields that the listener reads. When config.yml is missing from
 * the data folder, it writes one with every block check turned on.
 */
package com.EldeTix.gNoGUI;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class gNGMain extends JavaPlugin implements Listener {

	/**
	 * Built during field initialisation with this plugin, before onEnable assigns config. The
	 * listener reads config only when an event arrives.
	 */
	private Events events = new Events(this);
	
	Logger log;
	FileConfiguration config;
	File cfile;

	@Override
	public void onEnable() {
		
		Bukkit.getPluginManager().registerEvents(events, this);
		log = this.getLogger();
		config = getConfig();
		config.options().copyDefaults(true);
		cfile = new File(this.getDataFolder(), "config.yml");
		// Defaults are added only when the file is missing. With an existing file, any key it
		// lacks reads as false from getBoolean, so that block's screen stays allowed.
		if (cfile.exists()) {
			log.info("Config.yml found!");
		} else {
			log.warning("Config.yml not found! Creating default config.yml.");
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
			// Because copyDefaults(true) was set above, saveConfig writes these defaults into the
			// new file.
			saveConfig();
			reloadConfig();
		}
		
	}
	
}
