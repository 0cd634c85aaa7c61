package com.garratro.billet.commonlib.emvreader.utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import emv.tlv.Tag;
import emv.tlv.TagAndLength;
import emv.tlv.TagType;
import emv.tlv.TlvData;

/**
 * Reads BER-TLV data as EMV cards send it.
 */
public final class TlvReader {

    private TlvReader() {
    }

    /**
     * The elements at the top level of data. Padding bytes 00 and FF between elements are skipped;
     * a truncated element ends the list.
     */
    public static List<TlvData> read(final byte[] data) {
        final List<TlvData> out = new ArrayList<>();
        int pos = 0;
        while (data != null && pos < data.length) {
            if (data[pos] == 0x00 || data[pos] == (byte) 0xFF) {
                pos++;
                continue;
            }
            int tagEnd = pos + 1;
            if ((data[pos] & 0x1F) == 0x1F) {
                while (tagEnd < data.length && (data[tagEnd] & 0x80) != 0) {
                    tagEnd++;
                }
                tagEnd++;
            }
            if (tagEnd >= data.length) {
                break;
            }
            final byte[] tagBytes = Arrays.copyOfRange(data, pos, tagEnd);
            int lenPos = tagEnd;
            int length = data[lenPos] & 0xFF;
            int lenEnd = lenPos + 1;
            if (length > 0x80) {
                final int count = length & 0x7F;
                length = 0;
                for (int i = 0; i < count && lenEnd < data.length; i++) {
                    length = (length << 8) | (data[lenEnd++] & 0xFF);
                }
            }
            if (lenEnd + length > data.length) {
                break;
            }
            out.add(new TlvData(TagType.find(tagBytes), length, Arrays.copyOfRange(data, lenPos, lenEnd),
                    Arrays.copyOfRange(data, lenEnd, lenEnd + length)));
            pos = lenEnd + length;
        }
        return out;
    }

    /**
     * The value of the first element with this tag, searched depth first through the templates;
     * null when there is none.
     */
    public static byte[] find(final byte[] data, final Tag tag) {
        for (TlvData tlv : read(data)) {
            if (Arrays.equals(tlv.getTagBytes(), tag.getBytes())) {
                return tlv.getValue();
            }
            if (tlv.getTag().isConstructed()) {
                final byte[] inner = find(tlv.getValue(), tag);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * The values of every element with this tag, in card order.
     */
    public static List<byte[]> findAll(final byte[] data, final Tag tag) {
        final List<byte[]> out = new ArrayList<>();
        for (TlvData tlv : read(data)) {
            if (Arrays.equals(tlv.getTagBytes(), tag.getBytes())) {
                out.add(tlv.getValue());
            } else if (tlv.getTag().isConstructed()) {
                out.addAll(findAll(tlv.getValue(), tag));
            }
        }
        return out;
    }

    /**
     * A data object list: tags followed by one-byte lengths, with no values.
     */
    public static List<TagAndLength> readDol(final byte[] dol) {
        final List<TagAndLength> out = new ArrayList<>();
        int pos = 0;
        while (dol != null && pos < dol.length) {
            int tagEnd = pos + 1;
            if ((dol[pos] & 0x1F) == 0x1F) {
                while (tagEnd < dol.length && (dol[tagEnd] & 0x80) != 0) {
                    tagEnd++;
                }
                tagEnd++;
            }
            if (tagEnd >= dol.length) {
                break;
            }
            out.add(new TagAndLength(TagType.find(Arrays.copyOfRange(dol, pos, tagEnd)), dol[tagEnd] & 0xFF));
            pos = tagEnd + 1;
        }
        return out;
    }

    /**
     * Encodes one element with a short or long form length.
     */
    public static byte[] encode(final Tag tag, final byte[] value) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag.getBytes(), 0, tag.getBytes().length);
        if (value.length < 0x80) {
            out.write(value.length);
        } else if (value.length < 0x100) {
            out.write(0x81);
            out.write(value.length);
        } else {
            out.write(0x82);
            out.write(value.length >> 8);
            out.write(value.length & 0xFF);
        }
        out.write(value, 0, value.length);
        return out.toByteArray();
    }
}
