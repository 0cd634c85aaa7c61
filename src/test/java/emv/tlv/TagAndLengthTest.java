/*
 * Unit-tests the EMV tag helpers on the plain JVM. TagAndLength turns an entry into the tag's own
 * bytes plus one length byte, and TagType reports tag number, class and the constructed flag
 * derived from those bytes. TlvData rejects a value whose size differs from its declared length.
 */
package emv.tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TagAndLengthTest {

    @Test
    public void dolEntryIsTagBytesThenOneLengthByte() {
        // A two-byte tag with length 4 gives three bytes: the tag bytes unchanged, then 04.
        assertArrayEquals(new byte[]{(byte) 0x9F, 0x66, 0x04}, new TagAndLength(TagType.TERMINAL_TRANSACTION_QUALIFIERS, 4).toBytes());
        // A one-byte tag gives a two-byte entry, so the entry size follows the tag's own size.
        assertArrayEquals(new byte[]{(byte) 0x9A, 0x03}, new TagAndLength(TagType.TRANSACTION_DATE, 3).toBytes());
        // Only one length byte is written: 300 keeps its low byte.
        assertArrayEquals(new byte[]{0x5F, 0x2A, 0x2C}, new TagAndLength(TagType.TRANSACTION_CURRENCY_CODE, 300).toBytes());
    }

    @Test
    public void tagNumberAndClassComeFromTheTagBytes() {
        assertEquals(0x37, TagType.UNPREDICTABLE_NUMBER.getTagNumber());
        assertEquals(Tag.TagClass.CONTEXT_SPECIFIC, TagType.UNPREDICTABLE_NUMBER.getTagClass());
        assertEquals(Tag.TagClass.APPLICATION, TagType.TRANSACTION_CURRENCY_CODE.getTagClass());
        assertFalse(TagType.TERMINAL_TYPE.isConstructed());
    }

    @Test(expected = IllegalArgumentException.class)
    public void valueMustMatchItsLength() {
        // The declared length is 2 but the value holds one byte, so the constructor throws
        // IllegalArgumentException.
        new TlvData(TagType.TERMINAL_TYPE, 2, new byte[]{0x02}, new byte[]{0x22});
    }
}
