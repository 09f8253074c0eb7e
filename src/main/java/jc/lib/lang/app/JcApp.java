/*
 * Wraps the JcAppInfo annotation of an app class, made by JcUApp.init, and formats its numbers
 * into version and title text.
 */
package jc.lib.lang.app;

public class JcApp {

	private final JcAppInfo mInfo;

	JcApp(final JcAppInfo pInfo) {
		this.mInfo = pInfo;
	}

	public JcAppInfo getAppInfo() {
		return this.mInfo;
	}

	/**
	 * Example: "0.1.2"
	 */
	public String getVersion() {
		// No padding, so 0, 3 and 10 give 0.3.10.
		return this.mInfo.bVMjr() + "." + this.mInfo.cVMnr() + "." + this.mInfo.dVSec();
	}

	/**
	 * Example: "JC Ping Service v0.1.2 POC 2023-11-15"
	 */
	public String getDialogTitle() {
		final JcAppInfo i = this.mInfo;
		// Date parts are zero-padded: 2023, 1 and 5 give 2023-01-05.
		return i.aTitle() + " v" + getVersion() + " " + i.eVState().mShortName + " "
				+ String.format("%04d-%02d-%02d", i.fRelYr(), i.gRelMth(), i.hRelDy());
	}
}
