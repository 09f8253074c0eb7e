package jc.lib.gui.controls;

import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class JcCCheckBox extends JCheckBox {

	private static final long serialVersionUID = -2385262536367014536L;

	/**
	 * @param pListener
	 *            runs on every change of the selection, also when it is set by code
	 */
	public JcCCheckBox(final String pText, final ItemListener pListener) {
		super(pText);
		addItemListener(pListener);
	}
}
