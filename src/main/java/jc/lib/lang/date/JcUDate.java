package jc.lib.lang.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class JcUDate {

	/**
	 * Not thread-safe: use it from one thread only, such as the event thread.
	 */
	public static final DateFormat SCIENTIFIC_LONG = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
