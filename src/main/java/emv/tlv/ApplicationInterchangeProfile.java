/*
 * Holds a four-byte flag set and exposes single bits through boolean getters and setters. Reads go
 * through EmvUtils.isBitSet and writes through EmvUtils.withBit, and each write stores the
 * returned byte back. Byte numbers in method names count from 1, so Byte3 means index 2. Bit
 * numbers are passed to EmvUtils unchanged. Setting DDA on also clears the cardholder-verification
 * flag, so the order of setter calls matters.
 */
package emv.tlv;

import com.garratro.billet.commonlib.emvreader.utils.EmvUtils;

import java.util.Arrays;

public class ApplicationInterchangeProfile {

    /**
     * Starts all zero; no accessor touches index 3, so that byte stays zero in getRawBytes.
     */
    private byte[] bytes = new byte[4];

    public boolean isByte3Bit6() {
        return EmvUtils.isBitSet(bytes[2], 6);
    }

    public boolean isByte2Bit5() {
        return EmvUtils.isBitSet(bytes[1], 5);
    }

    public boolean isTerminalRiskManagement() {
        return EmvUtils.isBitSet(bytes[0], 4);
    }

    public boolean isCardholderVerification() {
        return EmvUtils.isBitSet(bytes[0], 5);
    }

    public boolean isSdaSupported() {
        return EmvUtils.isBitSet(bytes[0], 7);
    }

    public boolean isDdaSupported() {
        return EmvUtils.isBitSet(bytes[0], 6);
    }

    public boolean isByte2Bit6() {
        return EmvUtils.isBitSet(bytes[1], 6);
    }

    /**
     * Returns a copy, so changing the result leaves the flags untouched.
     */
    public byte[] getRawBytes() {
        return Arrays.copyOf(bytes, bytes.length);
    }

    public boolean isByte3Bit7() {
        return EmvUtils.isBitSet(bytes[2], 7);
    }

    public boolean isByte2Bit7() {
        return EmvUtils.isBitSet(bytes[1], 7);
    }

    public boolean isByte1Bit2() {
        return EmvUtils.isBitSet(bytes[0], 2);
    }

    public boolean isIssuerAuthentication() {
        return EmvUtils.isBitSet(bytes[0], 3);
    }

    public void setByte3Bit6(final boolean value) {
        bytes[2] = EmvUtils.withBit(bytes[2], 6, value);
    }

    public void setByte2Bit5(final boolean value) {
        bytes[1] = EmvUtils.withBit(bytes[1], 5, value);
    }

    public void setTerminalRiskManagement(final boolean value) {
        bytes[0] = EmvUtils.withBit(bytes[0], 4, value);
    }

    public void setCardholderVerification(final boolean value) {
        bytes[0] = EmvUtils.withBit(bytes[0], 5, value);
    }

    public void setSdaSupported(final boolean value) {
        bytes[0] = EmvUtils.withBit(bytes[0], 7, value);
    }

    public void setDdaSupported(final boolean value) {
        bytes[0] = EmvUtils.withBit(bytes[0], 6, value);
        // Turning DDA on clears cardholder verification, but turning it off leaves that bit alone;
        // calling setCardholderVerification(true) afterwards sets both.
        if (value == true) {
            this.setCardholderVerification(false);
        }
    }

    public void setByte2Bit6(final boolean value) {
        bytes[1] = EmvUtils.withBit(bytes[1], 6, value);
    }

    public void setByte3Bit7(final boolean value) {
        bytes[2] = EmvUtils.withBit(bytes[2], 7, value);
    }

    public void setByte2Bit7(final boolean value) {
        bytes[1] = EmvUtils.withBit(bytes[1], 7, value);
    }

    public void setByte1Bit2(final boolean value) {
        bytes[0] = EmvUtils.withBit(bytes[0], 2, value);
    }

    public void setIssuerAuthentication(final boolean value) {
        bytes[0] = EmvUtils.withBit(bytes[0], 3, value);
    }

    public void setCdaSupported(final boolean value) {
        // CDA is bit 1 of the first byte, next to bit 2 of setByte1Bit2.
        bytes[0] = EmvUtils.withBit(bytes[0], 1, value);
    }

    public boolean isCdaSupported() {
        return EmvUtils.isBitSet(bytes[0], 1);
    }


}
