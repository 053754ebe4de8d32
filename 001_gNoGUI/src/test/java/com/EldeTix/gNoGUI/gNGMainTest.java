/*
 * Drives the gNoGUI plug-in from target/classes on ConsoleSession's console server and compares
 * what the server prints. Each test gets an empty temporary folder, so its first start writes
 * plugins/gNoGUI/config.yml, which toggles() and setToggle() then read and edit between starts.
 */
package com.EldeTix.gNoGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Set;

import org.junit.Test;

import stubs.ConsoleServer;
import stubs.ConsoleSession;

public class gNGMainTest extends ConsoleSession {
	@Test
	public void firstStartWritesTogglesAndLaterStartReadsEditedFile() throws Exception {
		assertEquals("WARNING: Config.yml not found! Creating default config.yml.\n", run());
		assertEquals(13, toggles().size());
		// The set of all 13 values equals one holding only true just when every toggle is true.
		assertEquals(Set.of(true), Set.copyOf(toggles().values()));
		// setToggle replaces the text noChestGUI: true, so it depends on how the file was saved.
		setToggle("noChestGUI", false);
		assertEquals("INFO: Config.yml found!\nCHEST: not cancelled\nBEACON: cancelled\n", run("click CHEST", "click BEACON"));
	}

	@Test
	public void unreadableConfigIsReportedAndPluginStillEnables() throws Exception {
		config().getParentFile().mkdirs();
		Files.writeString(config().toPath(), "noChestGUI: [");
		String log = run();
		assertTrue(log, log.startsWith("SEVERE: Cannot load config.yml: "));
		assertTrue(log, log.endsWith("INFO: Config.yml found!\n"));
	}

	@Test
	public void cancelsEachBlockUnlessOpHoldsUse() throws Exception {
		// cancelled() counts ': cancelled' in the output of 13 clicks; op alone or gng.use alone
		// exempts none.
		assertEquals(13, cancelled());
		assertEquals(13, cancelled("op"));
		assertEquals(13, cancelled("perm gng.use"));
		assertEquals(0, cancelled("op", "perm gng.use"));
		assertTrue(run("click STONE", "click AIR").endsWith("\nSTONE: not cancelled\nAIR: not cancelled\n"));
	}

	@Test
	public void gngreloadRefusesArgumentsAndPlayersWithoutAdminThenReadsConfigAgain() throws Exception {
		// One server runs all these lines, so an edit shows only after a reload, and the console's
		// gngreload needs no gng.admin.
		ConsoleServer server = start();
		server.handle("/gngreload now");
		server.handle("/gngreload");
		setToggle("noChestGUI", false);
		server.handle("perm gng.admin");
		server.handle("/gngreload");
		server.handle("click CHEST");
		setToggle("noChestGUI", true);
		server.handle("gngreload");
		server.handle("click CHEST");
		assertEquals(String.join("\n", "WARNING: Config.yml not found! Creating default config.yml.", "To many arguments.",
				"You do not have access to that.", "INFO: Config.yml found!", "Reloaded gNoGUI v1.0", "CHEST: not cancelled",
				"INFO: Config.yml found!", "Reloaded gNoGUI v1.0", "CHEST: cancelled", ""), out.toString());
	}
}
