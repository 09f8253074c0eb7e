/*
 * Lays a tag label at the west edge with a text field filling the rest. getTag exposes the label
 * itself, not just its text.
 */
package jc.lib.gui.controls.tagged;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A tag label beside a text field.
 */
public class TagValue extends JPanel {

	private static final long serialVersionUID = 4393172263497512377L;

	private final JLabel		mTag;
	private final JTextField	mValue	= new JTextField();

	public TagValue(final String pTag) {
		super(new BorderLayout());
		this.mTag = new JLabel(pTag);
		add(this.mTag, BorderLayout.WEST);
		add(this.mValue, BorderLayout.CENTER);
	}

	/**
	 * JcUContainer widens this label to line up fields, and JcGSavingFrame.Settings uses its
	 * trimmed text as the preference key.
	 */
	public JLabel getTag() {
		return this.mTag;
	}

	public String getText() {
		return this.mValue.getText();
	}

	public void setText(final String pText) {
		this.mValue.setText(pText);
	}
}
