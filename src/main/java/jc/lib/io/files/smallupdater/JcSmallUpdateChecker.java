package jc.lib.io.files.smallupdater;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.lang.app.JcApp;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.thread.JcUThread;

public class JcSmallUpdateChecker {

	/**
	 * The system property that holds the address of the newest version, a text whose first line
	 * reads like "0.3.9".
	 */
	public static final String URL_PROPERTY = "jc.updater.url";

	/**
	 * Compares the newest version with the app's, part by part, and says so when it is newer: in a
	 * dialog when pShowDialogs, else on the console. Errors go to a dialog or to stderr alike.
	 *
	 * @return the daemon thread that runs the check
	 */
	public static Thread checkForUpdate(final boolean pShowDialogs, final JcApp pApp) {
		return JcUThread.startDaemonThread("Update check", () -> {
			try {
				final String url = System.getProperty(URL_PROPERTY);
				if (url == null) throw new IllegalStateException("No update address set in system property " + URL_PROPERTY);
				final URLConnection con = new URL(url).openConnection();
				con.setConnectTimeout(5_000);
				con.setReadTimeout(5_000);
				final String newest;
				try (BufferedReader r = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
					newest = String.valueOf(r.readLine()).trim();
				}
				final JcAppInfo i = pApp.getAppInfo();
				if (isNewer(newest.split("\\."), new int[] { i.bVMjr(), i.cVMnr(), i.dVSec() })) {
					final String msg = "A newer version is available: " + newest + " (this is " + pApp.getVersion() + ")";
					if (pShowDialogs) JcUDialog.showMessage(null, msg);
					else System.out.println(msg);
				}
			} catch (final Exception e) {
				if (pShowDialogs) JcUDialog.showError(e);
				else System.err.println("Update check failed: " + e);
			}
		});
	}

	/**
	 * Missing parts count as 0, so "1.2" equals 1.2.0.
	 */
	private static boolean isNewer(final String[] pNewest, final int[] pCurrent) {
		for (int k = 0; k < Math.max(pNewest.length, pCurrent.length); k++) {
			final int n = k < pNewest.length ? Integer.parseInt(pNewest[k].trim()) : 0;
			final int c = k < pCurrent.length ? pCurrent[k] : 0;
			if (n != c) return n > c;
		}
		return false;
	}
}
