/*
 * Draws ping samples from a fixed-size ring buffer as a vertical bar graph, one pixel column per
 * sample, with a line of statistics across the top. Samples arrive through addSample. Resizing the
 * panel re-creates the buffer to match its inner width, and paint reads the whole buffer on each
 * repaint.
 */
package jc.io.net.ping.pingservice.client.gui.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

import jc.io.net.ping.pingservice.client.gui.util.PingBuffer;

public class PingGraph extends JPanel {

	private static final long	serialVersionUID	= -7965570290848784831L;

	private final PingBuffer	mBuffer				= new PingBuffer(10);

	public PingGraph() {
		super();
		setDoubleBuffered(true);
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(final ComponentEvent e) {
				resized();
			}
		});
	}

	/**
	 * The inner width leaves out the insets, e.g. a 310-pixel panel with 5-pixel left and right
	 * insets gives 300 samples. Resizing drops every stored sample and resets the write index.
	 */
	protected void resized() {
		final Insets ins = getInsets();
		final int w = getWidth() - ins.left - ins.right;
		if (w != this.mBuffer.getSampleCount()) this.mBuffer.resize(w);
	}

	/**
	 * Defines the minimum size
	 */
	@Override
	public Dimension getMinimumSize() {
		return new Dimension(super.getMinimumSize().width, 30);
	}

	/**
	 * Defines the preferred size
	 */
	@Override
	public Dimension getPreferredSize() {
		return new Dimension(super.getPreferredSize().width, Short.MAX_VALUE);
	}

	@Override
	public void paint(final Graphics g) {
		super.paint(g);

		// Cancel if buffer does not exist
		if (this.mBuffer == null) return;
		// Cancel if buffer has no contents
		if (this.mBuffer.getSampleCount() < 1) return;

		short min = Short.MAX_VALUE;
		short max = Short.MIN_VALUE;
		long avgSum = 0;
		long avgCnt = 0;

		final Insets ins = getInsets();

		final int samples = this.mBuffer.getSampleCount();
		final int x0 = ins.left;
		final int y0 = ins.top;
		final int y1 = getHeight() - ins.bottom;
		for (int dx = 0; dx < samples; dx++) {
			final short val = this.mBuffer.getSample(dx);

			final int ny;
			// -1 marks a failed ping: it draws as a red bar of full inner height and is kept out
			// of min, max and the average.
			if (val == -1) {
				g.setColor(Color.RED);
				ny = (y1 - y0 - 1);

			} else {
				min = (short) Math.min(min, val);
				max = (short) Math.max(max, val);
				avgSum += val;
				avgCnt++;

				g.setColor(Color.CYAN);
				ny = val;
			}

			final int x = x0 + dx;
			g.drawLine(x, y1, x, y1 - ny);
		}

		// Draw write cursor
		final int x = x0 + this.mBuffer.getIndex();
		// The black line marks the next write slot, so the newest sample sits just left of it and
		// the oldest just right.
		g.setColor(Color.BLACK);
		g.drawLine(x, y1, x, y0);

		// Baseline one font ascent below the top inset, so the text stays inside the panel.
		final int textY = ins.top + g.getFontMetrics().getAscent();
		// Math.max keeps the divisor at least 1, so if only failed samples exist the average is 0.
		final short avg = (short) (avgSum / Math.max(1, avgCnt));
		g.drawString("min=" + min, 50, textY);
		g.drawString("avg=" + avg, 100, textY);
		g.drawString("max=" + max, 150, textY);
		// The slot just before the write index holds the newest sample; with 10 samples and index
		// 0 this wraps to slot 9.
		g.drawString("val=" + this.mBuffer.getSample((this.mBuffer.getIndex() + samples - 1) % samples), 200, textY);
		g.drawString("all=" + this.mBuffer.getSampleCount(), 250, textY);

	}

	public void addSample(final long pLongValue) {
		this.mBuffer.addSample(pLongValue);
	}

}
