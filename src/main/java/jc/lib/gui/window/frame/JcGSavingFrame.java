/*
 * Keeps window bounds and field values in a java.util.prefs user node named after the frame's
 * runtime class. Subclasses restore fields through getSettings().load and store them with save.
 * setVisible restores the bounds on the first show, and dispose writes them back, so saved bounds
 * depend on dispose being called.
 */
package jc.lib.gui.window.frame;

import java.util.prefs.Preferences;

import javax.swing.JFrame;

import jc.lib.gui.controls.JcCCheckBox;
import jc.lib.gui.controls.tagged.TagValue;

/**
 * A frame that keeps its bounds and the settings of its fields per frame class across runs.
 */
public class JcGSavingFrame extends JFrame {

	private static final long serialVersionUID = 2722158549466316305L;

	/**
	 * Keys each value by the trimmed label text, so renaming a label loses its saved value, and
	 * two fields with the same label share one entry.
	 */
	public static class Settings {
		private final Preferences mPrefs;

		Settings(final Preferences pPrefs) {
			this.mPrefs = pPrefs;
		}

		public void load(final TagValue pTagValue, final String pDefault) {
			pTagValue.setText(this.mPrefs.get(pTagValue.getTag().getText().trim(), pDefault));
		}

		public void load(final JcCCheckBox pCheckBox, final boolean pDefault) {
			pCheckBox.setSelected(this.mPrefs.getBoolean(pCheckBox.getText().trim(), pDefault));
		}

		public void save(final TagValue pTagValue) {
			this.mPrefs.put(pTagValue.getTag().getText().trim(), pTagValue.getText());
		}

		public void save(final JcCCheckBox pCheckBox) {
			this.mPrefs.putBoolean(pCheckBox.getText().trim(), pCheckBox.isSelected());
		}
	}

	/**
	 * getClass() gives the subclass, so class a.b.PingGui stores under node a/b/PingGui and each
	 * frame class keeps separate values.
	 */
	private final Preferences	mPrefs		= Preferences.userRoot().node(getClass().getName().replace('.', '/'));
	private final Settings		mSettings	= new Settings(this.mPrefs);
	private boolean				mShown;

	public Settings getSettings() {
		return this.mSettings;
	}

	/**
	 * When first shown, restores the saved bounds, or takes a default size.
	 */
	@Override
	public void setVisible(final boolean pVisible) {
		// mShown limits the restore to the first show, so hiding and showing again keeps the
		// current bounds.
		if (pVisible && !this.mShown) {
			this.mShown = true;
			// getInt returns the default 0 when nothing is stored, which marks a run with no saved
			// bounds.
			if (this.mPrefs.getInt("w", 0) > 0) {
				setBounds(this.mPrefs.getInt("x", 0), this.mPrefs.getInt("y", 0), this.mPrefs.getInt("w", 0), this.mPrefs.getInt("h", 0));
			} else {
				setSize(600, 450);
				setLocationRelativeTo(null);
			}
		}
		super.setVisible(pVisible);
	}

	/**
	 * Saves the bounds if the frame has been shown.
	 */
	@Override
	public void dispose() {
		// A frame that was never shown skips this, so its unset bounds do not replace the stored
		// ones.
		if (this.mShown) {
			this.mPrefs.putInt("x", getX());
			this.mPrefs.putInt("y", getY());
			this.mPrefs.putInt("w", getWidth());
			this.mPrefs.putInt("h", getHeight());
		}
		super.dispose();
	}
}
