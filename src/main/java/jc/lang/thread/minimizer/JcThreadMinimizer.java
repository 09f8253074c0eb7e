/*
 * Prints the JVM's live threads sorted by name. It matches each thread's "name,group" string
 * against the set listed in JREs for the running JVM and calls a series of stop-like methods on
 * every match. A constructed instance starts a daemon thread that reprints the sorted list at a
 * fixed interval. main runs the listing, starts the scanner, tries the kill, then sleeps so the
 * scanner keeps printing.
 */
package jc.lang.thread.minimizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jc.lang.thread.minimizer.enums.JREs;
import jc.lang.thread.minimizer.util.UJreInfos;

/**
 * Lists the running threads and tries to stop the ones known as superfluous for the current JVM.
 */
public class JcThreadMinimizer {

	private final long mSleepMs;
	private final Thread mThread;

	public static void main(final String[] args) {
		System.out.println("JC Thrad Minimizer v0.0.1 POC 2023-11-15");
		System.out.println("\tjava -jar JcThreadMinimizer.jar");
		System.out.println("\tJVM Name:\t\t" + UJreInfos.getNormalizedString());

		showThreads();

		// The instance is not kept; its daemon thread starts in the constructor and runs only
		// while a non-daemon thread such as main is alive.
		new JcThreadMinimizer(1000);
		killSuperfluousThreads();

		// With 1000 ms between scans, this 60-second sleep gives about 60 scans before the JVM
		// exits.
		try {
			Thread.sleep(60_000);
		} catch (@SuppressWarnings("unused") final InterruptedException e) {
			// Ignore and terminate
		}
	}

	public static void showThreads() {
		System.out.println("\tActive Threads:\t" + UJreInfos.getNormalizedString());
		for (final Thread at : getActiveThreads()) {
			System.out.println("\t\t\t" + at);
		}
		System.out.println("\nStarting service...\n");
	}

	public JcThreadMinimizer(final long pSleepMs) {
		this.mSleepMs = pSleepMs;
		this.mThread = new Thread(() -> {
			runDetectionLoop();
		}, "Threads Detection Thread");
		this.mThread.setDaemon(true);

		this.mThread.start();
	}

	/**
	 * Prints the sorted list of active threads every mSleepMs milliseconds.
	 */
	private void runDetectionLoop() {

		//noinspection InfiniteLoopStatement
		while (true) {
			try {
				// An interrupt only cuts the wait short; the scan still runs and the loop
				// continues.
				Thread.sleep(this.mSleepMs);
			} catch (@SuppressWarnings("unused") final InterruptedException ex) {}

			System.out.println();
			System.out.println(" - - - Scan at: " + System.currentTimeMillis());

			final ArrayList<Thread> sorted = getActiveThreads();
			for (final Thread thread : sorted) {
				System.out.println(getFullNameOfThread(thread));
			}

		} // end while...

	}

	/**
	 * Returns thread name plus group name
	 */
	private static String getFullNameOfThread(final Thread pThread) {
		// The "name,group" format must match the JREs entries. getThreadGroup returns null once a
		// thread has terminated, and such a thread then shows the group null.
		final ThreadGroup group = pThread.getThreadGroup();
		return pThread.getName() + "," + (group == null ? null : group.getName());
	}

	private static ArrayList<Thread> getActiveThreads() {
		final Set<Thread> threadSet = Thread.getAllStackTraces().keySet();
		final ArrayList<Thread> sorted = new ArrayList<>(threadSet);
		// Sorting uses trimmed, lower-cased names, so " Main" and "main" compare equal and order
		// ignores case.
		Collections.sort(sorted, (p, q) -> p.getName().trim().toLowerCase().compareTo(q.getName().trim().toLowerCase()));
		return sorted;
	}

	/**
	 * Pairs a label for the log with the action it names.
	 */
	private static class Pair {
		public final String Name;
		public final Runnable Command;

		public Pair(final String pName, final Runnable pCommand) {
			this.Name = pName;
			this.Command = pCommand;
		}
	}

	public static void killSuperfluousThreads() {
		System.out.println("JcThreadMinimizer.killSuperfluousThreads()");
		final ArrayList<Thread> runningThreads = getActiveThreads();
		final HashSet<String> killables = JREs.getNamesOfKillableThreads();

		// Null means no JREs entry matches the current JVM, so no thread is touched.
		if (killables == null) {
			System.out.println("\tAborting kill, no data found!");
			return;
		}

		for (final Thread rt : runningThreads) {
			// Compose full name
			final String fullName = getFullNameOfThread(rt);
			System.out.println("\tTesting " + fullName);
			// Only an exact, case-sensitive match on the full "name,group" string selects a
			// thread.
			if (killables.contains(fullName)) tryToKillThread(rt);
		}

	}

	private static void tryToKillThread(final Thread pThread) {
		final ArrayList<Pair> commands = new ArrayList<>();
		commands.add(new Pair(".interrupt()", () -> pThread.interrupt()));
		commands.add(new Pair(".notify()", () -> {
			// notify needs the thread's monitor; without this synchronized block it would throw
			// IllegalMonitorStateException.
			synchronized (pThread) {
				pThread.notify();
			}
		}));

		commands.add(new Pair(".notifyAll()", () -> {
			synchronized (pThread) {
				pThread.notifyAll();
			}
		}));

		commands.add(new Pair(".stop()", () -> pThread.stop()));
		commands.add(new Pair(".stop(ex)", () -> pThread.stop(new RuntimeException("test-msg"))));
		commands.add(new Pair(".destroy()", () -> pThread.destroy()));

		for (final Pair c : commands) {
			try {
				// Catching Throwable, which includes Errors, lets every remaining call run even
				// when one fails.
				c.Command.run();
			} catch (final Throwable e) {
				System.out.println("\t\t" + c.Name + " Fail: " + e);
			}
		}
		// Printed after all calls, whether or not any of them succeeded.
		System.out.println("\t\tStopped " + pThread);
	}
}
