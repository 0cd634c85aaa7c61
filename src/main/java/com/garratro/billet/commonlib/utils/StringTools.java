package com.garratro.billet.commonlib.utils;

/**
 * Text padding helpers.
 */
public final class StringTools {

    private StringTools() {
    }

    /**
     * Appends pad until the text is at least length characters long.
     */
    public static String padRight(final String text, final int length, final String pad) {
        final StringBuilder sb = new StringBuilder(text);
        while (sb.length() < length) {
            sb.append(pad);
        }
        return sb.toString();
    }
}
