/*
 * Tests the ping client against a live server and against a port where nothing answers. The second
 * half also sends raw datagrams to pin down the server's reply format.
 */
package jc.io.net.ping.pingservice.client;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;

import org.junit.Test;

import jc.io.net.ping.pingservice.server.JcPingServiceServer;
import jc.io.net.ping.pingservice.util.Util;

public class JcPingServiceClientTest {

	/**
	 * Binds a socket to a port the system picks, then closes it, returning a port that was free a
	 * moment before.
	 */
	private static int freePort() throws SocketException {
		try (DatagramSocket s = new DatagramSocket()) {
			return s.getLocalPort();
		}
	}

	@Test
	public void clientMovedBySetPortGetsAReplyWithTheServersTime() throws Exception {
		final int port = freePort();
		new JcPingServiceServer(port).startThread(true);
		final JcPingServiceClient client = new JcPingServiceClient("localhost", freePort(), 10);
		client.setPort(port);
		client.setTimeoutMs(500);
		// The server binds on its own thread, so the first pings may be lost.
		long rtt = JcPingServiceClient.FAIL_MS;
		// Up to 10 tries of 500 ms each, stopping at the first answer.
		for (int i = 0; i < 10 && rtt == JcPingServiceClient.FAIL_MS; i++) rtt = client.runOnce(true);
		assertNotEquals(JcPingServiceClient.FAIL_MS, rtt);
		client.stop();

		try (DatagramSocket s = new DatagramSocket()) {
			s.setSoTimeout(2000);
			final long beforeMs = System.currentTimeMillis();
			// Sends an 8-byte datagram holding 0. The same packet object then receives the reply
			// into its buffer.
			final DatagramPacket p = new DatagramPacket(Util.longToBytes(0L), Long.BYTES, new InetSocketAddress("localhost", port));
			s.send(p);
			s.receive(p);
			// The reply, read back as a long, must be no earlier than the clock reading taken
			// before sending, so the server answers with its current time in milliseconds.
			assertTrue(Util.bytesToLong(p.getData()) >= beforeMs);
		}
	}

	@Test
	public void deadPortTimesOutAndFiresFail() throws Exception {
		final JcPingServiceClient client = new JcPingServiceClient("localhost", freePort(), 10);
		client.setTimeoutMs(200);
		final ArrayList<JcPingServiceClient> fails = new ArrayList<>();
		// A success also stops the loop, so the test ends either way; only the assertion below
		// tells which event came.
		client.EVENT_PING_SUCCESS.addListener(rtt -> client.stop());
		client.EVENT_PING_FAIL.addListener(c -> {
			fails.add(c);
			c.stop();
		});
		// Blocks this thread until a listener calls stop; the fail event hands over the client
		// itself.
		client.runLoop(false);
		assertSame(client, fails.get(0));
	}
}
