package emv.tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Terminal data the card's data object lists ask for (the padding helper needs the main looper). */
@RunWith(RobolectricTestRunner.class)
public class TagValueGeneratorTest {

    @Test
    public void terminalDataFillsTheRequestedLengths() {
        // EUR is 978: two BCD bytes 09 78; France is 250.
        assertArrayEquals(new byte[]{0x09, 0x78}, TagValueGenerator.generateValue(new TagAndLength(TagType.TRANSACTION_CURRENCY_CODE, 2)));
        assertArrayEquals(new byte[]{0x02, 0x50}, TagValueGenerator.generateValue(new TagAndLength(TagType.TERMINAL_COUNTRY_CODE, 2)));
        assertArrayEquals(new byte[]{0x22}, TagValueGenerator.generateValue(new TagAndLength(TagType.TERMINAL_TYPE, 1)));
        // A longer field keeps trailing zeros; an unknown tag stays all zero.
        assertArrayEquals(new byte[]{0x22, 0x00}, TagValueGenerator.generateValue(new TagAndLength(TagType.TERMINAL_TYPE, 2)));
        assertArrayEquals(new byte[3], TagValueGenerator.generateValue(new TagAndLength(TagType.PAN, 3)));
        assertEquals(4, TagValueGenerator.generateValue(new TagAndLength(TagType.UNPREDICTABLE_NUMBER, 4)).length);
    }
}
