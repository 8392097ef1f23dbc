package me.dratatec.moreteleports;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;

import standin.StandInServer;

/**
 * Each test runs on a fresh stand-in server that loads the plugin as a server does, in a working
 * folder under target/ with no warps.yml, homes.yml or config.yml yet.
 */
public abstract class ServerTestCase {

	protected StandInServer server;

	@Before
	public void freshServer() throws Exception {
		// The plugin's warps.yml and homes.yml lie in the working folder; deleting them and
		// config.yml gives each test an empty start.
		new File("warps.yml").delete();
		new File("homes.yml").delete();
		new File("plugins/MoreTeleports/config.yml").delete();
		start();
	}

	/** Starts the server again, loading the plugin anew from the files it left. */
	protected void start() throws ReflectiveOperationException {
		// A new server knows no players, so tests join them again after each start.
		server = new StandInServer();
	}

	/** Writes plugins/MoreTeleports/config.yml and restarts the server with it. */
	protected void startWithConfig(String yaml) throws Exception {
		new File("plugins/MoreTeleports").mkdirs();
		Files.write(new File("plugins/MoreTeleports/config.yml").toPath(), yaml.getBytes(StandardCharsets.UTF_8));
		start();
	}

	/** Runs console lines and returns all that was printed, the players' messages among it. */
	protected String run(String... lines) throws UnsupportedEncodingException {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures everything printed; the finally restores System.out even when a line throws.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			for (String line : lines) {
				server.run(line);
			}
		} finally {
			System.setOut(console);
		}
		String output = new String(printed.toByteArray(), StandardCharsets.UTF_8);
		// Any [Server] text in the output fails the run, whatever the test expects.
		assertFalse(output, output.contains("[Server]"));
		return output;
	}

	/** Runs one console line and checks that it printed the expected text. */
	protected void assertPrints(String line, String expected) throws UnsupportedEncodingException {
		String output = run(line);
		// A substring check: expected may be any part of the output, colour codes included.
		assertTrue(line + " printed:\n" + output, output.contains(expected));
	}

	/** Where the player stands, as "x y z". */
	protected String where(String name) throws UnsupportedEncodingException {
		// The pattern is greedy, so it keeps what follows the last " at " on the line.
		return run("where " + name).trim().replaceFirst(".* at ", "");
	}

	protected static String read(String file) throws IOException {
		return new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
	}

	protected static YamlConfiguration yaml(String file) {
		return YamlConfiguration.loadConfiguration(new File(file));
	}
}
