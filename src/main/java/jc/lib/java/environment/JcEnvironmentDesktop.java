package jc.lib.java.environment;

import java.awt.GraphicsEnvironment;

public class JcEnvironmentDesktop {

	/**
	 * @return true where no display can be had
	 */
	public static boolean isHeadless() {
		return GraphicsEnvironment.isHeadless();
	}
}
