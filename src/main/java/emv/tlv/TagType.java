/*
 * Maps the EMV data elements this reader knows to their encoded tag bytes, display names and value
 * kinds, and derives the BER-TLV class, number and constructed flag from those bytes. find turns
 * raw tag bytes read from a card into a known constant or an UnknownTag, so callers get a Tag
 * either way. Both kinds decode their bytes with the same two static helpers. An unknown tag picks
 * its data and encoding type from the constructed bit alone.
 */
package emv.tlv;

import com.garratro.billet.commonlib.emvreader.utils.HexUtils;

import java.util.Arrays;

import emv.types.DataType;
import emv.types.EncodingType;

/**
 * The EMV data elements the card reader reads or sends.
 */
public enum TagType implements Tag {
    /**
     * Each hex string becomes bytes once, when the enum loads: "4F" gives one byte and "5F20"
     * gives two.
     */
    AID_CARD("4F", "Application Identifier (card)", DataType.BINARY, EncodingType.BINARY),
    APPLICATION_LABEL("50", "Application Label", DataType.TEXT, EncodingType.ASCII),
    TRACK_2_EQUIVALENT_DATA("57", "Track 2 Equivalent Data", DataType.BINARY, EncodingType.BCD),
    PAN("5A", "Application Primary Account Number", DataType.NUMERIC, EncodingType.BCD),
    CARDHOLDER_NAME("5F20", "Cardholder Name", DataType.TEXT, EncodingType.ASCII),
    APP_EXPIRATION_DATE("5F24", "Application Expiration Date", DataType.DATE, EncodingType.BCD),
    TRANSACTION_CURRENCY_CODE("5F2A", "Transaction Currency Code", DataType.NUMERIC, EncodingType.BCD),
    APPLICATION_TEMPLATE("61", "Application Template", DataType.TEMPLATE, EncodingType.BER_TLV),
    FCI_TEMPLATE("6F", "File Control Information Template", DataType.TEMPLATE, EncodingType.BER_TLV),
    READ_RECORD_RESPONSE_TEMPLATE("70", "Read Record Response Template", DataType.TEMPLATE, EncodingType.BER_TLV),
    RESPONSE_MESSAGE_TEMPLATE_2("77", "Response Message Template Format 2", DataType.TEMPLATE, EncodingType.BER_TLV),
    RESPONSE_MESSAGE_TEMPLATE_1("80", "Response Message Template Format 1", DataType.BINARY, EncodingType.BINARY),
    APPLICATION_INTERCHANGE_PROFILE("82", "Application Interchange Profile", DataType.BINARY, EncodingType.BINARY),
    DEDICATED_FILE_NAME("84", "Dedicated File Name", DataType.BINARY, EncodingType.BINARY),
    APPLICATION_PRIORITY_INDICATOR("87", "Application Priority Indicator", DataType.BINARY, EncodingType.BINARY),
    APPLICATION_FILE_LOCATOR("94", "Application File Locator", DataType.BINARY, EncodingType.BINARY),
    TERMINAL_VERIFICATION_RESULTS("95", "Terminal Verification Results", DataType.BINARY, EncodingType.BINARY),
    TRANSACTION_DATE("9A", "Transaction Date", DataType.DATE, EncodingType.BCD),
    TRANSACTION_TYPE("9C", "Transaction Type", DataType.NUMERIC, EncodingType.BCD),
    AMOUNT_AUTHORISED("9F02", "Amount, Authorised", DataType.NUMERIC, EncodingType.BCD),
    AMOUNT_OTHER("9F03", "Amount, Other", DataType.NUMERIC, EncodingType.BCD),
    APPLICATION_PREFERRED_NAME("9F12", "Application Preferred Name", DataType.TEXT, EncodingType.ASCII),
    PIN_TRY_COUNTER("9F17", "Personal Identification Number Try Counter", DataType.BINARY, EncodingType.BINARY),
    TERMINAL_COUNTRY_CODE("9F1A", "Terminal Country Code", DataType.NUMERIC, EncodingType.BCD),
    TRANSACTION_TIME("9F21", "Transaction Time", DataType.DATE, EncodingType.BCD),
    CRYPTOGRAM_INFORMATION_DATA("9F27", "Cryptogram Information Data", DataType.BINARY, EncodingType.BINARY),
    TERMINAL_CAPABILITIES("9F33", "Terminal Capabilities", DataType.BINARY, EncodingType.BINARY),
    TERMINAL_TYPE("9F35", "Terminal Type", DataType.NUMERIC, EncodingType.BCD),
    APPLICATION_TRANSACTION_COUNTER("9F36", "Application Transaction Counter", DataType.BINARY, EncodingType.BINARY),
    UNPREDICTABLE_NUMBER("9F37", "Unpredictable Number", DataType.BINARY, EncodingType.BINARY),
    PDOL("9F38", "Processing Options Data Object List", DataType.DOL, EncodingType.BINARY),
    ADDITIONAL_TERMINAL_CAPABILITIES("9F40", "Additional Terminal Capabilities", DataType.BINARY, EncodingType.BINARY),
    LOG_ENTRY("9F4D", "Log Entry", DataType.BINARY, EncodingType.BINARY),
    LOG_FORMAT("9F4F", "Log Format", DataType.DOL, EncodingType.BINARY),
    DS_REQUESTED_OPERATOR_ID("9F5C", "DS Requested Operator ID", DataType.BINARY, EncodingType.BINARY),
    TERMINAL_TRANSACTION_QUALIFIERS("9F66", "Terminal Transaction Qualifiers", DataType.BINARY, EncodingType.BINARY),
    TRACK_2_DATA("9F6B", "Track 2 Data", DataType.BINARY, EncodingType.BCD),
    FCI_PROPRIETARY_TEMPLATE("A5", "File Control Information Proprietary Template", DataType.TEMPLATE, EncodingType.BER_TLV),
    FCI_ISSUER_DISCRETIONARY_DATA("BF0C", "File Control Information Issuer Discretionary Data", DataType.TEMPLATE, EncodingType.BER_TLV);

    /**
     * This is the encoded tag that find compares by content, and getBytes returns this same array.
     */
    private final byte[] bytes;
    private final String displayName;
    private final DataType dataType;
    private final EncodingType encodingType;

    TagType(final String hex, final String displayName, final DataType dataType, final EncodingType encodingType) {
        this.bytes = HexUtils.toBytes(hex);
        this.displayName = displayName;
        this.dataType = dataType;
        this.encodingType = encodingType;
    }

    /**
     * The known tag with these bytes, or a tag that only carries its bytes.
     */
    public static Tag find(final byte[] bytes) {
        // Compares array contents rather than references, so a freshly read array matches its
        // constant. With no match, the new UnknownTag keeps the caller's array itself.
        for (TagType t : values()) {
            if (Arrays.equals(t.bytes, bytes)) {
                return t;
            }
        }
        return new UnknownTag(bytes);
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
        return encodingType;
    }

    @Override
    public String getName() {
        // Returns the constant's name, such as PAN, whereas UnknownTag returns its hex.
        return name();
    }

    @Override
    public TagClass getTagClass() {
        return tagClassOf(bytes);
    }

    @Override
    public int getTagNumber() {
        return tagNumberOf(bytes);
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public boolean isConstructed() {
        // Bit 0x20 of the first byte marks a constructed tag: "6F" sets it and "5A" does not.
        return (bytes[0] & 0x20) != 0;
    }

    static TagClass tagClassOf(final byte[] bytes) {
        // The top two bits index TagClass in declaration order. The & 0x03 drops the sign
        // extension of shifting a negative byte, so "BF0C" (0xBF) gives 2, CONTEXT_SPECIFIC, and
        // "5F20" gives 1, APPLICATION.
        return TagClass.values()[(bytes[0] >> 6) & 0x03];
    }

    static int tagNumberOf(final byte[] bytes) {
        // When the low five bits are below 0x1F they are the number itself, as with 0x0F for "6F".
        // When all five are set, the number follows in the later bytes.
        if ((bytes[0] & 0x1F) != 0x1F) {
            return bytes[0] & 0x1F;
        }
        int number = 0;
        // Each later byte contributes its low seven bits, so "5F20" gives 0x20 = 32 and "BF0C"
        // gives 12. An empty array fails at bytes[0].
        for (int i = 1; i < bytes.length; i++) {
            number = (number << 7) | (bytes[i] & 0x7F);
        }
        return number;
    }

    /**
     * A tag this list does not name.
     */
    static final class UnknownTag implements Tag {
        private final byte[] bytes;

        UnknownTag(final byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public DataType getDataType() {
            // With no table entry, the constructed bit alone decides: TEMPLATE with BER_TLV when
            // it is set, BINARY with BINARY otherwise.
            return isConstructed() ? DataType.TEMPLATE : DataType.BINARY;
        }

        @Override
        public String getDisplayName() {
            // The brackets set an unnamed tag apart from the plain-text names of known constants.
            return "[" + HexUtils.toHex(bytes) + "]";
        }

        @Override
        public EncodingType getEncodingType() {
            return isConstructed() ? EncodingType.BER_TLV : EncodingType.BINARY;
        }

        @Override
        public String getName() {
            return HexUtils.toHex(bytes);
        }

        @Override
        public TagClass getTagClass() {
            return tagClassOf(bytes);
        }

        @Override
        public int getTagNumber() {
            return tagNumberOf(bytes);
        }

        @Override
        public byte[] getBytes() {
            return bytes;
        }

        @Override
        public boolean isConstructed() {
            return (bytes[0] & 0x20) != 0;
        }

        @Override
        public boolean equals(final Object o) {
            // Equal to any Tag with the same bytes, so two UnknownTags read separately compare
            // equal. hashCode hashes the same contents.
            return o instanceof Tag && Arrays.equals(bytes, ((Tag) o).getBytes());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(bytes);
        }

        @Override
        public String toString() {
            return getName();
        }
    }
}
