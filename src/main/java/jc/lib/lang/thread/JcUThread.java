package jc.lib.lang.thread;

public class JcUThread {

	/**
	 * An interrupt ends the sleep early; nothing is thrown.
	 */
	public static void sleep(final int pMs) {
		try {
			Thread.sleep(pMs);
		} catch (@SuppressWarnings("unused") final InterruptedException e) {
			// Woken early
		}
	}

	public static Thread startDaemonThread(final String pName, final Runnable pRunnable) {
		final Thread t = new Thread(pRunnable, pName);
		t.setDaemon(true);
		t.start();
		return t;
	}
}
