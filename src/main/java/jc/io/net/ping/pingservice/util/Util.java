package jc.io.net.ping.pingservice.util;

public class Util {
	/**
	 * Writes the long value big-endian into the first 8 bytes of the array.
	 *
	 * @param pValue
	 *            The long value
	 * @param pArray
	 *            The target array, at least 8 bytes long
	 * @return The bytes of the long value
	 */
	public static byte[] longToBytes(final long pValue, final byte[] pArray) {
		long l = pValue;
		// Fills from the last byte backward, so 0x0102 gives 0,0,0,0,0,0,1,2.
		for (int i = Long.BYTES - 1; i >= 0; i--) {
			pArray[i] = (byte) (l & 0xFF);
			l >>= 8;
		}
		return pArray;
	}

	/**
	 * @param pLong
	 *            The long value
	 * @return A new 8 byte array holding the long value big-endian
	 */
	public static byte[] longToBytes(final long pLong) {
		return longToBytes(pLong, new byte[Long.BYTES]);
	}

	/**
	 * @param b	byte[8]
	 * @return long
	 */
	public static long bytesToLong(final byte[] b) {
		long result = 0;
		// Needs at least 8 bytes. Masking stops a negative byte from sign-extending over bits
		// already shifted in.
		for (int i = 0; i < Long.BYTES; i++) {
			result <<= 8;
			result |= b[i] & 0xFF;
		}
		return result;
	}
}
