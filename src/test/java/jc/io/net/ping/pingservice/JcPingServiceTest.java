/*
 * Checks that JcPingService.main rejects bad command lines. An unknown mode throws a
 * RuntimeException, and -client given alone or with only a host throws IllegalArgumentException.
 */
package jc.io.net.ping.pingservice;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class JcPingServiceTest {

	@Test
	public void unknownModeAndMissingClientArgumentsThrow() {
		assertThrows(RuntimeException.class, () -> JcPingService.main(new String[] { "-bogus" }));
		assertThrows(IllegalArgumentException.class, () -> JcPingService.main(new String[] { "-client" }));
		assertThrows(IllegalArgumentException.class, () -> JcPingService.main(new String[] { "-client", "localhost" }));
	}
}
