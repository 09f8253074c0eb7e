/*
 * Runs a UDP time-echo server that answers each datagram on the port to its sender. The reply
 * holds the server's current time in milliseconds, written big-endian into the same packet buffer.
 * main parses the port, starts the receive loop on a non-daemon thread and then prints the live
 * threads.
 */
package jc.io.net.ping.pingservice.server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

import jc.io.net.ping.pingservice.util.Util;
import jc.lang.thread.minimizer.JcThreadMinimizer;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.app.JcUApp;

@JcAppInfo(aTitle = "JC Ping Service - Server", bVMjr = 0, cVMnr = 0, dVSec = 1, eVState = JcEAppReleaseState.PRE_ALPHA, fRelYr = 2023, gRelMth = 11, hRelDy = 26)
public class JcPingServiceServer {

	private final int mPort;

	public JcPingServiceServer(final int pPort) {
		this.mPort = pPort;
	}

	public static void main(final String[] args) {
		System.out.println(JcUApp.getDefaultDialogTitle());
		System.out.println("\tjava -jar JcPingService.jar -server [port=8095]");
		// The port is read from the second argument, so at least two arguments are required.
		if (args.length < 2) throw new IllegalArgumentException("Port not specified!");
		final int port = Integer.parseInt(args[1]);
		System.out.println("\t\tport:\t" + port);
		System.out.println();

		final JcPingServiceServer ps = new JcPingServiceServer(port);
		// A non-daemon thread keeps the JVM running after main returns.
		ps.startThread(false);

		JcThreadMinimizer.showThreads();
	}

	public void run() throws SocketException {
		System.out.println("Listening on port " + this.mPort + "...");

		try (final DatagramSocket socket = new DatagramSocket(this.mPort)) {

			// The datagram packet to use
			final int SIZE = Long.BYTES;
			final byte[] buf = new byte[SIZE];
			// One buffer and packet serve every request; receive fills in the sender's address, so
			// sending the same packet back replies to that sender.
			final DatagramPacket packet = new DatagramPacket(buf, SIZE);

			// Loop forever
			//noinspection InfiniteLoopStatement
			while (true) {
				try {

					// Receive a new datagram
					socket.receive(packet);

					// Replies with the server's time of receiving
					Util.longToBytes(System.currentTimeMillis(), buf);
					socket.send(packet);

				} catch (final IOException ex) {
					// A failed receive or send is logged and the loop carries on.
					System.err.println(ex);
					// Oh well, it's UDP...
				}
			}

		}
	}

	public Thread startThread(final boolean isDaemon) {
		final Thread t = new Thread(() -> {
			try {
				run();
			} catch (final SocketException e) {
				e.printStackTrace();
			}
		}, "Loop Thread");
		t.setDaemon(isDaemon);
		t.start();
		return t;
	}

}
