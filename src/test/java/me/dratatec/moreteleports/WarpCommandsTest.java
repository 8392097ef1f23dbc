/*
 * Exercises the warp commands and warp signs for Alice at 100 46 100, checking chat, her position
 * and warps.yml, where each warp sits under Warps by its name, not per player, with world, X, Y
 * and Z.
 */
package me.dratatec.moreteleports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.bukkit.Bukkit;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

public class WarpCommandsTest extends ServerTestCase {

	@Before
	public void player() throws Exception {
		run("join Alice", "move Alice 100 46 100");
	}

	@Test
	public void setwarpStoresTheWarp() throws Exception {
		assertPrints("Alice /setwarp spawn", "[Alice] §8[§6More§eTeleports§8] §6The Warp §aspawn §6was set.");
		YamlConfiguration warps = yaml("warps.yml");
		// The key is a lower-case world here, unlike World in homes.yml, and paths are matched
		// with case.
		assertEquals("world", warps.getString("Warps.spawn.world"));
		assertEquals(100, warps.getDouble("Warps.spawn.X"), 0);
		assertEquals(46, warps.getDouble("Warps.spawn.Y"), 0);
	}

	@Test
	public void warpTeleportsToTheWarpAfterARestart() throws Exception {
		run("Alice /setwarp spawn");
		// The fresh server has to read the warp back from warps.yml.
		start();
		run("join Alice");
		assertPrints("Alice /warp spawn", "[Alice] §8[§6More§eTeleports§8] §6You were teleported to §aspawn§6.");
		assertEquals("100 46 100", where("Alice"));
	}

	@Test
	public void delwarpDeletesTheWarp() throws Exception {
		run("Alice /setwarp spawn", "Alice /setwarp shop");
		assertPrints("Alice /delwarp spawn", "[Alice] §8[§6More§eTeleports§8] §6The Warp §aspawn §6was deleted.");
		assertNull(yaml("warps.yml").getConfigurationSection("Warps.spawn"));
		assertEquals("world", yaml("warps.yml").getString("Warps.shop.world"));
	}

	@Test
	public void warpsListsTheWarps() throws Exception {
		run("Alice /setwarp spawn", "Alice /setwarp shop");
		assertPrints("Alice /warps", "§6Warps: \n§8[§6More§eTeleports§8] §6- §aspawn\n§8[§6More§eTeleports§8] §6- §ashop\n");
	}

	@Test
	public void aWarpSignNamingAWarpBecomesAWarpSign() throws Exception {
		run("Alice /setwarp spawn");
		// The last field gives the sign's four lines separated by |, so the warp name is on the
		// second line.
		assertPrints("sign Alice 1 46 1 [Warp]|spawn||", "[Alice] §8[§6More§eTeleports§8] §6You created a Warp Sign!");
		Sign sign = (Sign) Bukkit.getWorld("world").getBlockAt(1, 46, 1).getState();
		// A valid sign is rewritten: the title is coloured and the warp name moves from the second
		// line to the third, in green.
		assertArrayEquals(new String[] {"§8[§6Warp§8]", "", "§aspawn", ""},
				new String[] {sign.getLine(0), sign.getLine(1), sign.getLine(2), sign.getLine(3)});
		run("Alice /delwarp spawn");
		// For a warp that no longer exists nothing is printed and the sign keeps its text as
		// written.
		assertEquals("", run("sign Alice 2 46 2 [Warp]|spawn||"));
		assertEquals("[Warp]", ((Sign) Bukkit.getWorld("world").getBlockAt(2, 46, 2).getState()).getLine(0));
	}

	@Test
	public void rightClickingAWarpSignTeleportsToTheWarp() throws Exception {
		// Alice moves beside the sign and away from the warp, so reaching 100 46 100 can only come
		// from the click.
		run("Alice /setwarp spawn", "sign Alice 1 46 1 [Warp]|spawn||", "move Alice 1 46 2");
		assertPrints("click Alice 1 46 1", "[Alice] §8[§6More§eTeleports§8] §6You were teleported to §aspawn§6.");
		assertEquals("100 46 100", where("Alice"));
	}

	@Test
	public void aDuplicateOrUnknownWarpIsRefused() throws Exception {
		run("Alice /setwarp spawn");
		assertPrints("Alice /setwarp spawn", "§cThe Warp §4spawn §calready exists!");
		assertPrints("Alice /warp nowhere", "§cThe Warp §4nowhere §cdoes not exist!");
		assertPrints("Alice /delwarp nowhere", "§cThe Warp §4nowhere §cdoes not exist!");
		assertPrints("Alice /setwarp", "§cToo few arguments!");
		// /delwarp answers both wrong counts with one message, unlike /warp.
		assertPrints("Alice /delwarp a b", "§cToo many or too few arguments!");
		assertPrints("Alice /warp a b", "§cToo many arguments!");
	}

	@Test
	public void theConsoleListsAndDeletesWarps() throws Exception {
		// Console messages carry no colour codes, and warp names appear in quotes.
		assertEquals("[MoreTeleports] No warp exists!", run("/warps").trim());
		run("Alice /setwarp spawn");
		assertPrints("/warps", "[MoreTeleports] Warps: \n[MoreTeleports] - spawn\n");
		assertPrints("/delwarp spawn", "[MoreTeleports] The Warp \"spawn\" was deleted.");
		assertPrints("/delwarp spawn", "[MoreTeleports] The Warp \"spawn\" does not exist!");
		assertPrints("/delwarp", "[MoreTeleports] Too few arguments!");
	}
}
