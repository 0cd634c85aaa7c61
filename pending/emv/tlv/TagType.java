package emv.tlv;

import emv.types.DataType;
import emv.types.EncodingType;

/**
 * The terminal tags a card may request in its data object lists, each with its encoded tag bytes.
 */
public enum TagType implements Tag2 {
    TERMINAL_TRANSACTION_QUALIFIERS(new byte[]{(byte) 0x9F, 0x66}, DataType.BINARY, "Terminal Transaction Qualifiers"),
    TERMINAL_COUNTRY_CODE(new byte[]{(byte) 0x9F, 0x1A}, DataType.NUMERIC, "Terminal Country Code"),
    TRANSACTION_CURRENCY_CODE(new byte[]{0x5F, 0x2A}, DataType.NUMERIC, "Transaction Currency Code"),
    TRANSACTION_DATE(new byte[]{(byte) 0x9A}, DataType.NUMERIC, "Transaction Date"),
    TRANSACTION_TYPE(new byte[]{(byte) 0x9C}, DataType.NUMERIC, "Transaction Type"),
    TERMINAL_VERIFICATION_RESULTS(new byte[]{(byte) 0x95}, DataType.BINARY, "Terminal Verification Results"),
    TERMINAL_TYPE(new byte[]{(byte) 0x9F, 0x35}, DataType.NUMERIC, "Terminal Type"),
    TERMINAL_CAPABILITIES(new byte[]{(byte) 0x9F, 0x33}, DataType.BINARY, "Terminal Capabilities"),
    ADDITIONAL_TERMINAL_CAPABILITIES(new byte[]{(byte) 0x9F, 0x40}, DataType.BINARY, "Additional Terminal Capabilities"),
    DS_REQUESTED_OPERATOR_ID(new byte[]{(byte) 0x9F, 0x5C}, DataType.BINARY, "DS Requested Operator ID"),
    UNPREDICTABLE_NUMBER(new byte[]{(byte) 0x9F, 0x37}, DataType.BINARY, "Unpredictable Number");

    private final byte[] bytes;
    private final DataType dataType;
    private final String displayName;

    TagType(final byte[] bytes, final DataType dataType, final String displayName) {
        this.bytes = bytes;
        this.dataType = dataType;
        this.displayName = displayName;
    }

    @Override
    public DataType getDataType() {
        return dataType;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public EncodingType getEncodingType() {
        return EncodingType.BER_TLV;
    }

    @Override
    public String getName() {
        return name();
    }

    /**
     * The class is held in bits 8 and 7 of the first tag byte.
     */
    @Override
    public TagClass getTagClass() {
        return TagClass.values()[(bytes[0] & 0xC0) >>> 6];
    }

    /**
     * The tag number is the tag bytes read as one unsigned big-endian number.
     */
    @Override
    public int getTagNumber() {
        int number = 0;
        for (byte b : bytes) {
            number = (number << 8) | (b & 0xFF);
        }
        return number;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }

    /**
     * Bit 6 of the first tag byte marks a constructed tag.
     */
    @Override
    public boolean isConstructed() {
        return (bytes[0] & 0x20) != 0;
    }
}
