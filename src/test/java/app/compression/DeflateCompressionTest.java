/*
 * Checks that DeflateCompression restores the exact bytes after a round trip, shrinks repetitive
 * input and reports "DEF" as its algorithm identifier. Undecodable input must throw JoseException.
 */
package app.compression;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.jose4j.lang.JoseException;
import org.junit.Test;

public class DeflateCompressionTest {

    @Test
    public void compressedPayloadInflatesToTheSameBytes() throws Exception {
        DeflateCompression c = new DeflateCompression();
        // The repeated array text gives deflate something to shrink, so the length assertion can
        // hold.
        byte[] in = "{\"tickets\":[1,2,3],\"tickets2\":[1,2,3],\"tickets3\":[1,2,3]}".getBytes(StandardCharsets.UTF_8);
        byte[] packed = c.compress(in);
        assertTrue(packed.length < in.length);
        assertArrayEquals(in, c.decompress(packed));
        assertEquals("DEF", c.getAlgorithmIdentifier());
    }

    @Test(expected = JoseException.class)
    public void damagedInputIsAProcessingError() throws Exception {
        new DeflateCompression().decompress(new byte[]{(byte) 0xFF, 0x01, 0x02, 0x03});
    }
}
