package app.bits;

import java.nio.charset.Charset;

/**
 * Reads big-endian bit fields from a byte array, most significant bit first. Positions are counted
 * in bits from the start of the array.
 */
public final class BitReader {
    private final byte[] data;
    private final int byteLimit;
    private int bitPosition;

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.byteLimit = limit;
    }

    /**
     * The byte that holds the current bit, so a reader part way into a byte reports that byte.
     */
    public int getBytePosition() {
        return bitPosition / 8;
    }

    public void setPosition(int position) {
        bitPosition = position;
        checkBounds();
    }

    public void skipBits(int numBits) {
        bitPosition += numBits;
        checkBounds();
    }

    /**
     * Skips whole bytes; the reader must stand on a byte boundary.
     */
    public void skipBytes(int numBytes) {
        checkByteAligned();
        skipBits(numBytes * 8);
    }

    /**
     * Reads up to 32 bits as an unsigned value (32 bits come back as an int's bits).
     */
    public int readBits(int numBits) {
        if (numBits < 0 || numBits > 32 || bitPosition + numBits > byteLimit * 8) {
            throw new IllegalStateException("Cannot read " + numBits + " bits at bit " + bitPosition);
        }
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            int bit = (data[bitPosition / 8] >> (7 - bitPosition % 8)) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }

    /**
     * Reads whole bytes as text; the reader must stand on a byte boundary.
     */
    public String readBytesAsString(int length, Charset charset) {
        checkByteAligned();
        int start = getBytePosition();
        skipBits(length * 8);
        return new String(data, start, length, charset);
    }

    private void checkByteAligned() {
        if (bitPosition % 8 != 0) {
            throw new IllegalStateException("Not at a byte boundary: bit " + bitPosition);
        }
    }

    private void checkBounds() {
        if (bitPosition < 0 || bitPosition > byteLimit * 8) {
            throw new IllegalStateException("Position " + bitPosition + " is outside " + byteLimit + " bytes");
        }
    }
}
