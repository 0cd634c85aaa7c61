/*
 * Stand-in for the app's backend, which cannot be had. Not the real service: a small in-memory
 * replacement written for the app's tests and start command. It answers the endpoints the app's
 * Retrofit interfaces declare, on 127.0.0.1 only, with state held in memory. One-time codes are
 * printed to this server's log and kept for lastOtp(); nothing is sent anywhere.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start(int)} (0 = any free port); {@link #baseUrl()} is what the app's host
 * setting points at. Clients authenticate with Basic {@link #CLIENT_ID}:{@link #CLIENT_SECRET};
 * the seeded user is {@link #DEMO_LOGIN} / {@link #DEMO_PASSWORD}.
 */
public final class BackendServer {
    public static final String CLIENT_ID = "mobile";
    public static final String CLIENT_SECRET = "mobile-secret";
    public static final String DEMO_LOGIN = "10000000001";
    public static final String DEMO_PASSWORD = "demo1234";
    /** A second seeded user (same password, no history): a valid phone number, as the number screen asks ({@link #DEMO_LOGIN} is not one). */
    public static final String PHONE_LOGIN = "12025550100";
    public static final int DEFAULT_PORT = 8089;

    final State state = new State();
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private DatagramSocket ntp;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        AuthArea.register(this);
        WalletArea.register(this);
        TicketsArea.register(this);
        InfoArea.register(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        s.startNtp();
        System.out.println("[backend] stand-in listening on " + s.baseUrl());
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** UDP port of the small SNTP responder (server time), or -1 when it could not bind. */
    public int ntpPort() { return ntp == null ? -1 : ntp.getLocalPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (ntp != null) ntp.close();
    }

    /** The last one-time code issued for a login, phone or e-mail (null when none). */
    public String lastOtp(String phoneOrLogin) {
        if (phoneOrLogin == null) return null;
        synchronized (state) {
            String code = state.lastOtp.get(phoneOrLogin.toLowerCase());
            return code != null ? code : state.lastOtp.get(AuthArea.norm(phoneOrLogin).toLowerCase());
        }
    }

    /** The channel (notificationType) the last code to a login was asked for on, or null for the default. */
    public String lastChannel(String login) { synchronized (state) { return state.lastChannel.get(login.toLowerCase()); } }

    /** The answer of the last captcha image served. */
    public String lastCaptcha() { synchronized (state) { return state.lastCaptcha; } }

    /** Whether registration and password reset ask for a captcha (default true). */
    public void setCaptchaRequired(boolean required) { synchronized (state) { state.captchaRequired = required; } }

    /** Ends every access token, so the next Bearer call gets 401 (refresh tokens stay valid). */
    public void expireTokens() { synchronized (state) { state.byAccess.clear(); } }

    /** Takes a country (by its short name) out of the support fields the app lists. */
    public void removeCountry(String shortName) { synchronized (state) { state.supportFields.removeIf(f -> shortName.equals(f.get("shortName"))); } }

    public static void main(String[] a) throws Exception {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : DEFAULT_PORT;
        BackendServer s = start(port);
        System.out.println("[backend] client " + CLIENT_ID + ":" + CLIENT_SECRET + ", user " + DEMO_LOGIN + " / " + DEMO_PASSWORD
                + ", sntp on udp " + s.ntpPort());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    interface Handler { Object handle(Call c) throws Exception; }

    private static final class Route {
        final String method; final String[] parts; final Handler handler;
        Route(String method, String pattern, Handler handler) { this.method = method; this.parts = pattern.split("/"); this.handler = handler; }
    }

    /** Registers a handler; pattern segments written {name} are path variables. "ANY" matches every method. */
    void on(String method, String pattern, Handler h) { routes.add(new Route(method, pattern, h)); }

    /** An error answer; the body carries message, error, code and status as the app's error DTOs read them. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final JsonObject body;
        ApiError(int status, JsonObject body) { super(Json.s(body, "message")); this.status = status; this.body = body; }
    }

    static ApiError error(int status, int code, String message) {
        return new ApiError(status, Json.o("error", reason(status), "message", message, "code", code, "status", status));
    }

    static String reason(int status) {
        switch (status) {
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 409: return "Conflict";
            default: return "Error";
        }
    }

    /** A non-JSON answer. */
    static final class Reply {
        int status = 200; String type; byte[] body; final Map<String, String> headers = new LinkedHashMap<>();
        static Reply of(String type, byte[] body) { Reply r = new Reply(); r.type = type; r.body = body; return r; }
        static Reply text(String text) { return of("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8)); }
        static Reply html(String html) { return of("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)); }
        static Reply redirect(String url) { Reply r = html("<a href=\"" + url + "\">continue</a>"); r.status = 302; r.headers.put("Location", url); return r; }
    }

    /** One request: parsed query, path variables, body forms, authentication. */
    final class Call {
        final String method, path; final Headers headers; final byte[] body;
        final Map<String, List<String>> query; final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, String> setHeaders = new LinkedHashMap<>();
        private Map<String, List<String>> form; private JsonElement json; private Map<String, List<byte[]>> parts;

        Call(String method, String path, String rawQuery, Headers headers, byte[] body) {
            this.method = method; this.path = path; this.headers = headers; this.body = body; this.query = decode(rawQuery);
        }

        String q(String name) { List<String> v = query.get(name); return v == null || v.isEmpty() ? null : v.get(0); }
        List<String> qs(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) for (String x : v.split(",")) if (!x.isBlank()) out.add(x.trim());
            return out;
        }
        String var(String name) { return vars.get(name); }
        long varLong(String name) {
            Long v = Json.toLong(vars.get(name));
            if (v == null) throw error(400, 400, "Bad id: " + vars.get(name));
            return v;
        }
        String header(String name) { return headers.getFirst(name); }
        String base() { return baseUrl(); }

        String form(String name) {
            if (form == null) form = decode(new String(body, StandardCharsets.UTF_8));
            List<String> v = form.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        JsonElement json() {
            if (json == null) {
                try { json = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)); }
                catch (RuntimeException e) { throw error(400, 400, "Body is not JSON"); }
            }
            return json;
        }

        JsonObject jo() { JsonElement e = json(); return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(); }

        /** Multipart parts by name; each value is the part's bytes. */
        Map<String, List<byte[]>> parts() {
            if (parts == null) parts = Json.multipart(header("Content-Type"), body);
            return parts;
        }
        String part(String name) {
            List<byte[]> v = parts().get(name);
            return v == null || v.isEmpty() ? null : new String(v.get(0), StandardCharsets.UTF_8);
        }

        String cookie(String name) {
            for (String h : headers.getOrDefault("Cookie", List.of()))
                for (String c : h.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) return kv[1];
                }
            return null;
        }

        /** Requires Basic client credentials. */
        void basic() {
            String h = header("Authorization");
            if (h != null && h.startsWith("Basic ")) {
                try {
                    String[] cs = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
                    if (cs.length == 2 && cs[1].equals(state.clients.get(cs[0]))) return;
                } catch (IllegalArgumentException ignored) { }
            }
            throw new ApiError(401, Json.o("error", "invalid_client", "error_description", "Bad client credentials",
                    "message", "Bad client credentials", "code", 401, "status", 401));
        }

        State.Session session() {
            String h = header("Authorization");
            State.Session s = h != null && h.startsWith("Bearer ") ? state.byAccess.get(h.substring(7).trim()) : null;
            if (s != null && s.expires < System.currentTimeMillis()) { state.byAccess.remove(s.access); s = null; }
            return s == null || !state.users.containsKey(s.userId) ? null : s;
        }

        /** Requires a valid Bearer token; 401 otherwise. */
        State.User user() {
            State.Session s = session();
            if (s == null) throw new ApiError(401, Json.o("error", "invalid_token", "error_description", "Access token is missing, unknown or expired",
                    "message", "Access token is missing, unknown or expired", "code", 401, "status", 401));
            return state.users.get(s.userId);
        }

        State.User userOrNull() { State.Session s = session(); return s == null ? null : state.users.get(s.userId); }
    }

    private static Map<String, List<String>> decode(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            String k = URLDecoder.decode(kv[0], StandardCharsets.UTF_8), v = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        Call call = new Call(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
        int status; byte[] out; String type = "application/json; charset=utf-8";
        Map<String, String> extra = call.setHeaders;
        try {
            Handler h = match(call);
            if (h == null) {
                System.err.println("[backend] 404 unknown endpoint: " + method + " " + ex.getRequestURI());
                throw error(404, 404, "No endpoint " + method + " " + path + " in the backend stand-in");
            }
            Object result;
            synchronized (state) { result = h.handle(call); }
            if (result instanceof Reply) {
                Reply r = (Reply) result;
                status = r.status; out = r.body; type = r.type; extra.putAll(r.headers);
            } else {
                status = 200;
                out = Json.GSON.toJson(result == null ? Json.o("status", "OK") : result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status; out = Json.GSON.toJson(e.body).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            System.err.println("[backend] 500 on " + method + " " + path + ": " + e);
            e.printStackTrace();
            status = 500; out = Json.GSON.toJson(Json.o("error", "Internal Server Error", "message", String.valueOf(e), "code", 500, "status", 500)).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[backend] " + method + " " + path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        extra.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Handler match(Call c) {
        String[] parts = c.path.split("/");
        for (Route r : routes) {
            if (!r.method.equals("ANY") && !r.method.equals(c.method)) continue;
            if (r.parts.length != parts.length) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String p = r.parts[i];
                if (p.startsWith("{") && p.endsWith("}")) vars.put(p.substring(1, p.length() - 1), URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
                else ok = p.equals(parts[i]);
            }
            if (ok) { c.vars.putAll(vars); return r.handler; }
        }
        return null;
    }

    // ---------------------------------------------------------------- server time (SNTP)

    private void startNtp() {
        try {
            try { ntp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port())); }
            catch (IOException busy) { ntp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)); }
        } catch (IOException e) { System.err.println("[backend] no SNTP responder: " + e); return; }
        Thread t = new Thread(() -> {
            byte[] buf = new byte[48];
            while (!ntp.isClosed()) {
                try {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    ntp.receive(p);
                    byte[] r = new byte[48];
                    r[0] = 0x24; r[1] = 1; r[2] = buf[2]; r[3] = (byte) 0xEC; // LI 0, v4, server; stratum 1
                    System.arraycopy(buf, 40, r, 24, 8);                       // originate = client's transmit
                    long now = System.currentTimeMillis();
                    ntpTime(r, 16, now); ntpTime(r, 32, now); ntpTime(r, 40, now);
                    ntp.send(new DatagramPacket(r, 48, p.getSocketAddress()));
                } catch (IOException e) { if (!ntp.isClosed()) System.err.println("[backend] sntp: " + e); }
            }
        }, "backend-sntp");
        t.setDaemon(true);
        t.start();
    }

    private static void ntpTime(byte[] b, int off, long millis) {
        long secs = millis / 1000 + 2_208_988_800L, frac = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) { b[off + i] = (byte) (secs >> (24 - 8 * i)); b[off + 4 + i] = (byte) (frac >> (24 - 8 * i)); }
    }

    /**
     * An unpaid trip on the login's first card: an OPEN authorisation of these cents, a debt until
     * the card is white-listed (api/v2/acl with a mask), which closes it. Returns the event id.
     */
    public long openAuthorisation(String login, long cents) {
        synchronized (state) {
            State.User u = state.userByLogin(AuthArea.norm(login));
            State.Tag card = null;
            for (State.Tag t : state.tags.values()) if (t.userId == u.id) { card = t; break; }
            State.Event e = state.newEvent(u, "AUTHORIZATION", 41, cents, state.accounts.get(card.accountId), card);
            e.status = "OPEN"; e.name = "Unpaid trip"; e.fareId = 301L; e.deviceNum = "BUS-10-1";
            return e.id;
        }
    }

    /** A round-trip fare (id 305) on both cities' routes, the kind a scanned vehicle code pays. Returns its id. */
    public long addRoundTripFare() {
        synchronized (state) {
            State.Fare f = new State.Fare();
            f.id = 305; f.price = 250; f.shortName = "RETURN"; f.name = "Return trip"; f.description = "There and back on one route";
            f.cityIds.add(State.CITY_NORTH); f.cityIds.add(State.CITY_SOUTH); f.roundTrip = true;
            state.fares.put(f.id, f);
            return f.id;
        }
    }

    /** The appeals and contact letters received so far (kind, user, text, ...). */
    public List<Map<String, String>> appeals() { synchronized (state) { return new ArrayList<>(state.appeals); } }
}
