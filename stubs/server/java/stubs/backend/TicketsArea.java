/*
 * Stand-in for the app's backend, which cannot be had. Not the real service: a small in-memory
 * replacement written for the app's tests and start command. This file answers fares and
 * subscriptions, stations, passengers (persons), and intercity trips: search, seat lock, purchase,
 * ticket list, return, resend and ticket PDF.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.error;
import static stubs.backend.WalletArea.nz;

final class TicketsArea {
    private static final long LOCK_MILLIS = 15 * 60_000L;

    private TicketsArea() {}

    static void register(BackendServer srv) {
        State st = srv.state;

        // ---- fares and subscriptions ----
        srv.on("GET", "/api/v2/fares", c -> {
            State.User u = c.user();
            List<Long> cities = longs(c.qs("cityId"));
            if (c.q("terminalId") != null) for (State.Vehicle v : st.vehicles.values())
                if (v.deviceNum.equals(c.q("terminalId"))) cities = List.of(st.routes.get(v.routeId).cityId);
            List<JsonObject> out = new ArrayList<>();
            for (State.Fare f : st.fares.values()) {
                if (!cities.isEmpty() && f.cityIds.stream().noneMatch(cities::contains)) continue;
                if (c.q("code") != null && !c.q("code").isEmpty() && !c.q("code").equalsIgnoreCase(f.shortName) && !c.q("code").equals(String.valueOf(f.id))) continue;
                out.add(wrapper(st, u, f));
            }
            return out;
        });
        srv.on("GET", "/api/v2/tickets", c -> {
            State.User u = c.user();
            List<JsonObject> out = new ArrayList<>();
            for (State.Subscription s : st.subscriptions.values()) if (s.userId == u.id) out.add(subscription(st, s));
            return out;
        });
        srv.on("POST", "/api/v2/tickets", c -> {
            State.User u = c.user();
            JsonObject b = c.jo();
            State.Fare f = st.fares.get(nz(Json.l(b, "fare", "id")));
            if (f == null) throw error(404, 404, "Fare not found");
            State.Tag t = Json.l(b, "idtag", "id") == null || Json.l(b, "idtag", "id") <= 0 ? null : WalletArea.ownTag(st, u, Json.l(b, "idtag", "id"));
            Long accId = Json.l(b, "account", "id");
            State.Account a = accId != null && accId > 0 ? WalletArea.ownAccount(st, u, accId) : t != null ? st.accounts.get(nz(t.accountId)) : st.currentAccount(u);
            if (a == null || a.balance < f.price) throw error(400, 402, "Not enough money on the account");
            a.balance -= f.price;
            State.Subscription s = newSubscription(st, u, f, t == null ? null : t.id, System.currentTimeMillis());
            State.Event e = st.newEvent(u, "DEBIT", 20, f.price, a, t);
            e.fareId = f.id; e.name = f.name;
            return subscription(st, s);
        });

        // ---- stations and passengers ----
        srv.on("GET", "/api/v2/serviceTripPoints/stations", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (State.Station s : st.stations.values()) out.add(station(s));
            return out;
        });
        srv.on("GET", "/api/v2/persons", c -> Json.o("content", persons(st, c.user())));
        srv.on("GET", "/api/v2/persons/all", c -> Json.o("content", persons(st, c.user())));
        srv.on("POST", "/api/v2/persons", c -> {
            State.User u = c.user();
            State.Person p = new State.Person();
            p.id = st.nextId(); p.userId = u.id;
            fill(p, c.jo());
            if (p.profileId == null) p.profileId = "21"; // a passenger saved without a fare profile travels on the regular one
            st.persons.put(p.id, p);
            return person(p);
        });
        srv.on("POST", "/api/v2/persons/edit/{id}", c -> {
            State.Person p = ownPerson(st, c.user(), c.varLong("id"));
            fill(p, c.jo());
            return person(p);
        });
        srv.on("POST", "/api/v2/persons/delete/{id}", c -> {
            State.Person p = ownPerson(st, c.user(), c.varLong("id"));
            st.persons.remove(p.id);
            return person(p);
        });

        // ---- trains: directory, prices, search ----
        srv.on("GET", "/api/v2/trainWorkOrders/allTrainNamesWithClasses", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (State.Train t : st.trains.values()) {
                List<String> classes = new ArrayList<>();
                for (State.Coach co : t.coaches) classes.add(co.cls);
                // No id: the app keeps these rows under ids its store assigns (TrainNumberAndClasses).
                out.add(Json.o("name", t.name, "coachClasses", classes));
            }
            return out;
        });
        srv.on("GET", "/api/v2/servicePoints/coaches", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (State.Train t : st.trains.values()) for (State.Coach co : t.coaches) {
                JsonArray places = new JsonArray();
                for (int n = 1; n <= co.seats; n++) places.add(place(co, n));
                out.add(Json.o("id", co.id, "places", places));
            }
            return out;
        });
        srv.on("GET", "/api/v2/fares/calc_profiles_fares_ext", c -> {
            c.user();
            long wo = nz(Json.toLong(c.q("workOrderId")));
            State.Train t = train(st, wo);
            State.Coach co = null;
            for (State.Coach x : t.coaches) if (String.valueOf(x.classId).equals(c.q("coachClassId")) || String.valueOf(x.id).equals(c.q("coachClassId"))) co = x;
            if (co == null) co = t.coaches.get(0);
            int legs = legs(t, nz(Json.toLong(c.q("from"))), nz(Json.toLong(c.q("to"))));
            JsonObject out = new JsonObject();
            for (String profile : List.of("21", "22")) out.add(profile, Json.o("cost", String.valueOf(price(t, co, legs, profile)), "currency", State.CURRENCY));
            return out;
        });
        srv.on("GET", "/api/v2/tickets/search", c -> {
            c.user();
            Long from = stationId(st, c.q("from")), to = stationId(st, c.q("to"));
            Long day = Json.parseDate(c.q("departureDate"));
            if (from == null || to == null) throw error(400, 400, "Unknown station");
            if (day == null) throw error(400, 400, "departureDate is required");
            day = State.dayStart(day, 0);
            List<String> names = c.qs("trainNumber"), classes = c.qs("coachClassId");
            List<JsonObject> out = new ArrayList<>();
            for (State.Train t : st.trains.values()) {
                if (!names.isEmpty() && !names.contains(t.name) && !names.contains(String.valueOf(t.id))) continue;
                int legs = legs(t, from, to);
                if (legs <= 0) continue;
                long wo = workOrder(t, day), start = time(t, day, from), finish = time(t, day, to);
                if (start < System.currentTimeMillis()) continue;
                JsonArray coaches = new JsonArray();
                long cheapest = Long.MAX_VALUE; int free = 0;
                for (State.Coach co : t.coaches) {
                    if (!classes.isEmpty() && !classes.contains(String.valueOf(co.classId)) && !classes.contains(co.cls)) continue;
                    List<Long> freePlaces = freePlaces(st, wo, co);
                    free += freePlaces.size();
                    cheapest = Math.min(cheapest, price(t, co, legs, "21"));
                    coaches.add(coach(t, co, wo, legs, freePlaces));
                }
                if (coaches.size() == 0) continue;
                JsonObject step = Json.o("route", routeIds(t, from, to), "train", Json.o("id", String.valueOf(t.id), "name", t.name, "servicePoints", coaches),
                        "fromDate", Json.iso(start), "finishDate", Json.iso(finish), "sequenceNumber", 1, "workOrderId", wo,
                        "from", station(st.stations.get(from)), "to", station(st.stations.get(to)), "availableSeats", free, "extReserve", false,
                        "availableRouteIds", List.of(from, to));
                out.add(Json.o("duration", (finish - start) / 60_000, "currency", State.CURRENCY, "startingPrice", cheapest,
                        "timeStart", Json.iso(start), "timeFinish", Json.iso(finish), "steps", List.of(step),
                        "workOrderId", String.valueOf(wo), "tripPoints", List.of(String.valueOf(from), String.valueOf(to)),
                        "trainName", t.name, "availableSeats", free, "from", station(st.stations.get(from)), "to", station(st.stations.get(to))));
            }
            return out;
        });

        // ---- trains: lock, buy, list, return, PDF ----
        srv.on("POST", "/api/v2/tickets/lock_ticket", c -> {
            State.User u = c.user();
            JsonElement list = Json.at(c.jo(), "tickets");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw error(400, 400, "tickets are required");
            List<State.Ticket> made = new ArrayList<>();
            try { // each ticket is held at once, so the next one of the same request takes another seat
                for (JsonElement e : list.getAsJsonArray()) { State.Ticket t = lock(st, u, e.getAsJsonObject()); st.tickets.put(t.id, t); made.add(t); }
            } catch (RuntimeException x) { for (State.Ticket t : made) st.tickets.remove(t.id); throw x; }
            List<JsonObject> out = new ArrayList<>();
            for (State.Ticket t : made) out.add(ticket(st, t));
            return out;
        });
        srv.on("POST", "/api/v2/tickets/buy_ticket_ext", c -> {
            State.User u = c.user();
            JsonObject b = c.jo();
            List<State.Ticket> list = lockedOf(st, u, Json.at(b, "tickets"));
            long sum = 0;
            for (State.Ticket t : list) sum += t.amount;
            Long tagId = null;
            if (!"BY_CASH".equals(Json.s(b, "idtagType"))) { // paid at a desk in cash otherwise
                State.Tag tag = Json.l(b, "idtagId") != null ? WalletArea.ownTag(st, u, Json.l(b, "idtagId")) : WalletArea.tagByKey(st, Json.s(b, "key"));
                if (tag == null || tag.userId != u.id) throw error(404, 404, "Card not found");
                State.Account a = st.accounts.get(nz(tag.accountId));
                if (a == null || a.balance < sum) throw error(400, 402, "Not enough money on the account");
                a.balance -= sum; tagId = tag.id;
                State.Event e = st.newEvent(u, "DEBIT", 21, sum, a, tag);
                e.name = "Train tickets";
            }
            List<JsonObject> out = new ArrayList<>();
            for (State.Ticket t : list) { t.status = "SOLD"; t.tagId = tagId; out.add(ticket(st, t)); }
            return out;
        });
        srv.on("POST", "/api/v3/authorizations/do", c -> {
            State.User u = c.user();
            JsonObject at = WalletArea.obj(c.jo(), "data", "attributes");
            String ids = Json.s(at, "params", "ticketIds");
            List<State.Ticket> list = lockedOf(st, u, ids == null ? null : Json.GSON.toJsonTree(List.of(ids.split(","))));
            long sum = 0;
            for (State.Ticket t : list) sum += t.amount;
            WalletArea.amount(Json.s(at, "amount")); // the app sends 1 whatever the tickets cost: the tickets' total is charged
            String pan = Json.s(at, "pan");
            if (pan == null || pan.replaceAll("[^0-9*]", "").length() < 12) throw error(400, 400, "The card number is not valid");
            for (State.Ticket t : list) t.status = "SOLD";
            State.Event e = st.newEvent(u, "DEBIT", 21, sum, null, null);
            e.name = "Train tickets by card"; e.params.put("merchant", String.valueOf(c.header("merchant_login")));
            return Json.o("success", true, "status", "APPROVED", "data", Json.o("type", "authorization", "id", String.valueOf(e.id),
                    "attributes", Json.o("status", "APPROVED", "responseCode", "00", "amount", String.valueOf(sum), "amountCurrency", State.CURRENCY,
                            "ticketIds", ids, "orderNumber", e.orderNumber)));
        });
        srv.on("GET", "/api/v2/tickets/slice", c -> {
            State.User u = c.user();
            List<State.Ticket> list = new ArrayList<>();
            for (State.Ticket t : st.tickets.values()) if (t.userId == u.id && !"LOCKED".equals(t.status)) list.add(t);
            list.sort(Comparator.comparingLong(t -> t.created));
            if (!"ASC".equalsIgnoreCase(c.q("sortDir"))) java.util.Collections.reverse(list);
            int size = WalletArea.size(c.q("page_size")), page = WalletArea.page(c.q("page"));
            List<JsonObject> out = new ArrayList<>();
            for (State.Ticket t : WalletArea.slice(list, page, size)) out.add(ticket(st, t));
            return Json.o("content", out, "items", out, "number", page, "size", size, "last", (page + 1) * size >= list.size());
        });
        srv.on("POST", "/api/v2/tickets/{id}/return", c -> {
            State.User u = c.user();
            State.Ticket t = st.tickets.get(c.varLong("id"));
            if (t == null || t.userId != u.id) throw error(404, 404, "Ticket not found");
            if (!"SOLD".equals(t.status)) throw error(409, 409, "Only a sold ticket can be returned");
            if (t.start < System.currentTimeMillis()) throw error(400, 400, "The train has already left");
            long refund = t.amount * 9 / 10; // 10 % return fee
            if (Boolean.parseBoolean(Json.s(c.jo(), "apply")) || !c.jo().has("apply")) {
                t.status = "RETURNED";
                State.Account a = t.tagId != null && st.tags.containsKey(t.tagId) ? st.accounts.get(nz(st.tags.get(t.tagId).accountId)) : st.currentAccount(u);
                if (a != null) a.balance += refund;
                State.Event e = st.newEvent(u, "REFUND", 50, refund, a, null);
                e.name = "Ticket return " + t.id;
            }
            return Json.o("refundValue", String.valueOf(refund), "refundAmount", String.valueOf(refund), "fee", String.valueOf(t.amount - refund));
        });
        srv.on("POST", "/api/v2/tickets/{id}/resend", c -> { // the ticket goes to the passenger's e-mail again (logged here, as nothing is sent)
            State.User u = c.user();
            State.Ticket t = st.tickets.get(c.varLong("id"));
            if (t == null || t.userId != u.id) throw error(404, 404, "Ticket not found");
            if (!"SOLD".equals(t.status)) throw error(409, 409, "Only a sold ticket can be sent");
            State.Person p = st.persons.get(t.personId);
            String to = p != null && p.email != null ? p.email : u.email;
            if (to == null || to.isBlank()) throw error(400, 400, "No e-mail to send the ticket to");
            System.out.println("[backend] ticket " + t.id + " sent to " + to);
            return Json.o("id", String.valueOf(t.id), "email", to);
        });
        srv.on("GET", "/api/v2/tickets/{id}/{lang}/pdf", c -> {
            State.User u = c.user();
            State.Ticket t = st.tickets.get(c.varLong("id"));
            if (t == null || t.userId != u.id || "LOCKED".equals(t.status)) throw error(404, 404, "Ticket not found");
            State.Train tr = st.trains.get(t.trainId);
            State.Person p = st.persons.get(t.personId);
            return BackendServer.Reply.of("application/pdf", Json.pdf("Ticket " + t.id, List.of("Train: " + tr.name,
                    "From: " + st.stations.get(t.fromId).name + "  " + Json.iso(t.start), "To: " + st.stations.get(t.toId).name + "  " + Json.iso(t.finish),
                    "Coach " + (t.coachId % 10) + ", seat " + t.seatNo, "Passenger: " + (p == null ? "-" : p.firstName + " " + p.lastName),
                    "Price: " + WalletArea.money(t.amount), "Status: " + t.status)));
        });
    }

    // ---------------------------------------------------------------- fares

    static State.Subscription newSubscription(State st, State.User u, State.Fare f, Long tagId, long start) {
        State.Subscription s = new State.Subscription();
        s.id = st.nextId(); s.userId = u.id; s.fareId = f.id; s.tagId = tagId; s.created = System.currentTimeMillis();
        s.start = start; s.units = f.units;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        if ("MINUTE".equals(f.durationUnit)) c.add(Calendar.MINUTE, f.durationValue);
        else if ("SEVERAL_DAYS".equals(f.durationUnit)) c.add(Calendar.DAY_OF_MONTH, f.durationValue);
        else if ("MONTH".equals(f.fixedUnit)) { c.set(Calendar.DAY_OF_MONTH, 1); c.add(Calendar.MONTH, 1); c.setTimeInMillis(State.dayStart(c.getTimeInMillis(), 0) - 1); }
        else c.add(Calendar.DAY_OF_MONTH, 30);
        s.expiry = c.getTimeInMillis();
        st.subscriptions.put(s.id, s);
        return s;
    }

    static JsonObject fare(State.Fare f) {
        List<JsonObject> rules = new ArrayList<>();
        rules.add(Json.o("id", f.id + "1", "ruleId", "PURCHASE", "value1", String.valueOf(f.price), "value2", State.CURRENCY));
        if (f.units > 0) rules.add(Json.o("id", f.id + "2", "ruleId", "PREPAID_UNITS", "value1", String.valueOf(f.units)));
        return Json.o("id", String.valueOf(f.id), "shortName", f.shortName, "name", f.name, "description", f.description, "active", true,
                "flagged", false, "fareRules", rules, "properties", Json.o("terms_en", "Valid on all city routes."),
                "localizationMap", Json.o("en", f.name, "description_en", f.description));
    }

    private static JsonObject wrapper(State st, State.User u, State.Fare f) {
        JsonObject rules = new JsonObject(); // the rule holders the app's fare model reads
        rules.add("medium", Json.o("name", "medium", "value", f.medium));
        if (f.durationUnit != null) rules.add("duration", Json.o("name", f.shortName, "value", String.valueOf(f.durationValue), "unit", f.durationUnit));
        if (f.fixedUnit != null) rules.add("fixedPeriod", Json.o("name", f.shortName, "value", f.fixedValue, "unit", f.fixedUnit));
        if (f.units == 0) rules.add("unlimited", Json.o("name", "unlimited", "value", "true"));
        rules.add("quantity", Json.o("name", "quantity", "value", "1"));
        if (f.roundTrip) rules.add("roundTrip", Json.o("name", "roundTrip", "value", "true"));
        List<JsonObject> tags = new ArrayList<>();
        for (State.Tag t : st.tags.values()) if (t.userId == u.id && !"bank_card".equals(t.type)) tags.add(WalletArea.tag(st, t));
        JsonObject byId = new JsonObject();
        byId.add("PURCHASE", Json.o("ruleId", "PURCHASE", "value1", String.valueOf(f.price), "value2", State.CURRENCY));
        if (f.units > 0) byId.add("PREPAID_UNITS", Json.o("ruleId", "PREPAID_UNITS", "value1", String.valueOf(f.units)));
        if (f.roundTrip) byId.add("RETURN", Json.o("ruleId", "RETURN", "value1", String.valueOf(f.price), "value2", State.CURRENCY));
        return Json.o("fare", fare(f), "fareRules", byId, "rules", rules, "idtags", tags, "travelLegs", List.of());
    }

    static JsonObject subscription(State st, State.Subscription s) {
        State.Fare f = st.fares.get(s.fareId);
        State.Tag t = s.tagId == null ? null : st.tags.get(s.tagId);
        boolean active = s.expiry > System.currentTimeMillis() && s.status == 1;
        return Json.o("id", s.id, "createdDate", Json.iso(s.created), "startDate", Json.iso(s.start), "activationDate", Json.iso(s.start),
                "expiryDate", Json.iso(s.expiry), "status", active ? 1 : 0, "units", s.units, "totalUnits", f.units, "fare", fare(f),
                "idtag", t == null ? null : WalletArea.tag(st, t), "localizationMap", Json.o("en", f.name), "params", Json.o("fareId", String.valueOf(f.id)));
    }

    // ---------------------------------------------------------------- persons

    private static List<JsonObject> persons(State st, State.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (State.Person p : st.persons.values()) if (p.userId == u.id) out.add(person(p));
        return out;
    }

    static JsonObject person(State.Person p) {
        return Json.o("id", String.valueOf(p.id), "firstName", p.firstName, "lastName", p.lastName, "patronymicName", p.patronymic,
                "gender", p.gender, "address", p.address, "email", p.email, "phone", p.phone,
                "params", Json.o("profileId", p.profileId, "nationalityId", p.nationalityId == null ? null : String.valueOf(p.nationalityId), "documentId", p.docNumber),
                "personDatas", personDatas(p),
                "fields", p.profileId == null ? List.of() : List.of(Json.o("key", "profile_id", "id", p.profileId)));
    }

    private static List<JsonObject> personDatas(State.Person p) {
        List<JsonObject> out = new ArrayList<>();
        if (p.docNumber != null) out.add(Json.o("id", p.id, "number", p.docNumber, "dkey", "data_type", "dentryKey", "passport_id", "active", true, "personId", String.valueOf(p.id)));
        if (p.profileId != null) out.add(Json.o("id", p.id + 1, "number", p.profileId, "dkey", "data_type", "dentryKey", "profile_id", "active", true, "personId", String.valueOf(p.id)));
        return out;
    }

    private static void fill(State.Person p, JsonObject b) {
        for (String k : List.of("firstName", "lastName")) if (Json.s(b, k) == null && (k.equals("firstName") ? p.firstName : p.lastName) == null)
            throw error(400, 400, k + " is required");
        if (Json.s(b, "firstName") != null) p.firstName = Json.s(b, "firstName");
        if (Json.s(b, "lastName") != null) p.lastName = Json.s(b, "lastName");
        if (Json.s(b, "patronymicName") != null) p.patronymic = Json.s(b, "patronymicName");
        if (Json.s(b, "address") != null) p.address = Json.s(b, "address");
        if (Json.s(b, "email") != null) p.email = Json.s(b, "email");
        if (Json.s(b, "phone") != null) p.phone = Json.s(b, "phone");
        if (Json.l(b, "gender") != null) p.gender = Json.l(b, "gender").intValue();
        JsonElement datas = Json.at(b, "personDatas");
        if (datas != null && datas.isJsonArray())
            for (JsonElement d : datas.getAsJsonArray()) { // the app keys each number by its dentryKey
                if ("passport_id".equals(Json.s(d, "dentryKey"))) p.docNumber = Json.s(d, "number");
                if ("profile_id".equals(Json.s(d, "dentryKey"))) p.profileId = Json.s(d, "number");
            }
        if (Json.s(b, "params", "documentId") != null) p.docNumber = Json.s(b, "params", "documentId");
        if (Json.s(b, "params", "profileId") != null) p.profileId = Json.s(b, "params", "profileId");
        if (Json.l(b, "params", "nationalityId") != null) p.nationalityId = Json.l(b, "params", "nationalityId");
        JsonElement fields = Json.at(b, "fields");
        if (fields != null && fields.isJsonArray())
            for (JsonElement f : fields.getAsJsonArray()) if ("profile_id".equals(Json.s(f, "key"))) p.profileId = Json.s(f, "id");
    }

    private static State.Person ownPerson(State st, State.User u, long id) {
        State.Person p = st.persons.get(id);
        if (p == null || p.userId != u.id) throw error(404, 404, "Passenger " + id + " not found");
        return p;
    }

    // ---------------------------------------------------------------- trains

    static JsonObject station(State.Station s) {
        return Json.o("id", s.id, "name", s.name, "localizationMap", Json.o("en", s.name),
                "params", Json.o("timezone", "UTC", "used_in_obs", "true", "latlon", s.lat + "," + s.lon));
    }

    private static Long stationId(State st, String v) {
        Long id = Json.toLong(v);
        if (id != null && st.stations.containsKey(id)) return id;
        if (v != null) for (State.Station s : st.stations.values()) if (s.name.equalsIgnoreCase(v.trim())) return s.id;
        return null;
    }

    /** Trip id: train id followed by the date as yyyyMMdd. */
    private static long workOrder(State.Train t, long day) { return Long.parseLong(t.id + Json.day(day).replace("-", "")); }

    private static State.Train train(State st, long wo) {
        State.Train t = st.trains.get(wo / 100_000_000L);
        if (t == null) throw error(404, 404, "Trip " + wo + " not found");
        return t;
    }

    private static long woDay(long wo) {
        String d = String.valueOf(wo % 100_000_000L);
        return Json.parseDate(d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8));
    }

    private static long time(State.Train t, long day, long station) {
        return day + (t.departMinute + t.offsets.get(t.stations.indexOf(station))) * 60_000L;
    }

    private static int legs(State.Train t, long from, long to) {
        int a = t.stations.indexOf(from), b = t.stations.indexOf(to);
        return a < 0 || b < 0 ? -1 : b - a;
    }

    private static List<JsonObject> routeIds(State.Train t, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = t.stations.indexOf(from); i <= t.stations.indexOf(to); i++) out.add(Json.o("id", t.stations.get(i)));
        return out;
    }

    private static long price(State.Train t, State.Coach co, int legs, String profile) {
        long p = legs * t.pricePerLeg * co.percent / 100;
        return "22".equals(profile) ? p / 2 : p;
    }

    private static JsonObject place(State.Coach co, int n) {
        return Json.o("id", co.id * 100 + n, "coachId", co.id, "number", String.valueOf(n),
                "topLeft", Json.o("x", (double) ((n - 1) % 4), "y", (double) ((n - 1) / 4)), "params", Json.o("kind", "seat"));
    }

    private static JsonObject coach(State.Train t, State.Coach co, long wo, int legs, List<Long> free) {
        return Json.o("id", co.id, "name", "Coach " + (co.id % 10), "type", "coach", "cost", price(t, co, legs, "21"), "workOrderId", wo,
                "coachClass", Json.o("id", String.valueOf(co.classId), "key", "enr_coach_class", "name", co.cls, "shortName", co.cls,
                        "localizationMap", Json.o("en", co.cls.substring(0, 1).toUpperCase() + co.cls.substring(1)), "leaf", true),
                "params", Json.o("seats", String.valueOf(co.seats)), "profileClassesAvailable", List.of("21", "22"), "availableSeats", free);
    }

    private static List<Long> freePlaces(State st, long wo, State.Coach co) {
        List<Long> free = new ArrayList<>();
        long now = System.currentTimeMillis();
        outer:
        for (int n = 1; n <= co.seats; n++) {
            long id = co.id * 100 + n;
            for (State.Ticket t : st.tickets.values())
                if (t.workOrderId == wo && t.placeId == id && ("SOLD".equals(t.status) || "LOCKED".equals(t.status) && t.expiry > now)) continue outer;
            free.add(id);
        }
        return free;
    }

    private static State.Ticket lock(State st, State.User u, JsonObject r) {
        Long woRaw = Json.l(r, "workOrderId") != null ? Json.l(r, "workOrderId") : Json.l(r, "trainWorkOrderId");
        if (woRaw == null) throw error(400, 400, "workOrderId is required");
        long wo = woRaw;
        State.Train t = train(st, wo);
        JsonElement pts = Json.at(r, "tripPoints");
        if (pts == null || !pts.isJsonArray() || pts.getAsJsonArray().size() < 2) throw error(400, 400, "tripPoints are required");
        JsonArray pa = pts.getAsJsonArray();
        long from = pa.get(0).getAsLong(), to = pa.get(pa.size() - 1).getAsLong();
        int legs = legs(t, from, to);
        if (legs <= 0) throw error(400, 400, "The train does not run from " + from + " to " + to);
        long day = woDay(wo);
        if (time(t, day, from) < System.currentTimeMillis()) throw error(400, 400, "The train has already left");
        Long seat = Json.l(r, "seatId");
        String cls = Json.s(r, "coachClassId") != null ? Json.s(r, "coachClassId") : Json.s(r, "coachClass");
        State.Coach coach = null; long place = -1;
        for (State.Coach co : t.coaches) {
            if (seat != null && seat / 100 != co.id) continue;
            if (seat == null && cls != null && !cls.equals(String.valueOf(co.classId)) && !cls.equalsIgnoreCase(co.cls)) continue;
            List<Long> free = freePlaces(st, wo, co);
            if (seat != null) { if (!free.contains(seat)) throw error(409, 409, "Seat is already taken"); coach = co; place = seat; break; }
            if (!free.isEmpty()) { coach = co; place = free.get(0); break; }
        }
        if (coach == null) throw error(409, 409, "No free seats left");
        State.Ticket tk = new State.Ticket();
        tk.id = st.nextId(); tk.userId = u.id; tk.trainId = t.id; tk.workOrderId = wo; tk.coachId = coach.id; tk.placeId = place;
        tk.seatNo = (int) (place % 100); tk.fromId = from; tk.toId = to; tk.day = Json.day(day);
        tk.start = time(t, day, from); tk.finish = time(t, day, to); tk.fareKind = Json.s(r, "fareKind");
        Long person = Json.l(r, "person", "id");
        if (person != null) tk.personId = ownPerson(st, u, person).id;
        tk.profileId = Json.s(r, "profileId") != null ? Json.s(r, "profileId") : person != null ? st.persons.get(person).profileId : "21";
        tk.amount = price(t, coach, legs, tk.profileId);
        tk.created = System.currentTimeMillis(); tk.expiry = tk.created + LOCK_MILLIS;
        return tk;
    }

    private static List<State.Ticket> lockedOf(State st, State.User u, JsonElement ids) {
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw error(400, 400, "tickets are required");
        List<State.Ticket> out = new ArrayList<>();
        for (JsonElement e : ids.getAsJsonArray()) {
            Long id = e.isJsonObject() ? Json.l(e, "id") : Json.toLong(e.getAsString());
            State.Ticket t = id == null ? null : st.tickets.get(id);
            if (t == null || t.userId != u.id) throw error(404, 404, "Ticket " + e + " not found");
            if (!"LOCKED".equals(t.status) || t.expiry < System.currentTimeMillis()) throw error(409, 409, "Ticket " + t.id + " is no longer reserved");
            out.add(t);
        }
        return out;
    }

    /** One ticket in the shape both the locked-ticket and the sold-ticket DTOs read. */
    static JsonObject ticket(State st, State.Ticket t) {
        State.Train tr = st.trains.get(t.trainId);
        State.Coach co = null;
        for (State.Coach x : tr.coaches) if (x.id == t.coachId) co = x;
        State.Person p = st.persons.get(t.personId);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("cost", String.valueOf(t.amount));
        if (p != null) { params.put("first_name", p.firstName); params.put("second_name", p.lastName); }
        if (!"LOCKED".equals(t.status)) params.put("qr", "TKT1." + t.id + "." + Json.sha1("ticket" + t.id).substring(0, 10));
        JsonObject person = p == null ? Json.o("id", 0) : Json.o("id", p.id, "firstName", p.firstName, "lastName", p.lastName,
                "patronymicName", p.patronymic, "gender", p.gender, "email", p.email, "phone", p.phone, "profileIdNew", Json.toLong(p.profileId),
                "mainDocNumberNew", p.docNumber, "nationalityId", p.nationalityId);
        List<JsonObject> route = new ArrayList<>();
        for (int i = tr.stations.indexOf(t.fromId); i <= tr.stations.indexOf(t.toId); i++) route.add(station(st.stations.get(tr.stations.get(i))));
        return Json.o("id", String.valueOf(t.id), "createdDate", Json.iso(t.created), "expiryDate", Json.iso("LOCKED".equals(t.status) ? t.expiry : t.finish),
                "timeStart", Json.iso(t.start), "timeFinish", Json.iso(t.finish), "amount", String.valueOf(t.amount), "amountCurrency", State.CURRENCY,
                "fareKind", t.fareKind, "params", params, "distance", legs(tr, t.fromId, t.toId) * 60, "duration", (t.finish - t.start) / 60_000,
                "train", Json.o("id", String.valueOf(tr.id), "name", tr.name), "person", person,
                "coach", Json.o("name", "Coach " + (t.coachId % 10), "servicePoint", coach(tr, co, t.workOrderId, legs(tr, t.fromId, t.toId), null)),
                "seat", Json.o("id", t.placeId, "number", String.valueOf(t.seatNo), "cost", t.amount, "params", Json.o("type", "seat")),
                "from", station(st.stations.get(t.fromId)), "to", station(st.stations.get(t.toId)), "route", route,
                "status", t.status, "act_status", "SOLD".equals(t.status) ? 1 : "RETURNED".equals(t.status) ? 2 : 0);
    }

    private static List<Long> longs(List<String> v) {
        List<Long> out = new ArrayList<>();
        for (String s : v) { Long l = Json.toLong(s); if (l != null) out.add(l); }
        return out;
    }
}
