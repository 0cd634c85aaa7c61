/*
 * Describes a TLV tag: number, class, encoded bytes, whether it is constructed, and its value's
 * data and encoding types.
 */
package emv.tlv;

import emv.types.DataType;
import emv.types.EncodingType;

public interface Tag {
    DataType getDataType();

    String getDisplayName();

    EncodingType getEncodingType();

    String getName();

    TagClass getTagClass();

    int getTagNumber();

    byte[] getBytes();

    boolean isConstructed();

    enum TagClass {
        UNIVERSAL,
        APPLICATION,
        CONTEXT_SPECIFIC,
        PRIVATE
    }
}
