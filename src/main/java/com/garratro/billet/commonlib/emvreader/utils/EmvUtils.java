package com.garratro.billet.commonlib.emvreader.utils;

/**
 * Bit helpers in EMV numbering, where bit 1 is the least significant bit of a byte and bit 8 the
 * most significant.
 */
public final class EmvUtils {

    private EmvUtils() {
    }

    public static boolean isBitSet(final byte value, final int bit) {
        return (value & (1 << (bit - 1))) != 0;
    }

    public static byte withBit(final byte value, final int bit, final boolean set) {
        return set ? (byte) (value | (1 << (bit - 1))) : (byte) (value & ~(1 << (bit - 1)));
    }

    public static byte[] hexToBytes(final String hex) {
        return HexUtils.toBytes(hex);
    }

    /**
     * Status word 90 00 at the end of a response.
     */
    public static boolean isSuccess(final byte[] response) {
        return response != null && response.length >= 2
                && response[response.length - 2] == (byte) 0x90 && response[response.length - 1] == 0x00;
    }
}
