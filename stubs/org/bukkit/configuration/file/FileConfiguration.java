/* A plain stand-in of the Bukkit API of a Minecraft server, written for this project: only what the plugin calls. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/** A configuration kept in a file, read over its defaults where it has no value of its own. */
public abstract class FileConfiguration extends ConfigurationSection {

	private FileConfiguration defaults;

	protected FileConfiguration(Map<String, Object> values) {
		super(values);
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	@Override
	public Object get(String path) {
		Object value = super.get(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	/**
	 * Returns the configuration itself, unlike Bukkit, whose options() returns a separate
	 * FileConfigurationOptions object.
	 */
	public FileConfiguration options() {
		return this;
	}

	/** With true, the defaults missing from this configuration are copied in, so that save writes them. */
	public void copyDefaults(boolean copy) {
		if (copy && defaults != null) {
			copyMissing(defaults.values, values);
		}
	}

	@SuppressWarnings("unchecked")
	private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object value = to.get(entry.getKey());
			if (entry.getValue() instanceof Map) {
				if (!(value instanceof Map)) {
					value = new LinkedHashMap<String, Object>();
					to.put(entry.getKey(), value);
				}
				copyMissing((Map<String, Object>) entry.getValue(), (Map<String, Object>) value);
			} else if (value == null) {
				to.put(entry.getKey(), entry.getValue());
			}
		}
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	protected abstract String saveToString();
}
