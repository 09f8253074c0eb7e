/*
 * Shows modal boxes with JOptionPane. showError prints the stack trace to stderr first, then shows
 * the throwable's toString with no parent window.
 */
package jc.lib.gui.window.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

public class JcUDialog {

	public static void showError(final Throwable pThrowable) {
		pThrowable.printStackTrace();
		JOptionPane.showMessageDialog(null, pThrowable.toString(), "Error", JOptionPane.ERROR_MESSAGE);
	}

	public static void showMessage(final Component pParent, final String pMessage) {
		JOptionPane.showMessageDialog(pParent, pMessage);
	}
}
