/*
 * Release stages, each with the short name that JcApp puts into its dialog title.
 */
package jc.lib.lang.app;

public enum JcEAppReleaseState {
	PROOF_OF_CONCEPT("POC"),
	PRE_ALPHA("PA");

	final String mShortName;

	JcEAppReleaseState(final String pShortName) {
		this.mShortName = pShortName;
	}
}
