package jc.io.net.ping.pingservice.client.gui.gui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jc.io.net.ping.pingservice.client.gui.util.PingBuffer;

public class PingGraphTest {

	@Test
	public void bufferWrapsAndClamps() {
		final PingBuffer buffer = new PingBuffer(3);
		for (final long v : new long[] { 1, 2, 3, 40000 }) buffer.addSample(v);
		assertEquals(1, buffer.getIndex());
		assertEquals(Short.MAX_VALUE, buffer.getSample(0));
		buffer.addSample(-40000L);
		assertEquals(Short.MIN_VALUE, buffer.getSample(1));
	}
}
