/*
 * Pairs a tag with a value length and encodes the pair as tag bytes followed by one length byte.
 */
package emv.tlv;

import java.util.Arrays;

public class TagAndLength {

    private Tag tag;
    private int length;

    public TagAndLength(final Tag tag, final int length) {
        this.tag = tag;
        this.length = length;
    }

    public byte[] toBytes() {
        final byte[] tagBytes = tag.getBytes();
        byte[] result = Arrays.copyOf(tagBytes, tagBytes.length + 1);
        // The length is cast to a byte, keeping only its low eight bits; tag bytes 9F 37 with
        // length 4 give 9F 37 04.
        result[result.length - 1] = (byte) length;
        return result;
    }

    public int getLength() {
        return length;
    }

    public Tag getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return tag.toString() + " length: " + length;
    }
}
