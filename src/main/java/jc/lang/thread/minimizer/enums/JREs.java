package jc.lang.thread.minimizer.enums;

import java.util.HashSet;

import jc.lang.thread.minimizer.util.UJreInfos;

/**
 * Enumeration for the known JVM configs
 */
public enum JREs {
	/**
	 * Constant names must equal UJreInfos.getNormalizedString() exactly, because the lookup uses
	 * valueOf. Each entry has the form "thread name,group name".
	 */
	Oracle_Corporation$1_8_0_371$64bit$25_371_b11("Attach Listener,system",
			"Finalizer,system",
			"Reference Handler,system",
			"Signal Dispatcher,system"),
	/**
	 * Shares the thread-name array of the entry passed in.
	 */
	Oracle_Corporation$1_8_0_361$64bit$25_361_b09(Oracle_Corporation$1_8_0_371$64bit$25_371_b11);

	private final String[] ThreadNames;

	JREs(final String... pThreadNames) {
		this.ThreadNames = pThreadNames;
	}

	/**
	 * Copy ctor
	 *
	 * @param pJRE
	 *            The entry whose thread names are shared
	 */
	JREs(final JREs pJRE) {
		this.ThreadNames = pJRE.ThreadNames;
	}

	/**
	 * Finds the current Java version as per enum list in {@link JREs} and
	 * returns the relevant thread names.
	 *
	 * @return HashSet with name, group names, if any. Else null.
	 */
	public static HashSet<String> getNamesOfKillableThreads() {
		final String currentJvmDescription = UJreInfos.getNormalizedString();

		try {
			final JREs jre = JREs.valueOf(currentJvmDescription);
			final HashSet<String> ret = new HashSet<>();
			for (final String threadName : jre.ThreadNames)
				ret.add(threadName);
			return ret;
		} catch (@SuppressWarnings("unused") final IllegalArgumentException e) {
			System.err.println("WARNING: No entry found for JVM: " + currentJvmDescription);
			// Returns null, not an empty set, so the caller can tell that no entry matched.
			return null;
		}
	}

}
