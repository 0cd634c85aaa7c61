/*
 * Turns a scanned or shared string into a TicketLink by trying three formats in order: a URL whose
 * fragment carries a nested code-length-payload encoding, a prefix;amount or label;amount pair
 * split on a semicolon, and a bare prefixed key. The configured QR prefixes come from AppSettings,
 * and each successful result fills a different subset of the three public fields. Failures in the
 * URL, substring and number parsing steps end in a null result rather than an exception.
 */
package app.ticket;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.model.settings.AppSettings;

import java.net.MalformedURLException;
import java.net.URL;

public class TicketLink {
    /**
     * text is null only for label;amount results; amount, always positive, appears only in the two
     * semicolon formats, and label only in the label fallback.
     */
    public final String text;
    public final Long amount;
    public final String label;

    private TicketLink(String text, Long amount, String label) {
        this.text = text;
        this.amount = amount;
        this.label = label;
    }

    /**
     * Extracts the ticket code from the fragment of a share link
     *
     * @param fullUrl share link
     * @return ticket code or null in case of wrong fullUrl
     */
    @Nullable
    public static String extractFragmentCode(@NonNull String fullUrl) {
        final URL url;
        try {
            /*
             * Get fragment part from url
             */
            url = new URL(fullUrl);
            // getRef returns the part after '#', or null when the URL has none.
            final String ref = url.getRef();
            if (ref == null || ref.length() < 10) {
                return null;
            }
            /*
             * Get first part of fragment with code = 32
             */
            final String first = decodeSegment(ref, "32");
            // For example, a fragment of 32111007ABCDEFG has a 32 segment whose 11-character
            // payload 1007ABCDEFG holds a 10 segment, so the method returns ABCDEFG.
            if (first == null || first.length() < 11) {
                return null;
            }
            /*
             * Get second part of first part with code = 10
             */
            final String next = decodeSegment(first.substring(4), "10");
            if (next == null) {
                return null;
            }
            // decodeSegment returns the segment with its 4-character header, so substring(4)
            // leaves just the payload.
            return next.substring(4);
        } catch (Exception ex) {
            // Malformed URLs, out-of-range substrings and non-numeric lengths raised while
            // decoding all end here.
            return null;
        }
    }

    /**
     * Finds the first segment tagged with code in a chain where each segment is a 2-character
     * code, a 2-digit length and that many payload characters, and returns it with its header. For
     * example, 0102ab3203xyz with code 32 skips the 01 segment (4 + 2 characters) and returns
     * 3203xyz.
     */
    @Nullable
    private static String decodeSegment(@Nullable String encoded, @Nullable String code) {
        String result = encoded;
        try {
            if (result == null || result.length() < 4) {
                return null;
            }
            if (code == null || code.length() != 2) {
                return null;
            }
            String current = result.substring(0, 2);
            int length = Integer.parseInt(result.substring(2, 4));
            while (!code.equals(current)) {
                result = result.substring(length + 4);
                // Fewer than 4 remaining characters cannot hold another header, so the code is
                // absent and the result is null.
                if (result.length() < 4) {
                    return null;
                }
                if (!code.equals(current)) {
                    current = result.substring(0, 2);
                    length = Integer.parseInt(result.substring(2, 4));
                }
            }
            return result.substring(0, length + 4);
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Parses string to find out which type of QR-code user tries to pass to us via their QR code
     *
     * @param link data string
     * @return returns null in case of wrong parsed data
     */
    @Nullable
    public static TicketLink parse(@Nullable String link) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        /*
         * Case 1: ticket payment link
         */
        String token = extractFragmentCode(link);
        if (token != null) {
            return new TicketLink(token, null, null);
        }
        /*
         * Case 2: <qr_prefix>;amount
         */
        else if (link.contains(";")) {
            // split drops trailing empty strings, so abc; yields one part and is rejected, and
            // a;b;c yields three parts and is rejected too.
            String[] splitted = link.split(";");
            if (splitted.length == 2 && !TextUtils.isEmpty(splitted[0]) && !TextUtils.isEmpty(splitted[1])) {
                String[] prefixes = AppSettings.getInstance().getQrPrefixes();
                if (prefixes != null) {
                    for (String prefix : prefixes) {
                        // The first prefix that matches and leaves a non-empty key decides the
                        // result; if its amount is then invalid the method returns null without
                        // trying later prefixes or the label fallback.
                        if (!TextUtils.isEmpty(prefix) && splitted[0].startsWith(prefix)) {
                            // replace removes every occurrence of the prefix, not just the leading
                            // one.
                            String ticketKey = splitted[0].replace(prefix, "");
                            if (!TextUtils.isEmpty(ticketKey)) {
                                return createWithAmount(ticketKey, splitted[1]);
                            }
                        }
                    }
                }
                /*
                 * Case 3-A: [may be other] name;amount
                 */
                return createWithLabelAmount(splitted[0], splitted[1]);
            } else {
                return null;
            }
        }
        /*
         * Case 3-B: TicketLink without amount
         */
        else {
            return createWithPrefix(link);
        }
    }

    private static TicketLink createWithAmount(String key, String amount) {
        try {
            // Amounts that are not decimal longs, including values that overflow, throw and give
            // null; zero and negative values fail the check below, so 0 or -5 also give null.
            long aLong = Long.parseLong(amount);
            if (!TextUtils.isEmpty(key) && aLong > 0) {
                return new TicketLink(key, aLong, null);
            }
        } catch (NumberFormatException ignored) {
        }
        return null;
    }

    private static TicketLink createWithPrefix(String link) {
        String[] prefixes = AppSettings.getInstance().getQrPrefixes();
        if (prefixes != null) {
            for (String prefix : prefixes) {
                if (!TextUtils.isEmpty(prefix) && link.startsWith(prefix)) {
                    String ticketKey = link.replace(prefix, "");
                    if (!TextUtils.isEmpty(ticketKey)) {
                        return new TicketLink(ticketKey, null, null);
                    }
                }
            }
        }
        return null;
    }

    private static TicketLink createWithLabelAmount(String label, String amount) {
        try {
            long aLong = Long.parseLong(amount);
            if (!TextUtils.isEmpty(label) && aLong > 0) {
                return new TicketLink(null, aLong, label);
            }
        } catch (NumberFormatException ignored) {
        }
        return null;
    }
}
