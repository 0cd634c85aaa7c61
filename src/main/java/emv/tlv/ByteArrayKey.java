/*
 * Wraps a byte array so it can be a hash key compared by contents, not identity. The array is
 * stored without copying and its hash is computed once, so it must not be changed afterwards.
 */
package emv.tlv;

import java.util.Arrays;
import java.util.Objects;

public final class ByteArrayKey {
    private final byte[] bytes;
    private final int hash;

    private ByteArrayKey(final byte[] bytes) {
        this.bytes = bytes;
        this.hash = Arrays.hashCode(bytes);
    }

    public static ByteArrayKey of(final byte[] bytes) {
        return new ByteArrayKey(Objects.requireNonNull(bytes));
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof ByteArrayKey)) return false;
        return Arrays.equals(this.bytes, ((ByteArrayKey) obj).bytes);
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

}
