// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** Top-level YAML keys and values, with defaults for the keys that have none. */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration options() {
		return this;
	}

	/** When on, save also writes the defaults of keys that have no value. */
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.getOrDefault(path, defaults.get(path)));
	}

	/** Replaces the values with the file's; they stay as they were when the file can't be read. */
	public void load(File file) throws IOException, InvalidConfigurationException {
		Object data;
		try (InputStream in = new FileInputStream(file)) {
			data = new Yaml().load(in);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(file + ": " + e.getMessage());
		}
		if (data == null) {
			data = Map.of();
		}
		if (!(data instanceof Map)) {
			throw new InvalidConfigurationException(file + " does not hold keys and values");
		}
		values.clear();
		((Map<?, ?>) data).forEach((key, value) -> values.put(String.valueOf(key), value));
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Map<String, Object> saved = new LinkedHashMap<>();
		if (copyDefaults) {
			saved.putAll(defaults);
		}
		saved.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (FileWriter out = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(options).dump(saved, out);
		}
	}
}
