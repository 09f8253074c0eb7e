/*
 * Checks that Util writes a long most significant byte first and reads it back: -2 becomes seven
 * 0xFF bytes, then 0xFE.
 */
package jc.io.net.ping.pingservice.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest {

	@Test
	public void negativeLongIsBigEndianAndComesBack() {
		final byte[] bytes = Util.longToBytes(-2L);
		assertArrayEquals(new byte[] { -1, -1, -1, -1, -1, -1, -1, -2 }, bytes);
		assertEquals(-2L, Util.bytesToLong(bytes));
	}
}
