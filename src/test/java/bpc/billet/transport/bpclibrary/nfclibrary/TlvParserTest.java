/*
 * Checks TlvParser's lookup of a two-byte tag followed by a two-byte length, including what it
 * returns when the tag is missing or the length runs past the buffer. It also checks that
 * NfcDeviceUtils reports NFC as off on the test device.
 */
package bpc.billet.transport.bpclibrary.nfclibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The TLV rules the phone-as-card exchange rests on, and the device checks before it. */
@RunWith(RobolectricTestRunner.class)
public class TlvParserTest {

    @Test
    public void extractsValueAfterTwoByteTagAndLength() {
        // A stray byte, tag DF01, length 0003, three value bytes and a trailing byte: extractValue
        // must skip the leading byte and stop after exactly three value bytes.
        byte[] buf = HexUtils.hexToBytes("AA" + "DF01" + "0003" + "112233" + "BB");
        assertArrayEquals(HexUtils.hexToBytes("112233"), TlvParser.extractValue(buf, HexUtils.hexToBytes("DF01")));
    }

    @Test
    public void missingTagOrLengthPastTheBufferGivesNull() {
        assertNull(TlvParser.extractValue(HexUtils.hexToBytes("DF010001"), HexUtils.hexToBytes("DF02")));
        // The length says 5 but only one byte follows, so no value is returned.
        assertNull(TlvParser.extractValue(HexUtils.hexToBytes("DF01000511"), HexUtils.hexToBytes("DF01")));
        assertEquals(-1, TlvParser.indexOf(new byte[0], HexUtils.hexToBytes("DF")));
    }

    @Test
    public void deviceWithoutNfcIsNotHceCapable() {
        assertFalse(NfcDeviceUtils.isNfcEnabled(ApplicationProvider.getApplicationContext()));
    }
}
