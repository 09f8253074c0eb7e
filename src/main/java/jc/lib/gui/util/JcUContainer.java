package jc.lib.gui.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.RootPaneContainer;
import javax.swing.border.EmptyBorder;

import jc.lib.gui.controls.tagged.TagValue;

public class JcUContainer {

	/**
	 * Puts an empty margin round the window's content.
	 */
	public static void setBorderInsets(final RootPaneContainer pWindow) {
		((JComponent) pWindow.getContentPane()).setBorder(new EmptyBorder(5, 5, 5, 5));
	}

	/**
	 * Gives the tag of every {@link TagValue} the width of the widest tag, so the fields line up.
	 *
	 * @param pRecursive
	 *            also look into nested containers
	 */
	public static void alignLabeledElements(final Container pContainer, final boolean pRecursive) {
		final ArrayList<JLabel> tags = new ArrayList<>();
		collectTags(pContainer, pRecursive, tags);
		int width = 0;
		for (final JLabel t : tags) {
			t.setPreferredSize(null);
			width = Math.max(width, t.getPreferredSize().width);
		}
		for (final JLabel t : tags) {
			final Dimension d = new Dimension(width, t.getPreferredSize().height);
			t.setPreferredSize(d);
			t.setMinimumSize(d);
		}
	}

	private static void collectTags(final Container pContainer, final boolean pRecursive, final ArrayList<JLabel> pTags) {
		for (final Component c : pContainer.getComponents()) {
			if (c instanceof TagValue) pTags.add(((TagValue) c).getTag());
			else if (pRecursive && c instanceof Container) collectTags((Container) c, true, pTags);
		}
	}
}
