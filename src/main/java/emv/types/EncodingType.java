package emv.types;

/**
 * How the value bytes of an EMV data element are written.
 */
public enum EncodingType {
    BINARY,
    BCD,
    ASCII,
    BER_TLV
}
