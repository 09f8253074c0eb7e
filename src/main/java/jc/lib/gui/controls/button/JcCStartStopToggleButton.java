package jc.lib.gui.controls.button;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Shows "Start"; a press calls the start handler and shows "Stop", the next press calls the stop
 * handler and shows "Start" again.
 */
public class JcCStartStopToggleButton extends JButton {

	private static final long serialVersionUID = -6803926155264180417L;

	private boolean mRunning;

	public JcCStartStopToggleButton(final ActionListener pStart, final ActionListener pStop) {
		super("Start");
		addActionListener(e -> {
			this.mRunning = !this.mRunning;
			setText(this.mRunning ? "Stop" : "Start");
			(this.mRunning ? pStart : pStop).actionPerformed(e);
		});
	}
}
