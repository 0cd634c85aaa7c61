/*
 * Static string helpers: choosing the first non-empty argument, and splitting a delimited string
 * into a list with optional trimming and optional removal of empty parts.
 */
package com.garratro.billet.commonlib.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    /**
     * Получение первой непустой строки.
     *
     * @param strings строки
     * @return первая непустая строка или пустое значение если все параметры пустые
     */
    @Nullable
    public static String firstNonEmpty(@Nullable final String... strings) {
        if (strings == null || strings.length == 0)
            return null;

        // TextUtils.isEmpty treats null and "" as empty, so a whitespace-only string such as " "
        // is returned.
        for (String arg : strings) {
            if (!TextUtils.isEmpty(arg))
                return arg;
        }
        return null;
    }

    @NonNull
    public static List<String> splitToList(@Nullable final String spaceDivided, @Nullable final String divider, final boolean keepEmpty, final boolean trim) {
        List<String> result = new ArrayList<>();
        // пропускаю битые параметры
        if (TextUtils.isEmpty(spaceDivided) || TextUtils.isEmpty(divider))
            return result;

        // split treats divider as a regular expression, so "." or "|" need escaping, and it drops
        // trailing empties: "a,,b," with "," gives "a", "", "b" even when keepEmpty is true.
        for (String part : spaceDivided.split(divider)) {
            // Trimming runs before the emptiness check, so with trim and without keepEmpty a part
            // of only spaces is dropped.
            if (trim)
                part = part.trim();

            if (keepEmpty)
                result.add(part);
            else {
                if (!TextUtils.isEmpty(part))
                    result.add(part);
            }
        }
        return result;
    }
}
