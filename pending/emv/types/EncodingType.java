package emv.types;

/**
 * How a tag's value is encoded.
 */
public enum EncodingType {
    BER_TLV
}
