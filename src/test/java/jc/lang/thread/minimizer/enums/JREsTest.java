/*
 * Checks that JREs gives no killable thread names for the JVM running the tests, and four names
 * once the JVM properties below are set.
 */
package jc.lang.thread.minimizer.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;

import org.junit.Test;

public class JREsTest {

	@Test
	public void killableThreadsOnlyForAKnownJvm() {
		// Holds only while the test JVM is not one that JREs knows.
		assertNull(JREs.getNamesOfKillableThreads());

		final String[] keys = { "java.vendor", "java.version", "sun.arch.data.model", "java.vm.version" };
		final String[] oracle8u371 = { "Oracle Corporation", "1.8.0_371", "64", "25.371-b11" };
		final String[] saved = new String[keys.length];
		// setProperty returns the old value, kept for restoring. These are the four properties
		// that UJreInfos.getNormalizedString reads.
		for (int i = 0; i < keys.length; i++) saved[i] = System.setProperty(keys[i], oracle8u371[i]);
		final HashSet<String> names;
		try {
			names = JREs.getNamesOfKillableThreads();
		} finally {
			// Restored even if the lookup throws, so later tests see the real JVM.
			for (int i = 0; i < keys.length; i++) System.setProperty(keys[i], saved[i]);
		}
		assertEquals(4, names.size());
		assertTrue(names.contains("Finalizer,system"));
	}
}
