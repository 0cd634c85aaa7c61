/*
 * Stand-in for the app's backend, which cannot be had. Not the real service: a small in-memory
 * replacement written for the app's tests and start command. This file answers client
 * configuration, captcha, sign-up and password reset with one-time codes, OAuth tokens and the
 * signed-in user's own endpoints.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.backend.BackendServer.error;

/**
 * Registers on the given BackendServer the client configuration, captcha, one-time-code and OAuth
 * token routes, each behind Basic client credentials, plus the signed-in user's routes, all
 * reading and changing the server's one State. Sign-up and password reset take two calls: a check
 * route that issues a code (after the captcha, when captchaRequired is set) and a confirm route
 * that verifies it with checkOtp and returns tokens from a new session. Password grants count
 * wrong passwords and lock the user at the fifth. Refresh grants drop the old session and open a
 * new one.
 */
final class AuthArea {
    private static final int MAX_FAILED_LOGINS = 5;

    private AuthArea() {}

    static void register(BackendServer srv) {
        State st = srv.state;

        // ---- client configuration (Basic) ----
        // The app names the project by its location's url (scheme and host: two path segments once
        // the double slash is folded), else by the server's own address.
        srv.on("GET", "/api/v1/fields/client_configuration/{scheme}/{host}", c -> {
            c.basic();
            String name = c.var("scheme") + "//" + c.var("host");
            if (!st.projects.contains(name) && !name.equals(srv.baseUrl())) throw error(404, 404, "No project " + name);
            // One project configuration, served under each project's name.
            return Json.o("id", 100, "key", name, "name", name, "shortName", name, "leaf", true,
                    "params", st.projectConfig, "localizationMap", Map.of());
        });
        srv.on("GET", "/api/v1/extparams", c -> {
            c.basic();
            List<JsonObject> out = new ArrayList<>();
            st.extParams.forEach((k, v) -> out.add(Json.o("key", k, "value", v)));
            return out;
        });
        srv.on("GET", "/api/v1/fields/support", c -> {
            c.basic();
            List<String> keys = c.qs("key");
            String shortName = c.q("shortName");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : st.supportFields) {
                if (!keys.isEmpty() && !keys.contains(String.valueOf(f.get("key")))) continue;
                if (shortName != null && !shortName.equalsIgnoreCase(String.valueOf(f.get("shortName")))) continue;
                out.add(f);
            }
            return out;
        });

        // ---- captcha (Basic) ----
        srv.on("GET", "/api/captcha/urls", c -> {
            c.basic();
            return BackendServer.Reply.text(st.captchaRequired ? "/api/user/registration/check,/api/user/changePassword/check" : "");
        });
        srv.on("GET", "/api/captcha/type", c -> { c.basic(); return BackendServer.Reply.text("simple"); });
        srv.on("GET", "/api/captcha/timeout", c -> { c.basic(); return BackendServer.Reply.text("120000"); });
        srv.on("GET", "/api/captcha/site", c -> { c.basic(); return BackendServer.Reply.text("stand-in-site-key-simple-captcha"); });
        srv.on("GET", "/api/captcha/image", c -> {
            c.basic();
            String answer = st.newCode(5), session = UUID.randomUUID().toString().replace("-", "");
            st.captchas.put(session, answer);
            st.lastCaptcha = answer;
            System.out.println("[backend] captcha " + session + ": " + answer);
            BackendServer.Reply r = BackendServer.Reply.text(Base64.getEncoder().encodeToString(Json.png(160, 60, answer, st.random.nextInt(50))));
            r.headers.put("Set-Cookie", "JSESSIONID=" + session + "; Path=/; HttpOnly");
            return r;
        });

        // ---- sign-up and password reset with one-time codes (Basic) ----
        srv.on("GET", "/api/user/registration/check", c -> {
            c.basic();
            String username = c.q("username");
            if (username == null || username.replaceAll("[^0-9A-Za-z]", "").length() < 5)
                throw otpError(400, "BAD_REQUEST", "Enter a valid phone number or login", 2);
            checkCaptcha(st, c);
            st.issueOtp("register", norm(username), c.q("notificationType"));
            return Json.o("status", "OK", "message", "Code sent", "code", 0);
        });
        srv.on("GET", "/api/user/changePassword/check", c -> {
            c.basic();
            checkCaptcha(st, c);
            State.User u = st.userByLogin(norm(c.q("username")));
            if (u == null) throw otpError(404, "NOT_FOUND", "User not found", 12005);
            st.issueOtp("reset", u.login, c.q("notificationType"));
            return Json.o("status", "OK", "message", "Code sent", "code", 0);
        });
        srv.on("POST", "/api/user/registration/confirm", c -> {
            c.basic();
            String login = norm(c.form("username")), password = c.form("password");
            String bad = st.checkOtp("register", login, c.form("code"));
            if (bad != null) throw otpError(400, "BAD_REQUEST", bad, 11);
            State.User u = st.userByLogin(login);
            boolean update = "true".equals(c.form("justUpdate"));
            if (u != null && !update) throw otpError(400, "BAD_REQUEST", "User is already registered [9000]", 9);
            if (password == null || password.length() < 6) throw otpError(400, "BAD_REQUEST", "Password must have at least 6 characters", 10);
            if (u == null) u = st.newUser(login, password);
            u.password = password; u.locked = false; u.failedLogins = 0;
            Long city = Json.toLong(c.form("cityId"));
            if (city != null && city > 0) u.cityId = city;
            if (c.form("firstName") != null) u.firstName = c.form("firstName");
            if (c.form("lastName") != null) u.lastName = c.form("lastName");
            if (c.form("patronymicName") != null) u.patronymic = c.form("patronymicName");
            if (c.form("email") != null) u.email = c.form("email");
            if (c.form("phone") != null) u.phone = c.form("phone");
            Long gender = Json.toLong(c.form("gender"));
            if (gender != null) u.gender = gender.intValue();
            if (c.form("nationalId") != null) u.params.put("nationalId", c.form("nationalId"));
            if ("true".equals(c.form("createPassenger")) && u.firstName != null) {
                State.Person p = new State.Person();
                p.id = st.nextId(); p.userId = u.id; p.firstName = u.firstName; p.lastName = u.lastName; p.patronymic = u.patronymic;
                p.gender = u.gender; p.email = u.email; p.phone = u.phone; p.docNumber = c.form("documentId");
                p.nationalityId = Json.toLong(c.form("nationality"));
                p.profileId = c.form("profileId");
                st.persons.put(p.id, p);
                u.params.put("main_person_id", String.valueOf(p.id));
            }
            return tokens(st.newSession(u));
        });
        srv.on("POST", "/api/user/changePassword/confirm", c -> {
            c.basic();
            State.User u = st.userByLogin(norm(c.form("username")));
            if (u == null) throw otpError(404, "NOT_FOUND", "User not found", 12005);
            String bad = st.checkOtp("reset", u.login, c.form("code"));
            if (bad != null) throw otpError(400, "BAD_REQUEST", bad, 11);
            String password = c.form("password");
            if (password == null || password.length() < 6) throw otpError(400, "BAD_REQUEST", "Password must have at least 6 characters", 10);
            u.password = password; u.locked = false; u.failedLogins = 0;
            st.dropSessions(u.id);
            return tokens(st.newSession(u));
        });

        // ---- OAuth token (Basic client credentials) ----
        srv.on("POST", "/oauth/token", c -> {
            c.basic();
            String grant = c.form("grant_type");
            if ("refresh_token".equals(grant)) {
                State.Session old = st.byRefresh.remove(String.valueOf(c.form("refresh_token")));
                if (old == null || !st.users.containsKey(old.userId)) throw tokenError(400, "Invalid refresh token", 4, null);
                st.byAccess.remove(old.access);
                return tokens(st.newSession(st.users.get(old.userId)));
            }
            if (!"password".equals(grant)) throw tokenError(400, "Unsupported grant type: " + grant, 5, null);
            State.User u = st.userByLogin(norm(c.form("username")));
            if (u == null) throw tokenError(400, "Bad credentials", 3, null);
            if (u.locked) throw tokenError(400, "User is locked after too many failed attempts; reset the password", 2, 0);
            if (!u.password.equals(c.form("password"))) {
                u.failedLogins++;
                if (u.failedLogins >= MAX_FAILED_LOGINS) { u.locked = true; throw tokenError(400, "User is locked after too many failed attempts; reset the password", 2, 0); }
                throw tokenError(400, "Bad credentials", 1, MAX_FAILED_LOGINS - u.failedLogins);
            }
            u.failedLogins = 0;
            Long city = Json.toLong(c.form("cityId"));
            if (city != null && city > 0) u.cityId = city;
            return tokens(st.newSession(u));
        });

        // ---- the signed-in user (Bearer) ----
        srv.on("GET", "/api/v2/user", c -> profile(c.user()));
        srv.on("POST", "/api/v2/user/edit", c -> {
            State.User u = c.user();
            JsonObject b = c.jo();
            String email = Json.s(b, "email");
            if (email != null && !email.isBlank() && !email.equalsIgnoreCase(String.valueOf(u.email))) {
                String bad = st.checkOtp("contact", email, Json.s(b, "params", "emailCode"));
                if (bad != null) throw error(400, 11, "E-mail not confirmed: " + bad);
                u.email = email;
            }
            if (Json.s(b, "firstName") != null) u.firstName = Json.s(b, "firstName");
            if (Json.s(b, "lastName") != null) u.lastName = Json.s(b, "lastName");
            if (Json.s(b, "patronymicName") != null) u.patronymic = Json.s(b, "patronymicName");
            if (Json.s(b, "phone") != null) u.phone = Json.s(b, "phone");
            if (Json.l(b, "gender") != null) u.gender = Json.l(b, "gender").intValue();
            JsonElement params = Json.at(b, "params");
            if (params != null && params.isJsonObject())
                for (Map.Entry<String, JsonElement> e : params.getAsJsonObject().entrySet())
                    if (!e.getKey().equals("emailCode") && e.getValue().isJsonPrimitive()) u.params.put(e.getKey(), e.getValue().getAsString());
            return profile(u);
        });
        srv.on("GET", "/api/v2/user/fields", c -> Json.o("fields", userFields(st, c.user())));
        srv.on("POST", "/api/v2/user/fields", c -> {
            State.User u = c.user();
            List<Long> ids = ids(c.jo());
            for (Long id : ids) if (findField(st.supportFields, id) == null) throw error(400, 400, "Unknown field " + id);
            u.fieldIds.clear(); u.fieldIds.addAll(ids);
            return Json.o("fields", userFields(st, u));
        });
        srv.on("POST", "/api/v2/user/fields/delete", c -> {
            State.User u = c.user();
            u.fieldIds.removeAll(ids(c.jo()));
            return Json.o("fields", userFields(st, u));
        });
        srv.on("POST", "/api/v2/user/token", c -> {
            State.User u = c.user();
            JsonObject b = c.jo();
            if (Json.s(b, "token") == null || Json.s(b, "token").isBlank()) throw error(400, 400, "token is required");
            u.fcmToken = Json.s(b, "token");
            return b;
        });
        srv.on("ANY", "/logout", c -> {
            State.Session s = c.session();
            if (s == null) c.user(); // 401
            st.byAccess.remove(s.access); st.byRefresh.remove(s.refresh);
            return Json.o("status", "OK", "message", "Logged out");
        });
        srv.on("POST", "/api/v2/user/changePassword/myPassword", c -> {
            State.User u = c.user();
            JsonObject b = c.jo();
            if (!u.password.equals(Json.s(b, "oldPassword"))) throw error(400, 13, "The current password is wrong");
            String pw = Json.s(b, "password");
            if (pw == null || pw.length() < 6) throw error(400, 10, "Password must have at least 6 characters");
            u.password = pw;
            return Json.o("status", "OK");
        });
        srv.on("POST", "/api/v2/user/changeContactDetailsCode/send", c -> {
            c.user();
            JsonObject b = c.jo();
            String to = Json.s(b, "email") != null ? Json.s(b, "email") : Json.s(b, "phone");
            if (to == null || to.isBlank()) throw error(400, 400, "email or phone is required");
            st.issueOtp("contact", to, Json.s(b, "notificationType"));
            return Json.o("status", "OK");
        });
        srv.on("GET", "/api/v2/user/remove/code", c -> {
            State.User u = c.user();
            st.issueOtp("delete", u.login, c.q("notificationType"));
            return Json.o("status", "OK");
        });
        srv.on("POST", "/api/v2/user/delete", c -> {
            State.User u = c.user();
            String bad = st.checkOtp("delete", u.login, c.q("code"));
            if (bad != null) throw error(400, 11, bad);
            st.dropSessions(u.id);
            st.accounts.values().removeIf(a -> a.userId == u.id);
            st.tags.values().removeIf(t -> t.userId == u.id);
            st.persons.values().removeIf(p -> p.userId == u.id);
            st.subscriptions.values().removeIf(s -> s.userId == u.id);
            st.users.remove(u.id);
            return Json.o("status", "OK", "message", "User deleted");
        });
        srv.on("POST", "/api/v2/users/sendContactUsEmail", c -> {
            State.User u = c.userOrNull();
            JsonObject b = c.jo();
            if (Json.s(b, "comment") == null || Json.s(b, "comment").isBlank()) throw error(400, 400, "comment is required");
            Map<String, String> a = new LinkedHashMap<>();
            a.put("kind", "contact-us"); a.put("user", u == null ? "" : u.login); a.put("name", Json.s(b, "firstName"));
            a.put("email", Json.s(b, "email")); a.put("text", Json.s(b, "comment")); a.put("project", c.q("project"));
            st.appeals.add(a);
            return Json.o("status", "OK");
        });
    }

    static String norm(String login) { return login == null ? null : login.trim().replaceAll("^\\+", "").replaceAll("[\\s()-]", ""); }

    private static void checkCaptcha(State st, BackendServer.Call c) {
        if (!st.captchaRequired) return;
        String session = c.cookie("JSESSIONID"), answer = session == null ? null : st.captchas.remove(session);
        if (answer == null || !answer.equals(c.q("captcha-response"))) throw otpError(400, "BAD_REQUEST", "Wrong or missing captcha", 3);
    }

    private static BackendServer.ApiError otpError(int http, String status, String message, int code) {
        return new BackendServer.ApiError(http, Json.o("status", status, "message", message, "code", code, "error", message));
    }

    private static BackendServer.ApiError tokenError(int http, String message, int code, Integer remaining) {
        return new BackendServer.ApiError(http, Json.o("error", "invalid_grant", "error_description", message, "message", message,
                "code", code, "remainingAttempts", remaining));
    }

    static JsonObject tokens(State.Session s) {
        return Json.o("status", "OK", "access_token", s.access, "refresh_token", s.refresh, "token_type", "bearer",
                "expires_in", (s.expires - System.currentTimeMillis()) / 1000, "scope", "read write trust");
    }

    static JsonObject profile(State.User u) {
        List<String> roles = new ArrayList<>(List.of("ROLE_USER"));
        if (u.driver) roles.add("ROLE_DRIVER");
        Map<String, String> params = new LinkedHashMap<>(u.params);
        params.put("cityId", String.valueOf(u.cityId));
        return Json.o("id", u.id, "login", u.login, "firstName", u.firstName, "lastName", u.lastName, "patronymicName", u.patronymic,
                "email", u.email, "phone", u.phone, "gender", u.gender, "status", "1", "authList", roles,
                "groups", List.of(Json.o("id", u.driver ? "2" : "1", "name", u.driver ? "drivers" : "passengers")), "params", params);
    }

    private static List<Long> ids(JsonObject b) {
        List<Long> out = new ArrayList<>();
        JsonElement f = Json.at(b, "fields");
        if (f != null && f.isJsonArray()) for (JsonElement e : f.getAsJsonArray()) { Long id = Json.l(e, "id"); if (id != null) out.add(id); }
        return out;
    }

    private static JsonArray userFields(State st, State.User u) {
        JsonArray a = new JsonArray();
        for (Long id : u.fieldIds) { Map<String, Object> f = findField(st.supportFields, id); if (f != null) a.add(Json.GSON.toJsonTree(f)); }
        return a;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> findField(List<Map<String, Object>> fields, long id) {
        for (Map<String, Object> f : fields) {
            if (((Number) f.get("id")).longValue() == id) return f;
            Object kids = f.get("entityObjectFields");
            if (kids instanceof List) { Map<String, Object> k = findField((List<Map<String, Object>>) kids, id); if (k != null) return k; }
        }
        return null;
    }
}
