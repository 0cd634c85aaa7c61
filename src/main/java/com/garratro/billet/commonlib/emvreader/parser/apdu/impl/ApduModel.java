/*
 * Fills a subclass's fields from a raw EMV record by reflection. parse gathers the
 * ApduField-annotated fields sorted by index and cuts the record into byte slices, either by the
 * format list's tag lengths or by each field's own size. It hands each slice to setValue, which
 * converts it by the field's type. One running offset, clamped to the record length, walks the
 * record front to back, so a short record leaves the later fields untouched.
 */
package com.garratro.billet.commonlib.emvreader.parser.apdu.impl;

import com.garratro.billet.commonlib.emvreader.model.enums.KeyedEnum;
import com.garratro.billet.commonlib.emvreader.parser.apdu.annotation.ApduField;
import com.garratro.billet.commonlib.emvreader.utils.EnumLookup;
import com.garratro.billet.commonlib.emvreader.utils.HexUtils;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import emv.tlv.TagAndLength;

/**
 * A model filled from an EMV record through its {@link ApduField} fields.
 */
public abstract class ApduModel<T extends ApduModel<T>> {

    /**
     * Fills the fields from a record laid out as the format list says (for example the log
     * format, tag 9F4F). Elements without a matching field are skipped. Without a format list the
     * fields are read in their index order with their own sizes.
     */
    @SuppressWarnings("unchecked")
    public T parse(final byte[] record, final List<TagAndLength> format) {
        final List<Field> fields = annotatedFields();
        int offset = 0;
        if (format != null) {
            for (TagAndLength entry : format) {
                // Clamping keeps a truncated record from throwing. For a 5-byte record with
                // entries of 3 and 4 bytes, the first takes bytes 0..3 and the second takes 3..5;
                // any later entries get empty slices and are skipped.
                final int end = Math.min(offset + entry.getLength(), record.length);
                final Field field = fieldFor(fields, HexUtils.toHex(entry.getTag().getBytes()));
                if (field != null && offset < end) {
                    setValue(field, Arrays.copyOfRange(record, offset, end));
                }
                // The offset advances even for tags with no matching field, so the elements after
                // them stay aligned.
                offset = end;
            }
        } else {
            for (Field field : fields) {
                // The size is in bits and is divided as an integer, so 16 reads two bytes and 12
                // reads one.
                final int end = Math.min(offset + field.getAnnotation(ApduField.class).size() / 8, record.length);
                if (offset < end) {
                    setValue(field, Arrays.copyOfRange(record, offset, end));
                }
                offset = end;
            }
        }
        return (T) this;
    }

    private List<Field> annotatedFields() {
        final List<Field> out = new ArrayList<>();
        for (Field f : getClass().getDeclaredFields()) {
            if (f.isAnnotationPresent(ApduField.class)) {
                // getDeclaredFields gives only the concrete class's own fields, not inherited
                // ones; setAccessible lets private ones be written.
                f.setAccessible(true);
                out.add(f);
            }
        }
        // The order drives the path without a format list; with a list, fieldFor returns the
        // lowest-index field when two share a tag.
        out.sort(Comparator.comparingInt(f -> f.getAnnotation(ApduField.class).index()));
        return out;
    }

    private static Field fieldFor(final List<Field> fields, final String tagHex) {
        for (Field f : fields) {
            if (f.getAnnotation(ApduField.class).tag().equalsIgnoreCase(tagHex)) {
                return f;
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void setValue(final Field field, final byte[] value) {
        final ApduField a = field.getAnnotation(ApduField.class);
        final String hex = HexUtils.toHex(value);
        final Class<?> type = field.getType();
        Object v = null;
        try {
            if (type == Float.class) {
                // The BCD bytes 00 12 34 give "001234", which reads as 1234 and becomes 12.34;
                // without that format the same hex reads as 4660.
                v = "BCD_Format".equals(a.format()) ? Long.parseLong(hex) / 100f : (float) Long.parseLong(hex, 16);
            } else if (type == java.util.Date.class) {
                // With dateStandard 1, the BCD bytes' hex digits are matched against the pattern;
                // otherwise the bytes are read as ASCII text.
                final String text = a.dateStandard() == 1 ? hex : new String(value, StandardCharsets.US_ASCII);
                v = new SimpleDateFormat(a.format(), Locale.US).parse(text);
            } else if (type == String.class) {
                v = a.readHexa() ? hex : new String(value, StandardCharsets.US_ASCII).trim();
            } else if (KeyedEnum.class.isAssignableFrom(type)) {
                // Without readHexa the BCD digits are read as decimal, so bytes 07 84 give "0784",
                // which is key 784.
                v = EnumLookup.find(a.readHexa() ? Integer.parseInt(hex, 16) : Integer.parseInt(hex),
                        (Class<? extends KeyedEnum>) type);
            }
            field.set(this, v);
        } catch (NumberFormatException | ParseException | IllegalAccessException ignored) {
            // A value the card wrote in another form stays unset.
        }
    }
}
