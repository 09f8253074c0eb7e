/*
 * Measures UDP round-trip time to a ping server: each exchange sends eight bytes holding the local
 * clock in ms and reads the reply, taken as the server's clock, into the same buffer. runOnce
 * wraps one exchange and maps any failure to FAIL_MS, and runLoop repeats it with a pause, firing
 * the success or fail event each round. All rounds share one socket and one packet. stop closes
 * that socket, so a stopped client cannot run again.
 */
package jc.io.net.ping.pingservice.client;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

import jc.io.net.ping.pingservice.util.Util;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.thread.event.JcEvent;

@JcAppInfo(
		aTitle     = "JC Ping Service - Client"
		, bVMjr      = 0
		, cVMnr      = 0
		, dVSec      = 1
		, eVState    = JcEAppReleaseState.PROOF_OF_CONCEPT
		, fRelYr     = 2023
		, gRelMth    = 11
		, hRelDy     = 26
		)
public class JcPingServiceClient {

	public static void main(String[] args) throws SocketException {

		System.out.println(JcUApp.getDefaultDialogTitle());
		System.out.println("\tjava -jar JcPingService.jar -client [host=pingservice.example] [port=8095] [sleep time ms]");

		// args[0] still holds the mode flag from the launcher, so the host is args[1], the port
		// args[2] and the optional sleep time args[3], which defaults to 1000 ms; a non-numeric
		// value throws NumberFormatException.
		if (args.length<2) throw new IllegalArgumentException("Host not specified!");
		if (args.length<3) throw new IllegalArgumentException("Port not specified!");
		final String host = args[1];
		final int port = Integer.parseInt(args[2]);
		final int sleepTimeMs;
		if (3<args.length) sleepTimeMs = Integer.parseInt(args[3]);
		else sleepTimeMs = 1000;

		System.out.println("\t\thost:\t\t"+host);
		System.out.println("\t\tport:\t\t"+port);
		System.out.println("\t\tsleep ms:\t"+sleepTimeMs);
		System.out.println();

		final JcPingServiceClient pingServiceClient = new JcPingServiceClient(host, port, sleepTimeMs);
		pingServiceClient.runLoop(true);
	}


	public static final long FAIL_MS = -1L;
	public final JcEvent<Long> EVENT_PING_SUCCESS = new JcEvent<>();
	public final JcEvent<JcPingServiceClient> EVENT_PING_FAIL = new JcEvent<>();

	private final DatagramSocket mSocket;
	/**
	 * Long.BYTES long and backing mPacket, so the reply overwrites the sent time in place.
	 */
	private final byte[] mBuffer;
	private final DatagramPacket mPacket;
	private String mHost;
	private int mPort;
	private InetSocketAddress mInetSocketAddress;
	private int mSleepTimeMs;
	private int mTimeoutMs;
	private volatile boolean mStopRequested;

	public JcPingServiceClient(String pHost, int pPort, int pSleepTimeMs) throws SocketException {
		mHost = pHost;
		mPort = pPort;
		mSleepTimeMs = pSleepTimeMs;
		final int SIZE = Long.BYTES;
		mBuffer = new byte[SIZE];
		mPacket = new DatagramPacket(mBuffer, SIZE);
		setInetSocketAddress(new InetSocketAddress(mHost, mPort));
		// Opened only once the address is known to resolve. Binds to any free local port. Its
		// timeout stays 0, so receive waits forever until setTimeoutMs is called.
		mSocket = new DatagramSocket();
	}

	public void setHost(String pHost){
		mHost = pHost;
		setInetSocketAddress(new InetSocketAddress(mHost, mPort));
	}
	public String getHost() {
		return mHost;
	}

	public void setPort(int pPort) {
		mPort = pPort;
		setInetSocketAddress(new InetSocketAddress(mHost, mPort));
	}
	public int getPort() {
		return mPort;
	}

	public InetSocketAddress getInetSocketAddress() {
		return mInetSocketAddress;
	}
	/**
	 * mPacket carries the destination, so every host or port change must pass through here for the
	 * next send to reach the new endpoint.
	 */
	private void setInetSocketAddress(InetSocketAddress pInetSocketAddress) {
		mInetSocketAddress = pInetSocketAddress;
		mPacket.setSocketAddress(getInetSocketAddress());
	}

	public void setSleepTimeMs(int pSleepTimeMs) {
		mSleepTimeMs = pSleepTimeMs;
	}
	public int getSleepTimeMs() {
		return mSleepTimeMs;
	}

	public int getTimeoutMs() {
		return mTimeoutMs;
	}
	/**
	 * Bounds receive: after this many ms it throws SocketTimeoutException, which runOnce turns
	 * into FAIL_MS, while 0 waits forever. If setting it fails the error is only printed, yet
	 * mTimeoutMs keeps the new value.
	 */
	public void setTimeoutMs(int pTimeoutMs) {
		mTimeoutMs = pTimeoutMs;
		try {
			mSocket.setSoTimeout(mTimeoutMs);
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}


	public long runOnce(boolean pPrintStatus){
		try {
			return runOnceNoTimeout(pPrintStatus);
		} catch (Throwable e) {
			return FAIL_MS;
		}
	}
	public long runOnceNoTimeout(boolean pPrintStatus) throws IOException {
		final long localTimeMs = System.currentTimeMillis();
		Util.longToBytes(localTimeMs, mBuffer);
		mSocket.send(mPacket);
		mSocket.receive(mPacket);
		final long receivedMs = System.currentTimeMillis();
		// Example: a packet sent at local 1000 whose reply arrives at 1040 with server stamp 1015
		// gives rtt 40 and serverDelta 1040 - 1015 - 20 = 5, so packetsPerSec is 200; that value
		// is only printed and becomes Infinity when the delta is 0.
		final long rttMs = receivedMs - localTimeMs;
		final long serverTimeMs = Util.bytesToLong(mBuffer);
		final long serverDeltaMs = receivedMs - serverTimeMs - rttMs/2; //We want the local time of the server at the time of receiving, NOT when he sent us.
		final double packetsPerSec = 1000d / serverDeltaMs;
		if (pPrintStatus) System.out.println("\tRTT: "+rttMs+" ms, server diff: "+serverDeltaMs+" ms, packets per sec: "+packetsPerSec);
		return rttMs;
	}

	/**
	 * Starting from isClosed makes a loop on a stopped client return at once. A stop during
	 * receive closes the socket, so that round still fires EVENT_PING_FAIL, while a stop during
	 * the sleep ends the loop after it.
	 */
	public void runLoop(boolean pPrintStatus){
		mStopRequested = mSocket.isClosed();
		while (!mStopRequested) {
			final long rttMs = runOnce(pPrintStatus);
			if (rttMs==FAIL_MS) EVENT_PING_FAIL.trigger(this);
			else EVENT_PING_SUCCESS.trigger(rttMs);
			JcUThread.sleep(mSleepTimeMs);
		}
	}

	public void stop() {
		mStopRequested = true;
		mSocket.close();
	}

	public Thread startThread(boolean pDaemon, boolean pPrintStatus) {
		final Thread t = new Thread(()->runLoop(pPrintStatus), "Loop Thread");
		t.setDaemon(pDaemon);
		t.start();
		return t;
	}

}
