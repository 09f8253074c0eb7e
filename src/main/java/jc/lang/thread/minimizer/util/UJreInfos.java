package jc.lang.thread.minimizer.util;

public class UJreInfos {

	/**
	 * Example: "Oracle_Corporation$1_8_0_371$64bit$25_371_b11" for Oracle's JDK 8u371
	 *
	 * @return vendor, Java version, data model and VM version of the running JVM, joined by '$',
	 *         with every other character that is not a letter or digit replaced by '_'
	 */
	public static String getNormalizedString() {
		return normalize(System.getProperty("java.vendor")) //
				+ "$" + normalize(System.getProperty("java.version")) //
				+ "$" + normalize(System.getProperty("sun.arch.data.model") + "bit") //
				+ "$" + normalize(System.getProperty("java.vm.version"));
	}

	private static String normalize(final String pText) {
		return String.valueOf(pText).replaceAll("[^\\p{L}\\p{Nd}]", "_");
	}
}
