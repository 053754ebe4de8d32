// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's JavaPlugin gets loader, description, folder and logger from its plug-in class loader
 * when constructed and has many more methods; here the server sets them through init after
 * construction.
 */
public abstract class JavaPlugin implements Plugin {
	private PluginLoader loader;
	private PluginDescriptionFile description;
	private File dataFolder;
	private Logger logger;
	private FileConfiguration config;

	/** Called by the server that loads the plug-in, before it enables it. */
	public final void init(PluginLoader loader, PluginDescriptionFile description, File dataFolder, Logger logger) {
		this.loader = loader;
		this.description = description;
		this.dataFolder = dataFolder;
		this.logger = logger;
	}

	public Logger getLogger() {
		return logger;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginLoader getPluginLoader() {
		return loader;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** A fresh configuration from config.yml, with the defaults of the config.yml bundled in the jar. */
	public void reloadConfig() {
		config = new FileConfiguration();
		URL bundled = getClass().getClassLoader().getResource("config.yml");
		File file = new File(dataFolder, "config.yml");
		try {
			if (bundled != null) {
				try (InputStream in = bundled.openStream()) {
					new Yaml().<Map<String, Object>>load(in).forEach(config::addDefault);
				}
			}
			if (file.exists()) {
				config.load(file);
			}
		} catch (IOException | InvalidConfigurationException e) {
			logger.severe("Cannot load config.yml: " + e.getMessage());
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.severe("Could not save config.yml: " + e.getMessage());
		}
	}
}
