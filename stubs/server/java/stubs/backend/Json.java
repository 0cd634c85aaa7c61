/*
 * Stand-in for the app's backend, which cannot be had. Not the real service: a small in-memory
 * replacement written for the app's tests and start command. This file holds JSON, date and
 * small file-format helpers (PNG, PDF).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {}

    /** Object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object v : items) a.add(v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        return a;
    }

    static JsonElement at(JsonElement e, String... path) {
        for (String p : path) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(p);
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    /** String at a path; numbers and booleans are given as text, objects and arrays as null. */
    static String s(JsonElement e, String... path) {
        e = at(e, path);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static Long l(JsonElement e, String... path) { return toLong(s(e, path)); }

    static Long toLong(String v) {
        if (v == null || v.isBlank()) return null;
        try { return Long.parseLong(v.trim()); } catch (NumberFormatException x) {
            try { return (long) Double.parseDouble(v.trim()); } catch (NumberFormatException y) { return null; }
        }
    }

    static JsonPrimitive str(Object v) { return new JsonPrimitive(String.valueOf(v)); }

    // ---- dates ----
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm XXX",
            "yyyy-MM-dd", "dd.MM.yyyy", "dd/MM/yyyy"};

    /** ISO date with milliseconds and a numeric zone, e.g. 2025-03-01T10:00:00.000+0000. */
    static String iso(long millis) { return new SimpleDateFormat(PATTERNS[0], Locale.US).format(new Date(millis)); }

    static String day(long millis) { return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis)); }

    /** Parses the date forms the app sends; null when none fits. */
    static Long parseDate(String v) {
        if (v == null || v.isBlank()) return null;
        for (String p : PATTERNS) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
                f.setLenient(false);
                java.text.ParsePosition pos = new java.text.ParsePosition(0);
                Date d = f.parse(v.trim(), pos);
                if (d != null && pos.getIndex() == v.trim().length()) return d.getTime();
            } catch (IllegalArgumentException ignored) { }
        }
        Long n = toLong(v);
        return n != null && n > 100_000_000_000L ? n : null;
    }

    // ---- misc ----
    static String sha1(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static boolean luhn(String pan) {
        if (pan == null || !pan.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = pan.charAt(pan.length() - 1 - i) - '0';
            if ((i & 1) == 1) { d *= 2; if (d > 9) d -= 9; }
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String mask(String pan) {
        return pan == null || pan.length() < 8 ? pan : pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4);
    }

    // ---- PNG: a plain RGB image, with the digits of `digits` drawn in a 3x5 font ----
    private static final int[] FONT = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7292, 0x7BEF, 0x7BCF};

    static byte[] png(int w, int h, String digits, int seed) {
        int[] rgb = new int[w * h];
        int bg = 0xE0E8F0 ^ ((seed * 0x3A5F17) & 0x3F3F3F);
        java.util.Arrays.fill(rgb, bg);
        for (int x = 0; x < w; x++) { rgb[x] = 0x204060; rgb[(h - 1) * w + x] = 0x204060; }
        if (digits != null) {
            int scale = Math.max(1, Math.min(h / 7, w / (Math.max(1, digits.length()) * 4 + 1)));
            int x0 = (w - digits.length() * 4 * scale) / 2, y0 = (h - 5 * scale) / 2;
            for (int c = 0; c < digits.length(); c++) {
                char ch = digits.charAt(c);
                if (ch < '0' || ch > '9') continue;
                int g = FONT[ch - '0'];
                for (int r = 0; r < 5; r++) for (int col = 0; col < 3; col++) {
                    if ((g >> (14 - (r * 3 + col)) & 1) == 0) continue;
                    for (int dy = 0; dy < scale; dy++) for (int dx = 0; dx < scale; dx++) {
                        int x = x0 + (c * 4 + col) * scale + dx, y = y0 + r * scale + dy + ((c & 1) * scale / 2);
                        if (x >= 0 && x < w && y >= 0 && y < h) rgb[y * w + x] = 0x102030;
                    }
                }
            }
            for (int i = 0; i < w * h / 25; i++) rgb[(seed * 7919 + i * 104729) % (w * h)] = 0x808080; // noise
        }
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) { int p = rgb[y * w + x]; raw.write(p >> 16 & 255); raw.write(p >> 8 & 255); raw.write(p & 255); }
            }
            Deflater def = new Deflater();
            def.setInput(raw.toByteArray()); def.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!def.finished()) z.write(buf, 0, def.deflate(buf));
            def.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) { throw new IllegalStateException(e); }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t); out.write(data);
        CRC32 crc = new CRC32(); crc.update(t); crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    // ---- multipart/form-data: part name -> list of part bodies ----
    static java.util.Map<String, List<byte[]>> multipart(String contentType, byte[] body) {
        java.util.Map<String, List<byte[]>> out = new java.util.LinkedHashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) return out;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                String name = m.find() ? m.group(1) : "";
                int from = headEnd + 4, to = next - 2; // part data ends before CRLF--boundary
                out.computeIfAbsent(name, k -> new java.util.ArrayList<>()).add(java.util.Arrays.copyOfRange(body, from, Math.max(from, to)));
            }
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- PDF: one page of text lines in Helvetica ----
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 40 760 Td (").append(esc(title)).append(") Tj /F1 11 Tf");
        for (String l : lines) text.append(" 0 -18 Td (").append(esc(l)).append(") Tj");
        text.append(" ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offs = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offs[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offs) b.append(String.format("%010d 00000 n \n", off));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String esc(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : String.valueOf(s).toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') b.append('\\');
            b.append(c < 32 || c > 126 ? '?' : c);
        }
        return b.toString();
    }
}
