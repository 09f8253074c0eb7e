package jc.lib.gui.controls.button;

import java.awt.event.ActionEvent;
import java.util.function.BiConsumer;

import javax.swing.JButton;

import jc.lib.gui.window.dialog.JcUDialog;

/**
 * A button whose handler's exceptions are shown in an error dialog instead of escaping.
 */
public class JcCButton_Safe extends JButton {

	private static final long serialVersionUID = 3061745312954925711L;

	public JcCButton_Safe(final String pText, final BiConsumer<JcCButton_Safe, ActionEvent> pHandler) {
		super(pText);
		addActionListener(e -> {
			try {
				pHandler.accept(this, e);
			} catch (final Exception ex) {
				JcUDialog.showError(ex);
			}
		});
	}
}
