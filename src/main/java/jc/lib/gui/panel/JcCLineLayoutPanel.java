package jc.lib.gui.panel;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Lays out lines from top to bottom. {@link #add(Component)} puts a component into the current
 * line, {@link #addLine(Component)} adds it and ends the line. Each line gets its preferred height,
 * except one that asks for more than there is, which takes the height that is left.
 */
public class JcCLineLayoutPanel extends JPanel {

	private static final long serialVersionUID = -1424262185731432264L;

	private JPanel mLine;

	public JcCLineLayoutPanel() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	@Override
	public Component add(final Component pComponent) {
		if (this.mLine == null) {
			this.mLine = new JPanel();
			this.mLine.setLayout(new BoxLayout(this.mLine, BoxLayout.X_AXIS));
			this.mLine.setAlignmentX(LEFT_ALIGNMENT);
			super.add(this.mLine);
		}
		return this.mLine.add(pComponent);
	}

	public void addLine(final Component pComponent) {
		add(pComponent);
		this.mLine = null;
	}
}
