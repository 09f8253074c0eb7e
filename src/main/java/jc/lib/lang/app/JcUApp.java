package jc.lib.lang.app;

public class JcUApp {

	/**
	 * @throws IllegalArgumentException
	 *             if the class carries no {@link JcAppInfo}
	 */
	public static JcApp init(final Class<?> pClass) {
		final JcAppInfo info = pClass.getAnnotation(JcAppInfo.class);
		if (info == null) throw new IllegalArgumentException(pClass.getName() + " has no @" + JcAppInfo.class.getSimpleName());
		return new JcApp(info);
	}

	/**
	 * @return The dialog title of the class that calls this method
	 */
	public static String getDefaultDialogTitle() {
		final String caller = new Throwable().getStackTrace()[1].getClassName();
		try {
			return init(Class.forName(caller)).getDialogTitle();
		} catch (final ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
