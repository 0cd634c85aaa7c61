/*
 * Holds one TLV element: a tag, its raw length encoding, the value bytes and the value length. The
 * constructor requires the value to be non-null and its size to equal the given length. The
 * setters check nothing, so length, length bytes and value can drift apart after construction.
 * Arrays are stored and returned as passed, not copied.
 */
package emv.tlv;

public class TlvData {
    private Tag tag;
    private byte[] lengthBytes;
    private byte[] value;
    private int length;

    public TlvData(final Tag tag, final int length, final byte[] rawEncodedLengthBytes, final byte[] bytes) {
        // A null value fails with the same message as a size mismatch.
        if (bytes == null || length != bytes.length) {
            throw new IllegalArgumentException("length != bytes.length");
        }

        this.tag = tag;
        // The raw length bytes are kept as given and never compared with length.
        lengthBytes = rawEncodedLengthBytes;
        value = bytes;
        this.length = length;
    }


    public int getLength() {
        return length;
    }

    public byte[] getLengthBytes() {
        return lengthBytes;
    }

    public Tag getTag() {
        return tag;
    }

    public byte[] getTagBytes() {
        return tag.getBytes();
    }

    public byte[] getValue() {
        return value;
    }

    /**
     * Not checked against the value's size, unlike in the constructor.
     */
    public void setLength(final int length) {
        this.length = length;
    }

    public void setLengthBytes(final byte[] rawEncodedLengthBytes) {
        lengthBytes = rawEncodedLengthBytes;
    }

    public void setTag(final Tag tag) {
        this.tag = tag;
    }

    public void setValue(final byte[] bytes) {
        value = bytes;
    }
}
