/*
 * Runs the gNoGUI plug-in from target/classes on ConsoleSession's console server to check that
 * gnbg.use, not gng.use, exempts an op.
 */
package com.EldeTix.gNoGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.junit.Test;

import stubs.ConsoleSession;

public class gNGMainTest extends ConsoleSession {
	@Test
	public void firstStartWritesBundledTogglesAndCancelsUnlessOpHoldsGnbgUse() throws Exception {
		// This first run creates config.yml, and out still holds its output for the next line.
		assertEquals(13, cancelled("op", "perm gng.use"));
		assertTrue(out.toString().startsWith("WARNING: Config.yml not found! Creating default config.yml.\n"));
		assertEquals(13, toggles().size());
		assertEquals(Set.of(true), Set.copyOf(toggles().values()));
		assertEquals(13, cancelled("perm gnbg.use"));
		assertEquals(0, cancelled("op", "perm gnbg.use"));
		setToggle("noAnvilGUI", false);
		assertEquals("INFO: Config.yml found!\nANVIL: not cancelled\n", run("click ANVIL"));
	}
}
