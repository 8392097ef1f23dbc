/* A plain stand-in of the Bukkit API of a Minecraft server, written for this project: only what the plugin calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

/** A plugin, described by the plugin.yml beside its classes. */
public abstract class JavaPlugin {

	private final Map<String, Object> description = new Yaml().load(resource("plugin.yml"));
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	private InputStreamReader resource(String name) {
		return new InputStreamReader(getClass().getClassLoader().getResourceAsStream(name), StandardCharsets.UTF_8);
	}

	/** The command of that name that plugin.yml declares, else null. */
	@SuppressWarnings("unchecked")
	public PluginCommand getCommand(String name) {
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		// Takes the exact name only; Bukkit lowercases it and also finds a command by its aliases.
		if (!declared.containsKey(name)) {
			return null;
		}
		return commands.computeIfAbsent(name, key -> new PluginCommand((String) declared.get(key).get("usage")));
	}

	private File configFile() {
		return new File("plugins/" + description.get("name"), "config.yml");
	}

	/** plugins/<name>/config.yml over the defaults of the config.yml beside the plugin's classes. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(configFile());
			config.setDefaults(YamlConfiguration.loadConfiguration(resource("config.yml")));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
