/*
 * Helpers for strings and StringBuilders: in-place replace and wipe, content comparison, UTF-8
 * encoding, reading a stream into one string, mapping digits from other scripts to ASCII, and
 * splitting long digit runs with underscores. The builder-based methods change their argument in
 * place.
 */
package com.zentero.mobile.connect.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private final static Pattern DIGITS_PATTERN = Pattern.compile("\\d{2,}");

    /**
     * For example "123" becomes "1_2_3"; one character comes back unchanged and an empty string
     * stays empty.
     */
    private static String joinCharsWithUnderscore(@NonNull String inputString) {
        char[] chars = inputString.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chars.length; i++ ) {
            if (i > 0) {
                builder.append("_");
            }
            builder.append(chars[i]);
        }
        return builder.toString();
    }

    public static boolean contentEquals(@NonNull StringBuilder stringBuilder1,
                                        @NonNull StringBuilder stringBuilder2) {
        // Different lengths can never match, and the check also keeps charAt within range for the
        // second builder.
        if (stringBuilder1.length() != stringBuilder2.length()) {
            return false;
        }
        for (int i = 0; i < stringBuilder1.length(); i++) {
            if (stringBuilder1.charAt(i) != stringBuilder2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    // Encodes without creating an intermediate String and clears the encoder's buffer afterwards.
    @NonNull
    public static byte[] toUtf8Bytes(@NonNull CharSequence inputSequence) {
        CharBuffer charBuffer = CharBuffer.wrap(inputSequence);
        ByteBuffer byteBuffer = StandardCharsets.UTF_8.encode(charBuffer);
        // The encoded bytes lie between position and limit; the backing array can be longer than
        // the content.
        byte[] utf8Bytes = Arrays.copyOfRange(byteBuffer.array(), byteBuffer.position(), byteBuffer.limit());
        // Only the intermediate buffer is zeroed; the returned array still holds the bytes.
        Arrays.fill(byteBuffer.array(), (byte) 0);
        return utf8Bytes;
    }

    @NonNull
    public static String readStream(@NonNull InputStream is) throws IOException {
        String line;
        StringBuilder response = new StringBuilder();

        // readLine strips line terminators, so lines are joined with no separator; the reader uses
        // the default charset and is closed, together with the stream, on exit.
        try (BufferedReader buffer = new BufferedReader(new InputStreamReader(is))) {
            while ((line = buffer.readLine()) != null) {
                response.append(line);
            }
        }
        return response.toString();
    }

    public static void removeAll(@NonNull StringBuilder stringBuilder,
                                 @NonNull String pattern) {
        replaceAll(stringBuilder, pattern, "");
    }

    public static void replaceAll(@NonNull StringBuilder stringBuilder,
                                  @NonNull String pattern, @NonNull String replacement) {
        int index = stringBuilder.indexOf(pattern);
        while (index != -1) {
            stringBuilder.replace(index, index + pattern.length(), replacement);
            // Searching again after the inserted text stops a replacement that contains the
            // pattern from matching itself: replacing "a" with "aa" in "a" gives "aa" and ends.
            index += replacement.length();
            index = stringBuilder.indexOf(pattern, index);
        }
    }

    @Nullable
    public static String toAsciiDigits(@Nullable String inputString) {
        // A null or empty input returns false here, so it is returned unchanged.
        if (containsNonAsciiDigit(inputString)) {
            StringBuilder stringBuilder = new StringBuilder(inputString);
            toAsciiDigitsInPlace(stringBuilder);
            inputString = stringBuilder.toString();
        }
        return inputString;
    }

    public static void toAsciiDigitsInPlace(@Nullable StringBuilder inputStringBuilder) {
        if (TextUtils.isEmpty(inputStringBuilder)) {
            return;
        }
        for (int i = 0; i < inputStringBuilder.length(); i++) {
            char ch = inputStringBuilder.charAt(i);
            if (isNonAsciiDigit(ch)) {
                // For example the Arabic-Indic digit four has numeric value 4 and is replaced by
                // '4'.
                int digitValue = Character.getNumericValue(ch);
                // Skips characters without a plain non-negative value, since getNumericValue
                // returns negative codes for them.
                if (digitValue >= 0) {
                    inputStringBuilder.setCharAt(i, (char) ('0' + digitValue));
                }
            }
        }
    }

    // A digit from a script other than ASCII, e.g. Arabic-Indic digits.
    private static boolean isNonAsciiDigit(char ch) {
        // Works per char, so digits that need a surrogate pair are not detected.
        return Character.isDigit(ch) && (ch < '0' || ch > '9');
    }

    public static boolean containsNonAsciiDigit(@Nullable CharSequence inputCharSequence) {
        if (TextUtils.isEmpty(inputCharSequence)) {
            return false;
        }
        for (int i = 0; i < inputCharSequence.length(); i++) {
            if (isNonAsciiDigit(inputCharSequence.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    // Puts an underscore between the digits of every run of two or more digits.
    public static String separateLongNumbers(@NonNull String number) {
        // The digit-only pattern means each match is also taken literally when it is later used as
        // a regex in replaceFirst.
        Matcher matcher = DIGITS_PATTERN.matcher(number);
        String outStr = number;
        // Matches come from the original string while edits go into outStr. For example "ab12c345"
        // gives "ab1_2c345" and then "ab1_2c3_4_5".
        while(matcher.find()){
            String found = matcher.group(0);
            if (found != null) {
                String replacement = joinCharsWithUnderscore(found);
                outStr = outStr.replaceFirst(found, replacement);
            }
        }
        return outStr;
    }

    public static void wipe(@NonNull StringBuilder stringBuilder) {
        for (int i = 0; i < stringBuilder.length(); i++) {
            // Keeps the length and overwrites every character with '\0' in place, so the old
            // content no longer sits in the builder's buffer.
            stringBuilder.setCharAt(i, '\0');
        }
    }

}
