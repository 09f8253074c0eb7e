package jc.lib.lang.date;

public class JcUDuration {

	/**
	 * Example: 90000 gives "1m 30s", 3723000 gives "1h 2m 3s".
	 */
	public static String formatDuration(final long pMs) {
		final long s = pMs / 1000;
		final long[] values = { s / 86400, s / 3600 % 24, s / 60 % 60, s % 60 };
		final String[] units = { "d", "h", "m", "s" };
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			// Starts at the largest unit that is not zero; seconds are always shown.
			if (sb.length() > 0 || values[i] != 0 || i == values.length - 1) sb.append(sb.length() > 0 ? " " : "").append(values[i]).append(units[i]);
		}
		return sb.toString();
	}
}
