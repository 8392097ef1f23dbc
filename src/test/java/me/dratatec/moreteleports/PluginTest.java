/*
 * Checks the plugin as a whole: every command in plugin.yml answers, a first start writes
 * config.yml with its defaults, and players without permission and the console are turned away
 * without anyone moving.
 */
package me.dratatec.moreteleports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.Map;

import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class PluginTest extends ServerTestCase {

	@Test
	public void everyDeclaredCommandHasItsExecutorAndTheDefaultsAreWritten() throws Exception {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			Map<String, Object> commands = new Yaml().<Map<String, Map<String, Object>>>load(in).get("commands");
			// The number of commands declared in plugin.yml; adding or removing one there must
			// change it.
			assertEquals(24, commands.size());
			run("join Alice");
			for (String label : commands.keySet()) {
				assertFalse(label, run("Alice /" + label).contains("Unknown command"));
			}
		}
		// freshServer deleted this file before the start, so the values found here are the
		// defaults the plugin writes.
		String config = read("plugins/MoreTeleports/config.yml");
		assertTrue(config, config.contains("RequestCooldown(sec): 30") && config.contains("MaxX: 1000") && config.contains("MaxZ: 1000"));
	}

	@Test
	public void aPlayerWithoutPermissionIsRefused() throws Exception {
		run("join Alice", "move Alice 9 46 9", "join Guest guest");
		assertPrints("Guest /tpt Alice", "[Guest] §8[§6More§eTeleports§8] §cYou do not have enough permissions to perform this command!");
		assertPrints("Guest /tptm Alice Guest Guest", "§cYou do not have enough permissions");
		assertPrints("Guest /ntr", "§cYou do not have enough permissions");
		// Here the executor returns false, so Guest gets the command's usage line instead.
		assertPrints("Guest /sethome base", "[Guest] /sethome <Name>");
		assertEquals("0 46 0", where("Guest"));
	}

	@Test
	public void theConsoleIsRefusedPlayerOnlyCommands() throws Exception {
		run("join Alice");
		assertPrints("/tpt Alice", "[MoreTeleports] You can not perform this command in the Console!");
		assertPrints("/tph Alice", "[MoreTeleports] You can not perform this command in the Console!\n/tph <Player>");
		assertPrints("/home base", "[MoreTeleports] You can not perform this command in the Console.");
		assertEquals("0 46 0", where("Alice"));
	}
}
