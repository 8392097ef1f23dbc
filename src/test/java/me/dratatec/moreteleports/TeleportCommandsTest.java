/*
 * Exercises the commands that move players at once, without a request, among Alice at 0 46 0, Bob
 * at 100 46 100 and Carol at -20 46 30, checking each position with where(). Random teleports are
 * checked against the bounds set in config.yml and against the flat stub world, whose ground is
 * grass up to y 45, so a player standing on it is at y 46.
 */
package me.dratatec.moreteleports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.Before;
import org.junit.Test;

public class TeleportCommandsTest extends ServerTestCase {

	@Before
	public void players() throws Exception {
		run("join Alice", "join Bob", "join Carol", "move Bob 100 46 100", "move Carol -20 46 30");
	}

	@Test
	public void tptTeleportsToThePlayer() throws Exception {
		assertPrints("Alice /tpt Bob", "[Alice] §8[§6More§eTeleports§8] §6You were teleported to §aBob§6.");
		assertEquals("100 46 100", where("Alice"));
	}

	@Test
	public void tphTeleportsThePlayerHere() throws Exception {
		assertPrints("Alice /tph Bob", "[Bob] §8[§6More§eTeleports§8] §6You were teleportet to §aAlice§6.");
		assertEquals("0 46 0", where("Bob"));
	}

	@Test
	public void tphmTeleportsTheNamedPlayersHere() throws Exception {
		run("Alice /tphm Bob Carol");
		assertEquals("0 46 0", where("Bob"));
		assertEquals("0 46 0", where("Carol"));
	}

	@Test
	public void tptmTeleportsThePlayersToTheFirst() throws Exception {
		String output = run("Alice /tptm Bob Carol Alice");
		assertEquals("100 46 100", where("Carol"));
		assertEquals("100 46 100", where("Alice"));
		// A false return from the executor would have sent the usage, which starts with /tptm; its
		// absence means the command was handled.
		assertFalse(output, output.contains("[Alice] /tptm"));
	}

	@Test
	public void tpptTeleportsThePlayerToTheOther() throws Exception {
		assertPrints("Alice /tppt Bob Carol", "[Alice] §8[§6More§eTeleports§8] §aBob §6was teleported to §aCarol§6.");
		assertEquals("-20 46 30", where("Bob"));
	}

	@Test
	public void rdmtpLandsOnTheGroundWithinTheBounds() throws Exception {
		startWithConfig("RandomTeleport:\n  MaxX: 5\n  MaxZ: 3\n");
		run("join Alice");
		for (int i = 0; i < 20; i++) {
			run("Alice /rdmtp");
			String[] xyz = where("Alice").split(" ");
			assertEquals("46", xyz[1]);
			// floor(x) + 0.5 is the block's centre; with MaxX 5 the test accepts blocks -6 to 5,
			// so x 5.2 gives 5.5 < 5.6 and passes, while x 6.2 gives 6.5 and fails.
			assertTrue(Math.abs(Math.floor(Double.parseDouble(xyz[0])) + 0.5) < 5.6);
			assertTrue(Math.abs(Math.floor(Double.parseDouble(xyz[2])) + 0.5) < 3.6);
		}
	}

	@Test(timeout = 10000)
	public void rdmtpRollsAgainWhereTheGroundIsWaterOrMissing() throws Exception {
		startWithConfig("RandomTeleport:\n  MaxX: 1\n  MaxZ: 1\n");
		run("join Alice");
		// Each pass floods (x, z) and its swap, covering every block from -1 to 1 on both axes
		// except 1 1.
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 0; z++) {
				Bukkit.getWorld("world").getBlockAt(x, 45, z).setType(Material.WATER);
				Bukkit.getWorld("world").getBlockAt(z, 45, x).setType(Material.WATER);
			}
		}
		// A cave at 0 0, and leaves on the water at -1 -1, found one block higher
		Bukkit.getWorld("world").getBlockAt(0, 45, 0).setType(Material.AIR);
		Bukkit.getWorld("world").getBlockAt(-1, 46, -1).setType(Material.LEAVES);
		// With water, a cave or leaves over water everywhere else, every roll must end on block 1
		// 1, such as 1.5 46 1.5; the timeout fails the test if the rolling never stops.
		for (int i = 0; i < 10; i++) {
			run("Alice /rdmtp");
			assertTrue(where("Alice").matches("1\\.\\d+ 46 1\\.\\d+"));
		}
	}

	@Test
	public void ctpTeleportsToTheCoordinates() throws Exception {
		assertPrints("Alice /ctp 10 50 -3", "[Alice] §8[§6More§eTeleports§8] §6You were teleported.");
		// The player lands at the centre of the given block on x and z, so -3 becomes -2.5, while
		// y stays 50.
		assertEquals("10.5 50 -2.5", where("Alice"));
		assertPrints("Alice /ctp Bob 1 46 2", "[Bob] §8[§6More§eTeleports§8] §aAlice §6teleported you.");
		assertEquals("1.5 46 2.5", where("Bob"));
	}

	@Test
	public void ctpRejectsACoordinateThatIsNotANumber() throws Exception {
		assertPrints("Alice /ctp 1 x 3", "The second argument is not a Coordinate!");
		// Arguments are counted with the player name, so z is the fourth.
		assertPrints("Alice /ctp Bob 1 2 z", "The fourth argument is not a Coordinate!");
		assertEquals("0 46 0", where("Alice"));
		assertEquals("100 46 100", where("Bob"));
	}

	@Test
	public void btpReturnsToWhereTheLastTeleportStarted() throws Exception {
		run("move Alice 5 46 5", "Alice /tpt Bob");
		// Alice returns to 5 46 5, where her /tpt started.
		assertPrints("Alice /btp", "You were teleported to your last Location.");
		assertEquals("5 46 5", where("Alice"));
		run("Carol /tpt Alice");
		// Carol's last teleport started at -20 46 30, and another player can send her back there.
		assertPrints("Alice /btp Carol", "[Carol] §8[§6More§eTeleports§8] §aAlice §6teleported you to your last Location.");
		assertEquals("-20 46 30", where("Carol"));
	}

	@Test
	public void wrongArgumentCountsAndUnknownPlayersAreAnswered() throws Exception {
		assertPrints("Alice /tpt", "§cToo few arguments!");
		assertPrints("Alice /tph Bob Carol", "§cToo many arguments!");
		assertPrints("Alice /tpt Nobody", "§cThe given Player does not exist!");
		assertPrints("Alice /tphm Bob", "§cToo few arguments!");
		assertPrints("Alice /tptm Nobody Bob Carol", "§cThe given Player does not exist!");
		assertPrints("Alice /tppt Bob Nobody", "§cThe Player §4Nobody §cdoes not exist!");
		assertPrints("Alice /ctp 1 2", "§cToo few arguments!");
		assertPrints("Alice /btp Bob Carol", "§cToo many arguments!");
		assertPrints("Alice /btp", "§cYou did not teleport yet.");
		String output = run("Alice /tphm Nobody Bob");
		assertTrue(output, output.contains("§cThe Player §4Nobody §cdoes not exist!"));
		// Bob was at 100 46 100, so the unknown name is reported while the known player is still
		// brought to Alice.
		assertEquals("0 46 0", where("Bob"));
	}

	@Test
	public void aPlayerCanNotTargetThemselves() throws Exception {
		// This /tpt gives Alice a last location at 0 46 0, so a /btp on herself that got through
		// would show in the last check.
		run("Alice /tpt Bob");
		assertPrints("Alice /tpt Alice", "§cYou can not teleport you to yourself!");
		assertPrints("Alice /tph Alice", "§cYou can not teleport you to yourself!");
		// The lower-case carol still counts as Carol.
		assertPrints("Alice /tppt Carol carol", "§cYou can not teleport a Player to himself!");
		assertPrints("Alice /tphm Alice Carol", "§cYou can not teleport yourself to you!");
		assertPrints("Alice /rdmtp Alice", "§cYou can not teleport yourself!");
		assertPrints("Alice /ctp Alice 1 2 3", "§cYou can not teleport yourself!");
		assertPrints("Alice /btp Alice", "§cYou can not teleport yourself!");
		assertEquals("100 46 100", where("Alice"));
	}

	@Test
	public void theConsoleNamesThePlayersItMoves() throws Exception {
		assertPrints("/tptm Bob Carol Alice", "[MoreTeleports] \"Carol\" was teleported to \"Bob\".");
		assertEquals("100 46 100", where("Alice"));
		assertPrints("/tppt Alice Carol", "\"Alice\" was teleported to \"Carol\".");
		assertEquals("100 46 100", where("Carol"));
		assertPrints("/ctp Alice 7 46 7", "[Alice] §8[§6More§eTeleports§8]The §aConsole §6teleported you.");
		assertEquals("7.5 46 7.5", where("Alice"));
		assertPrints("/btp Alice", "[MoreTeleports] Alice was teleported to his last Location");
		// Back to 100 46 100, where the /ctp started.
		assertEquals("100 46 100", where("Alice"));
		assertPrints("/rdmtp Alice", "[Alice] §8[§6More§eTeleports§8] The §aConsole §6teleported you to §a");
		assertPrints("/rdmtp", "[MoreTeleports] You can not perform this command in the Console!");
		assertPrints("/ctp 7 46 7", "[MoreTeleports] You can not perform this command in the Console!");
		assertPrints("/btp", "[MoreTeleports] You can not perform this command in the Console!");
		assertPrints("/btp Bob", "[MoreTeleports] Bob did not teleport yet.");
	}
}
