/*
 * Exercises the request commands between players joined at 0 46 0, with Bob moved to 100 46 100 so
 * an accepted request shows in where(). A request waits for its target until it is accepted,
 * denied, cancelled or replaced, or until the cooldown runs out; at 20 ticks a second the default
 * 30 seconds is 600 ticks. Many tests end by ticking past the cooldown and checking that no expiry
 * message follows, which shows the request's timer was stopped.
 */
package me.dratatec.moreteleports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class RequestCommandsTest extends ServerTestCase {

	@Before
	public void players() throws Exception {
		run("join Alice", "join Bob", "move Bob 100 46 100");
	}

	@Test
	public void tprAsksAndExpiresAfterTheCooldown() throws Exception {
		// A RequestCooldown(sec) of 2 is 40 ticks: after 39 nothing happens, and the 40th expires
		// the request and tells the sender. The restart drops the players from @Before, so they
		// join again.
		startWithConfig("TeleportRequests:\n  RequestCooldown(sec): 2\n");
		run("join Alice", "join Bob", "join Carol");
		assertPrints("Alice /tpr Bob", "[Bob] §8[§6More§eTeleports§8]§a Alice §6sent you a Teleportation Request.");
		assertFalse(run("tick 39").contains("expired"));
		assertPrints("tick 1", "[Alice] §8[§6More§eTeleports§8] §6Your Teleportation Request is expired.");
		assertPrints("Bob /tpra", "§cNo Teleportation Request was sent to you!");
		// Resending at tick 20 restarts the countdown, and Carol's request at tick 40 replaces
		// Alice's for Bob; 79 ticks pass with no expiry at all, and only Carol's ends, 40 ticks
		// after she sent it.
		String output = run("Alice /tpr Bob", "tick 20", "Alice /tpr Bob", "tick 20", "Carol /tpr Bob", "tick 39");
		assertFalse(output, output.contains("expired"));
		assertPrints("tick 1", "[Carol] §8[§6More§eTeleports§8] §6Your Teleportation Request is expired.");
	}

	@Test
	public void tphrAsksAndExpiresAfterTheCooldown() throws Exception {
		assertPrints("Alice /tphr Bob", "[Bob] §8[§6More§eTeleports§8]§a Alice §6sent you a Teleportation-Here Request.");
		assertFalse(run("tick 599").contains("expired"));
		// With the default 600 ticks, an expired here-request is reported to its target, Bob.
		assertPrints("tick 1", "[Bob] §8[§6More§eTeleports§8] §6The Teleportation-Here Request of §aAlice §6expired.");
		assertPrints("Bob /tpra", "§cNo Teleportation Request was sent to you!");
		// The second request restarts the 600 ticks, so 300 + 599 pass quietly before the expiry
		// reaches Alice.
		assertFalse(run("Alice /tphr Bob", "tick 300", "Alice /tphr Bob", "tick 599").contains("expired"));
		assertPrints("tick 1", "[Alice] §8[§6More§eTeleports§8] §6Your Teleportation-Here Request is expired.");
	}

	@Test
	public void tpraBringsTheRequesterOver() throws Exception {
		run("Alice /tpr Bob");
		assertPrints("Bob /tpra", "[Alice] §8[§6More§eTeleports§8] §6You were teleported to §aBob§6.");
		assertEquals("100 46 100", where("Alice"));
		// Accepting stops the timer.
		assertFalse(run("tick 600").contains("expired"));
	}

	@Test
	public void tprdDeniesTheRequest() throws Exception {
		run("Alice /tpr Bob");
		assertPrints("Bob /tprd", "[Alice] §8[§6More§eTeleports§8] §aBob §4denied §6your Teleportation Request.");
		String output = run("tick 600", "Bob /tpra");
		assertFalse(output.contains("expired"));
		assertTrue(output.contains("§cNo Teleportation Request was sent to you!"));
		assertEquals("0 46 0", where("Alice"));
	}

	@Test
	public void tpcCancelsTheSentRequest() throws Exception {
		run("Alice /tpr Bob");
		assertPrints("Alice /tpc", "[Bob] §8[§6More§eTeleports§8] §aAlice §6cancelled his Teleportation Request.");
		assertPrints("Bob /tpra", "§cNo Teleportation Request was sent to you!");
		assertPrints("Alice /tpc", "§cYou did not sent a Teleportation Request!");
	}

	@Test
	public void tptaaAcceptsRequestsAtOnce() throws Exception {
		assertEquals("[Bob] §8[§6More§eTeleports§8] §6You enabled AutoAccept!", run("Bob /tptaa").trim());
		assertPrints("Alice /tpr Bob", "[Alice] §8[§6More§eTeleports§8] §aBob §6enabled AutoAccept!");
		assertEquals("100 46 100", where("Alice"));
		assertPrints("Bob /tptaa", "§6You disabled AutoAccept!");
	}

	@Test
	public void tphaaAcceptsHereRequestsAtOnce() throws Exception {
		assertPrints("Bob /tphaa", "§6You enabled AutoAccept!");
		assertPrints("Alice /tphr Bob", "[Bob] §8[§6More§eTeleports§8] §6You were teleported to §aAlice§6.");
		assertEquals("0 46 0", where("Bob"));
	}

	@Test
	public void autoAcceptCarriesOutAWaitingRequestOnEnabling() throws Exception {
		run("Alice /tpr Bob");
		// Counting the split pieces shows the waiting request is carried out exactly once when
		// auto-accept is enabled, and then cleared, so neither /tpra nor /tpc finds it.
		assertEquals(1, run("Bob /tptaa").split("You were teleported to §aBob").length - 1);
		assertEquals("100 46 100", where("Alice"));
		assertPrints("Bob /tpra", "§cNo Teleportation Request was sent to you!");
		assertPrints("Alice /tpc", "§cYou did not sent a Teleportation Request!");
		// Bob asks Alice over and Carol asks Dave, so enabling Alice's auto-accept can be seen to
		// act only on the request waiting for her.
		run("join Carol", "join Dave", "move Alice 5 46 5", "Bob /tphr Alice", "Carol /tphr Dave");
		assertPrints("Alice /tphaa", "[Alice] §8[§6More§eTeleports§8] §6You were teleported to §aBob§6.");
		assertEquals("100 46 100", where("Alice"));
		String output = run("tick 600");
		// Bob's carried-out request sends nothing more, while Carol's, untouched, still expires to
		// Dave.
		assertFalse(output, output.contains("[Bob]"));
		assertTrue(output, output.contains("[Dave] §8[§6More§eTeleports§8] §6The Teleportation-Here Request of §aCarol §6expired."));
	}

	@Test
	public void ntrTurnsRequestsOffAndOn() throws Exception {
		assertPrints("Bob /ntr", "§6You disabled Teleportation Requests");
		assertPrints("Alice /tpr Bob", "[Alice] §8[§6More§eTeleports§8] §4Bob §cdisabled Teleportation Requests!");
		assertPrints("Bob /ntr", "§6You enabled Teleportation Requests.");
		assertPrints("Alice /tpr Bob", "§6A Teleportation Request was sent to §aBob§6.");
	}

	@Test
	public void ntrRefusesRequestsBothWaysAndCancelsAWaitingOne() throws Exception {
		run("Alice /tphr Bob");
		// Disabling requests cancels the one waiting for Bob and tells its sender.
		assertPrints("Bob /ntr", "[Alice] §8[§6More§eTeleports§8] §6Your Teleportation-Here Request was cancelled.");
		assertPrints("Bob /tpra", "§cNo Teleportation Request was sent to you!");
		assertPrints("Alice /tphr Bob", "§4Bob §cdisabled Teleportation Requests!");
		assertPrints("Bob /tpr Alice", "§cYou can not send Teleportation Requests if you disabled Teleportation Requests!");
		assertPrints("Bob /tptaa", "§cYou can not enable AutoAccept if you diabled Teleportation Requests!");
		assertFalse(run("tick 600").contains("expired"));
	}

	@Test
	public void tpraTakesARequestBeforeAHereRequest() throws Exception {
		run("join Carol", "move Carol -20 46 30", "Carol /tphr Bob", "Alice /tpr Bob");
		// Carol's here-request came first, yet this /tpra carries out Alice's request, and only
		// the second brings Bob to Carol; both kinds can wait for the same player at once.
		run("Bob /tpra");
		assertEquals("100 46 100", where("Alice"));
		run("Bob /tpra");
		assertEquals("-20 46 30", where("Bob"));
	}

	@Test
	public void aQuitCancelsTheRequestWaitingForThePlayer() throws Exception {
		run("Alice /tpr Bob");
		// The target's quit cancels the request and stops its timer.
		assertPrints("quit Bob", "[Alice] §8[§6More§eTeleports§8] §6Your Teleportation Request to §aBob §6was cancelled, the Player left the Game.");
		assertFalse(run("tick 600").contains("expired"));
	}

	@Test
	public void requestsAnswerWrongArgumentsUnknownPlayersAndSelfRequests() throws Exception {
		assertPrints("Alice /tpr", "§cToo few arguments!");
		assertPrints("Alice /tphr Bob Alice", "§cToo many arguments!");
		assertPrints("Alice /tpr Nobody", "§cThe given Player does not exist!");
		assertPrints("Alice /tprd now", "§cToo many arguments!");
		assertPrints("Alice /tpr Alice", "§cYou can not sent yourself a Teleportation Request!");
		assertPrints("Alice /tphr Alice", "§cYou can not send yourself a Teleportation-Here Request!");
		// A line with no player name in front runs as the console, which is refused.
		assertPrints("/tpr Bob", "[MoreTeleports] You can not perform this Command in the Console!");
	}
}
