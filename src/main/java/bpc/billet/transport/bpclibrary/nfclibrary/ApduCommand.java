/*
 * Splits a raw command byte array into the header bytes CLA, INS, P1, P2 and Lc, a data field and
 * a final Le byte. Each of these is exposed as the raw byte and as hex text, and the header bytes
 * also as unsigned ints. parse fills every field at once, while each setter changes a single
 * field.
 */
package bpc.billet.transport.bpclibrary.nfclibrary;

import androidx.annotation.NonNull;

final class ApduCommand {

    private byte cla;
    private byte ins;
    private byte p1;
    private byte p2;
    private byte lc;
    private byte[] data;
    private byte le;

    /**
     * Masking with 0xFF maps negative bytes to 128 to 255; e.g. (byte) 0x90, held as -112, becomes
     * 144.
     */
    private int toUnsigned(byte b) { return b & 0xFF; }

    /**
     * A position past the end reads as 0, so a short or empty array still parses, with zeros in
     * the missing header fields.
     */
    private static byte byteAt(byte[] array, int index) {
        return index < array.length ? array[index] : 0;
    }

    /**
     * array must not be null, since its length is read.
     */
    public static ApduCommand parse(byte[] array) {

        ApduCommand c = new ApduCommand();
        c.setCla(byteAt(array, 0));
        c.setIns(byteAt(array, 1));
        c.setP1(byteAt(array, 2));
        c.setP2(byteAt(array, 3));
        c.setLc(byteAt(array, 4));

        // самое страшное тут..
        int available = Math.max(0, array.length - 5);
        // The data length is the unsigned Lc capped by the bytes left after the 5-byte header;
        // e.g. 8 bytes with Lc 0x05 leave 3 bytes, so the data is array[5..7].
        byte[] data = new byte[Math.min(c.getLcValue(), available)];
        if (data.length > 0) {
            System.arraycopy(array, 5, data, 0, data.length);
        }
        c.setData(data);
        // Le is taken from the array's final byte whatever Lc says; an empty array gives 0.
        c.setLe(array.length > 0 ? array[array.length - 1] : 0);

        return c;
    }

    public void setP2(byte p2) { this.p2 = p2; }

    public int getDataLength() { return data.length; }

    public byte getCla() { return cla; }
    public byte[] getData() { return data; }
    public String getClaHex() { return HexUtils.byteToHex(cla); }
    public String getDataHex() { return HexUtils.bytesToHex(data); }
    public String getInsHex() { return HexUtils.byteToHex(ins); }
    public String getLcHex() { return HexUtils.byteToHex(lc); }
    public String getLeHex() { return HexUtils.byteToHex(le); }
    public String getP1Hex() { return HexUtils.byteToHex(p1); }
    public String getP2Hex() { return HexUtils.byteToHex(p2); }
    public byte getIns() { return ins; }

    public int getClaValue() { return toUnsigned(cla); }
    public int getInsValue() { return toUnsigned(ins); }
    public int getLcValue() { return toUnsigned(lc); }
    public int getP1Value() { return toUnsigned(p1); }
    public int getP2Value() { return toUnsigned(p2); }

    public byte getLc() { return lc; }
    public byte getP1() { return p1; }
    public byte getP2() { return p2; }

    @NonNull
    @Override
    public String toString() {

        return "CLA: " + getClaHex() + ", " +
                "INS: " + getInsHex() + ", " +
                "P1: " + getP1Hex() + ", " +
                "P2: " + getP2Hex() + ", " +
                "LC: " + getLcHex() + ", " +
                "DATA: " + getDataHex() + ", " +
                "LE: " + getLeHex() + ".";
    }

    public void setCla(byte cla) { this.cla = cla; }
    public void setData(byte[] data) { this.data = data; }
    public void setIns(byte ins) { this.ins = ins; }
    public void setLc(byte lc) { this.lc = lc; }
    public void setLe(byte le) { this.le = le; }
    public void setP1(byte p1) { this.p1 = p1; }
}
