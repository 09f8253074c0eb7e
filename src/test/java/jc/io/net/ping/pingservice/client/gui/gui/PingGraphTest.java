/*
 * Tests the ring buffer behind the ping graph and where the graph draws its value text.
 */
package jc.io.net.ping.pingservice.client.gui.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.DebugGraphics;

import org.junit.Test;

import jc.io.net.ping.pingservice.client.gui.util.PingBuffer;

public class PingGraphTest {

	@Test
	public void bufferWrapsAndClamps() {
		final PingBuffer buffer = new PingBuffer(3);
		for (final long v : new long[] { 1, 2, 3, 40000 }) buffer.addSample(v);
		// Four samples into three slots: the fourth wraps to slot 0, so the next write index is 1.
		// 40000 does not fit a short and is stored as 32767.
		assertEquals(1, buffer.getIndex());
		assertEquals(Short.MAX_VALUE, buffer.getSample(0));
		// Written to slot 1 and clamped to -32768.
		buffer.addSample(-40000L);
		assertEquals(Short.MIN_VALUE, buffer.getSample(1));
	}

	@Test
	public void valShowsTheNewestSampleInsideThePanel() {
		final PingGraph graph = new PingGraph();
		graph.addSample(10);
		graph.addSample(20);
		final ArrayList<String> texts = new ArrayList<>();
		final Graphics image = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB).getGraphics();
		graph.paint(new DebugGraphics(image) {
			@Override
			public void drawString(final String pText, final int pX, final int pY) {
				texts.add(pText);
				// A baseline above the font ascent would put the tops of the glyphs above y=0,
				// outside the panel.
				assertTrue(pText + " drawn above the panel at y=" + pY, pY >= getFontMetrics().getAscent());
			}
		});
		assertTrue(texts.toString(), texts.contains("val=20"));
	}
}
