/*
 * Stand-in for the app's backend, which cannot be had. Not the real service: a small in-memory
 * replacement written for the app's tests and start command. This file answers news, quizzes,
 * points of interest and binaries (images), routes, stops, vehicles and live tracking, the
 * driver's summary, shifts and work-order checklists, and appeals.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static stubs.backend.BackendServer.error;

final class InfoArea {
    private static final long LAP_MILLIS = 20 * 60_000L; // a vehicle runs its route end to end in 20 minutes

    private InfoArea() {}

    static void register(BackendServer srv) {
        State st = srv.state;

        // ---- news, quizzes, points of interest, binaries ----
        srv.on("GET", "/api/v2/assets/all", c -> {
            c.user();
            int type = Json.toLong(c.q("type")) == null ? 1 : Json.toLong(c.q("type")).intValue();
            List<String> fields = c.qs("fieldIds");
            List<JsonObject> out = new ArrayList<>();
            for (State.Asset a : st.assets.values()) {
                if (a.type != type || !fields.isEmpty() && !fields.contains(String.valueOf(a.fieldId))) continue;
                out.add(type == 2 ? quiz(a) : news(a));
            }
            int size = WalletArea.size(c.q("page_size")), page = WalletArea.page(c.q("page"));
            return Json.o("content", WalletArea.slice(out, page, size), "totalElements", out.size());
        });
        srv.on("GET", "/api/v2/assets/pointsOfInterest", c -> {
            c.user();
            List<String> cities = c.qs("city");
            List<JsonObject> out = new ArrayList<>();
            for (State.Asset a : st.assets.values()) {
                if (a.type != 3 || !cities.isEmpty() && !cities.contains(String.valueOf(a.fieldId))) continue;
                out.add(Json.o("id", String.valueOf(a.id), "status", a.status, "params", a.params, "titleLocalized", a.title, "descriptionLocalized", a.description));
            }
            return out;
        });
        srv.on("GET", "/api/v2/assets/{id}", c -> {
            c.user();
            State.Asset a = st.assets.get(c.varLong("id"));
            if (a == null || a.type != 1) throw error(404, 100500, "Asset id " + c.var("id") + " not found");
            return news(a);
        });
        srv.on("GET", "/api/v2/binaries/{id}/download", c -> {
            c.user();
            byte[] b = st.binaries.get(c.varLong("id"));
            if (b == null) throw error(404, 404, "Binary " + c.var("id") + " not found");
            return BackendServer.Reply.of(b.length > 0 && b[0] == '[' ? "application/json" : "image/png", b);
        });

        // ---- routes, stops, vehicles, tracking ----
        srv.on("GET", "/api/v2/services", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (State.Route r : routes(st, c.qs("fieldIds"))) out.add(route(st, r, true));
            return Json.o("content", WalletArea.slice(out, WalletArea.page(c.q("page")), WalletArea.size(c.q("page_size"))));
        });
        srv.on("GET", "/api/v2/services/stops", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (State.Route r : routes(st, c.qs("fieldIds"))) for (int i = 0; i < r.stops.size(); i++) {
                State.Stop s = st.stops.get(r.stops.get(i));
                out.add(Json.o("id", s.id, "type", 1, "name", s.name, "shortName", s.name, "description", "Route " + r.shortName,
                        "address", s.name, "placeId", String.valueOf(s.id), "latlon", latlon(s.lat, s.lon), "seqno", i + 1, "active", true));
            }
            return Json.o("content", WalletArea.slice(out, WalletArea.page(c.q("page")), WalletArea.size(c.q("page_size"))));
        });
        srv.on("GET", "/api/v2/services/devices", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (State.Route r : routes(st, c.qs("fieldIds"))) for (State.Vehicle v : st.vehicles.values()) if (v.routeId == r.id) out.add(vehicle(st, v));
            return Json.o("content", WalletArea.slice(out, WalletArea.page(c.q("page")), WalletArea.size(c.q("page_size"))));
        });
        srv.on("GET", "/api/v2/servicePoints/tracking", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (State.Route r : routes(st, c.qs("cityId"))) for (State.Vehicle v : st.vehicles.values()) if (v.routeId == r.id) out.add(vehicle(st, v));
            return out;
        });

        // ---- driver: summary, shifts, work-order checklists ----
        srv.on("GET", "/api/v2/users/summary", c -> {
            State.User u = driver(c);
            Long from = Json.parseDate(c.q("targetDate_from")), to = Json.parseDate(c.q("targetDate_to"));
            TreeSet<String> dates = new TreeSet<>();
            Map<String, List<JsonObject>> data = new LinkedHashMap<>();
            for (State.Summary s : st.summaries.values()) {
                if (s.userId != u.id || from != null && s.start < from || to != null && s.start > to) continue;
                dates.add(s.day);
                data.computeIfAbsent(s.day, k -> new ArrayList<>()).add(summary(st, s));
            }
            return Json.o("dates", new ArrayList<>(dates), "content", List.of(Json.o("userId", String.valueOf(u.id), "data", data)));
        });
        srv.on("GET", "/api/v2/workOrders/slice", c -> {
            State.User u = driver(c);
            Long from = Json.parseDate(c.q("started_date_from")), to = Json.parseDate(c.q("started_date_to"));
            Long who = Json.toLong(c.q("userIds"));
            if (who != null && who != u.id) throw error(403, 403, "Shifts of other users are not visible");
            List<JsonObject> out = new ArrayList<>();
            for (State.Shift s : st.shifts.values()) {
                if (s.userId != u.id || from != null && s.start < from || to != null && s.start > to) continue;
                State.Route r = st.routes.get(s.routeId);
                out.add(0, Json.o("id", String.valueOf(s.id), "createdDate", Json.iso(s.created), "startDate", Json.iso(s.start),
                        "endDate", s.end == null ? null : Json.iso(s.end), "status", String.valueOf(s.status), "params", Json.o("shift_number", s.number),
                        "merchantDTO", Json.o("login", "depot", "localizationMap", Json.o("en", "Northport depot")),
                        "service", Json.o("id", String.valueOf(r.id), "shortName", r.shortName, "name", r.name, "localizationMap", Json.o("en", r.name))));
            }
            int size = WalletArea.size(c.q("page_size")), page = WalletArea.page(c.q("page"));
            return Json.o("content", WalletArea.slice(out, page, size), "number", page, "size", size, "last", (page + 1) * size >= out.size());
        });
        srv.on("GET", "/api/v2/workOrders/{id}", c -> {
            State.Summary s = ownSummary(st, driver(c), c.varLong("id"));
            List<JsonObject> fields = new ArrayList<>();
            for (int i = 0; i < st.checklist.size(); i++)
                fields.add(Json.o("id", String.valueOf(s.id * 10 + i), "key", "quiz_question", "name", "q" + (i + 1), "shortName", "q" + (i + 1),
                        "leaf", true, "stringV", i == 0 ? "photo" : null, "localizationMap", Json.o("en", st.checklist.get(i)),
                        "params", Json.o("type", "yes_no", "photo", i == 0 ? "required" : "optional")));
            return Json.o("id", String.valueOf(s.id), "status", String.valueOf(s.checked), "fields", fields);
        });
        srv.on("POST", "/api/v2/workOrders/process/{id}", c -> {
            State.Summary s = ownSummary(st, driver(c), c.varLong("id"));
            String status = c.part("status");
            if (!"1".equals(status) && !"6".equals(status)) throw error(400, 400, "status must be 1 (approve) or 6 (reject)");
            if (s.checked != 0) throw error(409, 409, "The checklist was already submitted");
            String comments = c.part("comments");
            if ("6".equals(status) && (comments == null || comments.isBlank())) throw error(400, 400, "A rejection needs a comment");
            for (Map.Entry<String, List<byte[]>> p : c.parts().entrySet()) {
                if (p.getKey().equals("files")) s.photos += p.getValue().size();
                else if (!p.getKey().equals("status") && !p.getKey().isEmpty()) s.answers.put(p.getKey(), new String(p.getValue().get(0), StandardCharsets.UTF_8));
            }
            s.checked = Integer.parseInt(status);
            return Json.o("status", "OK", "id", String.valueOf(s.id), "checklistStatus", s.checked, "photos", s.photos);
        });

        // ---- contact-us letters (the suggestion form): kept with the appeals ----
        srv.on("POST", "/api/v2/users/sendContactUsEmail", c -> {
            State.User u = c.user();
            JsonObject b = c.jo();
            String text = Json.s(b, "comment");
            if (text == null || text.isBlank()) throw error(400, 400, "The letter is empty");
            Map<String, String> a = new LinkedHashMap<>();
            a.put("kind", "contact"); a.put("user", u.login); a.put("name", Json.s(b, "firstName")); a.put("email", Json.s(b, "email"));
            a.put("text", text); a.put("project", c.q("project")); a.put("id", String.valueOf(st.nextId()));
            st.appeals.add(a);
            System.out.println("[backend] contact letter " + a.get("id") + " from " + a.get("email") + ": " + text);
            return null;
        });

        // ---- appeals ----
        srv.on("POST", "/api/v2/appeals/send", c -> {
            State.User u = c.user();
            Map<String, String> a = new LinkedHashMap<>();
            for (Map.Entry<String, List<byte[]>> p : c.parts().entrySet()) a.put(p.getKey(), new String(p.getValue().get(0), StandardCharsets.UTF_8));
            if (a.get("text") == null || a.get("text").isBlank()) throw error(400, 400, "The appeal text is empty");
            a.put("user", u.login); a.put("id", String.valueOf(st.nextId())); a.put("date", Json.iso(System.currentTimeMillis()));
            st.appeals.add(a);
            System.out.println("[backend] appeal " + a.get("id") + " from " + u.login + ": " + a.get("text"));
            return Json.o("status", "OK", "id", a.get("id"));
        });
    }

    private static State.User driver(BackendServer.Call c) {
        State.User u = c.user();
        if (!u.driver) throw error(403, 403, "Only drivers have work orders");
        return u;
    }

    private static State.Summary ownSummary(State st, State.User u, long id) {
        State.Summary s = st.summaries.get(id);
        if (s == null || s.userId != u.id) throw error(404, 404, "Work order " + id + " not found");
        return s;
    }

    private static JsonObject latlon(double lat, double lon) { return Json.o("x", lat, "y", lon); }

    private static JsonObject news(State.Asset a) {
        return Json.o("id", a.id, "createdDate", Json.iso(a.created), "startDate", Json.iso(a.start), "endDate", Json.iso(a.end),
                "publishDate", Json.iso(a.start), "status", a.status, "params", a.params,
                "title", Json.GSON.toJson(a.title), "description", Json.GSON.toJson(a.description));
    }

    private static JsonObject quiz(State.Asset a) {
        List<JsonObject> fields = new ArrayList<>();
        for (int i = 0; i < a.questions.size(); i++)
            fields.add(Json.o("id", a.id * 10 + i, "key", "quiz_question", "name", "q" + (i + 1), "shortName", "q" + (i + 1), "leaf", true,
                    "params", Json.o("type", "yes_no"), "localizationMap", Json.o("en", a.questions.get(i))));
        return Json.o("id", String.valueOf(a.id), "fields", fields, "startDate", Json.iso(a.start), "endDate", Json.iso(a.end),
                "status", a.status, "params", a.params, "title", Json.GSON.toJson(a.title));
    }

    private static List<State.Route> routes(State st, List<String> cities) {
        List<State.Route> out = new ArrayList<>();
        for (State.Route r : st.routes.values()) if (cities.isEmpty() || cities.contains(String.valueOf(r.cityId))) out.add(r);
        return out;
    }

    private static JsonObject route(State st, State.Route r, boolean withStops) {
        List<JsonObject> stps = new ArrayList<>();
        if (withStops) for (int i = 0; i < r.stops.size(); i++) {
            State.Stop s = st.stops.get(r.stops.get(i));
            boolean terminal = i == 0 || i == r.stops.size() - 1;
            stps.add(Json.o("id", s.id * 10 + r.id % 10, "seqno", i + 1, "latlon", latlon(s.lat, s.lon), "serviceTripPoint", Json.o("id", s.id,
                    "shortName", s.name, "name", s.name, "latlon", latlon(s.lat, s.lon), "active", true, "localizationMap", Json.o("en", s.name),
                    "params", Json.o("finalRouteIds", terminal ? String.valueOf(r.id) : null))));
        }
        return Json.o("id", r.id, "shortName", r.shortName, "name", r.name, "description", "City route " + r.shortName, "active", true,
                "serviceStps", withStops ? stps : null, "localizationMap", Json.o("en", r.name),
                "params", Json.o("transportType", r.transportType, "cityId", String.valueOf(r.cityId)));
    }

    /** A vehicle with its position now: it runs back and forth along its route's stops. */
    private static JsonObject vehicle(State st, State.Vehicle v) {
        State.Route r = st.routes.get(v.routeId);
        int n = r.stops.size();
        double f = ((System.currentTimeMillis() + v.phaseMs) % (2 * LAP_MILLIS)) / (double) LAP_MILLIS; // 0..2
        double along = (f <= 1 ? f : 2 - f) * (n - 1);
        int i = Math.min(n - 2, (int) along);
        State.Stop a = st.stops.get(r.stops.get(i)), b = st.stops.get(r.stops.get(i + 1));
        double k = along - i, lat = a.lat + (b.lat - a.lat) * k, lon = a.lon + (b.lon - a.lon) * k;
        return Json.o("id", v.id, "deviceNum", v.deviceNum, "latlon1", latlon(lat, lon), "latlon2", latlon(f <= 1 ? b.lat : a.lat, f <= 1 ? b.lon : a.lon),
                "workOrder", Json.o("service", route(st, r, false), "servicePoint", Json.o("depId", "1", "regId", v.deviceNum, "name", v.deviceNum,
                        "type", r.transportType, "active", true)));
    }

    private static JsonObject summary(State st, State.Summary s) {
        State.Route r = st.routes.get(s.routeId);
        Map<String, Object> period = AuthArea.findField(st.supportFields, s.fieldId);
        return Json.o("id", String.valueOf(s.id), "startDate", Json.iso(s.start), "endDate", Json.iso(s.end), "status", String.valueOf(s.status),
                "type", "13", "params", Json.o("comments", s.comments, "checklistStatus", String.valueOf(s.checked)),
                "merchantDTO", Json.o("id", "1", "login", "depot", "localizationMap", Json.o("en", "Northport depot")),
                "fields", period == null ? List.of() : List.of(period),
                "servicePoint", Json.o("id", "901", "type", "bus", "active", true, "regId", s.vehicle, "name", s.vehicle),
                "assignments", List.of(Json.o("id", String.valueOf(s.id * 10), "type", "route", "workOrderId", String.valueOf(s.id),
                        "params", Json.o("comments", s.comments))),
                "service", Json.o("id", String.valueOf(r.id), "shortName", r.shortName, "transportType", r.transportType, "localizationMap", Json.o("en", r.name)));
    }
}
