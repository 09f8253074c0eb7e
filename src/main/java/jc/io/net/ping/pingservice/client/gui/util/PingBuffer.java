/*
 * A fixed-size ring buffer of short samples: each add writes at the current index and advances it,
 * wrapping to 0, so once full it overwrites the oldest value.
 */
package jc.io.net.ping.pingservice.client.gui.util;

public class PingBuffer {
	private short[] mBuffer;
	private int mIndex;

	public PingBuffer(final int bufferSamples) {
		this.mBuffer = new short[bufferSamples];
		this.mIndex = 0;
	}

	public void addSample(final short val) {
		this.mBuffer[this.mIndex] = val;
		this.mIndex = ++this.mIndex % this.mBuffer.length;
	}

	public void addSample(final long val) {
		addSample(convert(val));
	}

	/**
	 * Clamps to the short range before storing, e.g. 40000 becomes 32767.
	 */
	private static short convert(final long pLong) {
		if (Short.MAX_VALUE < pLong) return Short.MAX_VALUE;
		if (pLong < Short.MIN_VALUE) return Short.MIN_VALUE;
		return (short) pLong;
	}

	/**
	 * @return buffer size in samples
	 */
	public int getSampleCount() {
		return this.mBuffer.length;
	}

	/**
	 * @return index of oldest sample
	 */
	public int getIndex() {
		return this.mIndex;
	}

	public short getSample(final int idx) {
		return this.mBuffer[idx];
	}

	/**
	 * Drops all samples and restarts writing at slot 0.
	 */
	public void resize(final int newSampleCount) {
		this.mBuffer = new short[newSampleCount];
		this.mIndex = 0;
	}
}
