/*
 * Builds terminal-side values for requested tags. generateValue allocates a zero-filled array of
 * the requested length and chooses a fixed value for each recognised tag, compared by reference
 * with TagType constants. It then copies that value in, cutting it off or leaving trailing zeros
 * to fit. The unpredictable number is instead filled with random bytes. Any other tag gets all
 * zeros.
 */
package emv.tlv;

import com.garratro.billet.commonlib.emvreader.model.enums.CountryCode;
import com.garratro.billet.commonlib.emvreader.model.enums.CurrencyCode;
import com.garratro.billet.commonlib.emvreader.model.enums.TransactionType;
import com.garratro.billet.commonlib.emvreader.utils.EmvUtils;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TagValueGenerator {

    /**
     * One random generator shared by every call.
     */
    private static final SecureRandom random = new SecureRandom();

    private TagValueGenerator() {
    }

    public static byte[] generateValue(final TagAndLength pTagAndLength) {
        final int valueSize = pTagAndLength.getLength();
        // Zero-filled, so tags with no branch below come back as zeros.
        byte[] value = new byte[valueSize];

        byte[] preDefiniedValue = null;
        if (pTagAndLength.getTag() == TagType.TERMINAL_TRANSACTION_QUALIFIERS) {
            // The qualifiers value reuses the profile class's bit layout with the
            // cardholder-verification and issuer-authentication bits set.
            final ApplicationInterchangeProfile aip = new ApplicationInterchangeProfile();
            aip.setCardholderVerification(true);
            aip.setIssuerAuthentication(true);
            preDefiniedValue = aip.getRawBytes();
        } else if (pTagAndLength.getTag() == TagType.TERMINAL_COUNTRY_CODE) {
            // The decimal code is left-padded with zeros to twice the length and read as hex, so
            // each digit becomes one nibble: a code of 250 with length 2 gives "0250", bytes 02
            // 50.
            preDefiniedValue = EmvUtils.hexToBytes(
                    BilletUtils.padLeft(String.valueOf(CountryCode.FR.getNumericCode()), pTagAndLength.getLength() * 2, "0"));
        } else if (pTagAndLength.getTag() == TagType.TRANSACTION_CURRENCY_CODE) {
            preDefiniedValue = EmvUtils
                    .hexToBytes(BilletUtils.padLeft(String.valueOf(CurrencyCode.EUR.getCode()), pTagAndLength.getLength() * 2, "0"));
        } else if (pTagAndLength.getTag() == TagType.TRANSACTION_DATE) {
            // Today's date in the default time zone as six digits, read as hex into three bytes.
            preDefiniedValue = EmvUtils
                    .hexToBytes(new SimpleDateFormat("yyMMdd").format(new Date()));
        } else if (pTagAndLength.getTag() == TagType.TRANSACTION_TYPE) {
            preDefiniedValue = new byte[] { (byte) TransactionType.PURCHASE.getKey() };
        } else if (pTagAndLength.getTag() == TagType.TERMINAL_VERIFICATION_RESULTS) {
            preDefiniedValue = EmvUtils.hexToBytes("00");
        } else if (pTagAndLength.getTag() == TagType.TERMINAL_TYPE) {
            preDefiniedValue = new byte[] { 0b00100010 };
        } else if (pTagAndLength.getTag() == TagType.TERMINAL_CAPABILITIES) {
            preDefiniedValue = new byte[] { (byte) 0b11100000, (byte) 0b10100000, 0x0 };
        } else if (pTagAndLength.getTag() == TagType.ADDITIONAL_TERMINAL_CAPABILITIES) {
            preDefiniedValue = new byte[] { (byte) 0b10001110, 0b0, (byte) 0b10110000, 0b01010000, 0x5 };
        } else if (pTagAndLength.getTag() == TagType.DS_REQUESTED_OPERATOR_ID) {
            preDefiniedValue = EmvUtils.hexToBytes("7345123215904501");
        } else if (pTagAndLength.getTag() == TagType.UNPREDICTABLE_NUMBER) {
            // Fills the whole value, and preDefiniedValue stays null, so nothing overwrites it.
            random.nextBytes(value);
        }

        // Copies at most valueSize bytes: a five-byte constant into a three-byte value keeps the
        // first three, and a shorter one leaves trailing zeros.
        if (preDefiniedValue != null) {
            System.arraycopy(preDefiniedValue, 0, value, 0,
                    Math.min(preDefiniedValue.length, valueSize));
        }

        return value;
    }
}
