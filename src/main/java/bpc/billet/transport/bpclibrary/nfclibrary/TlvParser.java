/*
 * Finds a tag inside a byte buffer and returns the value bytes that follow it. It reads two tag
 * bytes, then two length bytes, then that many value bytes. indexOf does the byte search that
 * extractValue relies on, and padLeft zero-pads text to a given width.
 */
package bpc.billet.transport.bpclibrary.nfclibrary;

final class TlvParser {

    /**
     * Returns the first index where pattern occurs inside needle, or -1; e.g. needle 9F 10 9F 20
     * with pattern 9F 20 fails at index 0 on the second byte and matches at index 2.
     */
    static int indexOf(byte[] needle, byte[] pattern) {

        if (needle.length == 0 || pattern.length == 0) {
            return -1;
        }

        if (pattern.length > needle.length) {
            return -1;
        }

        for (int i = 0; i < needle.length; i++) {

            // пока не совпадет первый байт в массиве
            if (needle[i] != pattern[0]) continue;

            boolean isMatch = true;

            for (int j = 0; j < pattern.length; j++) {

                // Rejects a match that would run past the end of needle.
                if (needle.length <= i + j) {
                    isMatch = false;
                    break;
                }

                // если ошибка сравнения - прерываю
                if (pattern[j] != needle[i + j]) {
                    isMatch = false;
                    break;
                }
            }

            if (isMatch) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Извлечение значения из поиска по TAG
     */
    static byte[] extractValue(byte[] buf, byte[] tag) {

        // индекс тега
        int i = TlvParser.indexOf(buf, tag);

        if (i == -1) {
            return null;
        }

        int tagStartIndex = i;

        // смотрим дальше что там
        int tagEndIndex = i + 2;

        log("TAG => tagStartIndex: " + tagStartIndex + ", " +
                "tagEndIndex: " + tagEndIndex + ", " +
                "LEN: " + "2");

        byte[] lenBuf = new byte[2];
        if (tagEndIndex + lenBuf.length > buf.length) {
            return null;
        }
        System.arraycopy(buf, tagEndIndex, lenBuf, 0, lenBuf.length);
        i += 2;

        // преобразуем число
        int period = Integer.parseInt(HexUtils.bytesToHex(lenBuf), 16);
        log("TAG => valueLenBuf: " + HexUtils.bytesToHex(lenBuf) +
                ", valueLen: " + period);

        int valueStartIndex = i + 2;
        int valueEndIndex = valueStartIndex + period;

        log("VALUE => valueStartIndex: " + valueStartIndex + ", " +
                "valueEndIndex: " + valueEndIndex + ", " +
                "LEN: " + period);

        // A length that runs past the end of the buffer returns null rather than a shorter value.
        if (valueEndIndex > buf.length) {
            return null;
        }

        byte[] valBuf = new byte[period];
        System.arraycopy(buf, valueStartIndex, valBuf, 0, period);

        log("VALUE => valBuf: " + HexUtils.bytesToHex(valBuf) +
                ", valueLen: " + period);

        return valBuf;
    }

    /**
     * Adds zeros in front up to length n, e.g. ("A", 3) gives "00A"; a string that already has n
     * or more characters comes back unchanged.
     */
    static String padLeft(String s, int n) {

        if (s.length() >= n) {
            return s;
        } else {
            StringBuilder sb = new StringBuilder();
            while (sb.length() < n - s.length()) {
                sb.append('0');
            }

            sb.append(s);
            return sb.toString();
        }
    }

    static void log(String text) {
    }
}
