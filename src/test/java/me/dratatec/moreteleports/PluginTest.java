package me.dratatec.moreteleports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.Map;

import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class PluginLoadTest extends ServerTestCase {

	@Test
	public void everyDeclaredCommandHasItsExecutorAndTheDefaultsAreWritten() throws Exception {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			Map<String, Object> commands = new Yaml().<Map<String, Map<String, Object>>>load(in).get("commands");
			assertEquals(24, commands.size());
			run("join Alice");
			for (String label : commands.keySet()) {
				assertFalse(label, run("Alice /" + label).contains("Unknown command"));
			}
		}
		String config = read("plugins/MoreTeleports/config.yml");
		assertTrue(config, config.contains("RequestCooldown(sec): 30") && config.contains("MaxX: 1000") && config.contains("MaxZ: 1000"));
	}
}
