package com.garratro.billet.commonlib.emvreader.utils;

/**
 * Reads bit fields from a byte array, most significant bit first.
 */
public class BitReader {

    private final byte[] data;
    private int position;

    public BitReader(final byte[] data) {
        this.data = data;
    }

    /**
     * Reads the next count bits (at most 32) as an unsigned number.
     */
    public int readInt(final int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            final int index = position / 8;
            final int bit = 7 - position % 8;
            value = (value << 1) | ((data[index] >> bit) & 1);
            position++;
        }
        return value;
    }

    public byte[] readBytes(final int countBits) {
        final byte[] out = new byte[countBits / 8];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) readInt(8);
        }
        return out;
    }

    public void skip(final int countBits) {
        position += countBits;
    }
}
