/*
 * Drives the home commands as Alice through console lines, then checks the chat each command
 * prints and what homes.yml holds afterwards, read back with YamlConfiguration. Each test starts
 * with Alice at 100 46 100, so a home set without moving records those coordinates.
 */
package me.dratatec.moreteleports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.ConfigurationSection;
import org.junit.Before;
import org.junit.Test;

public class HomeCommandsTest extends ServerTestCase {

	@Before
	public void player() throws Exception {
		run("join Alice", "move Alice 100 46 100");
	}

	/** Alice's homes, the one section under Homes. */
	private static ConfigurationSection homes() {
		// Takes the first top-level key under Homes; with only Alice having homes that is her
		// section, and with none the iterator's next() throws NoSuchElementException.
		ConfigurationSection homes = yaml("homes.yml").getConfigurationSection("Homes");
		return homes.getConfigurationSection(homes.getKeys(false).iterator().next());
	}

	@Test
	public void sethomeStoresTheHome() throws Exception {
		assertPrints("Alice /sethome base", "[Alice] §8[§6More§eTeleports§8] §6The Home §abase §6was set.");
		// The player's section holds the name under LastSeenName beside the homes, each home being
		// a section named after it with a capitalised World key.
		assertEquals("Alice", homes().getString("LastSeenName"));
		assertEquals("world", homes().getString("base.World"));
		assertEquals(100, homes().getDouble("base.Z"), 0);
	}

	@Test
	public void delhomeDeletesTheHome() throws Exception {
		run("Alice /sethome base", "Alice /sethome mine");
		assertPrints("Alice /delhome base", "[Alice] §8[§6More§eTeleports§8] §6The home §abase §6was deleted.");
		assertNull(homes().getConfigurationSection("base"));
		assertEquals("world", homes().getString("mine.World"));
	}

	@Test
	public void homesListsTheHomes() throws Exception {
		run("Alice /sethome base", "Alice /sethome mine");
		assertPrints("Alice /homes", "[Alice] §8[§6More§eTeleports§8] §6Homes: \n§8[§6More§eTeleports§8] §6- §abase\n§8[§6More§eTeleports§8] §6- §amine\n");
	}

	@Test
	public void homeTeleportsHomeAfterARejoin() throws Exception {
		run("Alice /sethome base", "quit Alice");
		// start() builds a new server that loads the plugin from the files left behind, so the
		// home must come back from homes.yml.
		start();
		run("join Alice");
		assertPrints("Alice /home base", "[Alice] §8[§6More§eTeleports§8] §6You were teleported to §abase§6.");
		assertEquals("100 46 100", where("Alice"));
	}

	@Test
	public void aDuplicateOrUnknownHomeIsRefused() throws Exception {
		run("Alice /sethome base");
		assertPrints("Alice /sethome base", "§cThe home already exists!");
		assertPrints("Alice /home nowhere", "§cThe Home §4nowhere §cdoes not exist!");
		assertPrints("Alice /delhome nowhere", "§cThe home §4nowhere §cdoes not exist!");
		run("join Bob");
		// Homes belong to one player, so Alice's base is unknown to Bob.
		assertPrints("Bob /home base", "§cThe Home §4base §cdoes not exist!");
		assertPrints("Bob /delhome base", "§cYou do not have any home!");
		assertPrints("Bob /homes", "§cYou do not have any home!");
		assertPrints("Bob /sethome", "§cToo few arguments!");
	}

	@Test
	public void deletingTheLastHomeRemovesThePlayersHomes() throws Exception {
		run("Alice /sethome base");
		assertPrints("Alice /delhome base", "§6The home §abase §6was deleted.");
		// Deleting the only home removes the player's whole section, which leaves Homes with no
		// keys.
		assertTrue(yaml("homes.yml").getConfigurationSection("Homes").getKeys(false).isEmpty());
		assertPrints("Alice /homes", "§cYou do not have any home!");
	}
}
