/*
 * Stand-in for the app's backend, which cannot be had. Not the real service: a small in-memory
 * replacement written for the app's tests and start command. This file holds the server's state
 * and the seed data it builds at start.
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/** All server state. Every request runs while holding this object's monitor. */
final class State {
    static final String CURRENCY = "EUR";
    static final long COUNTRY_ID = 1, CITY_NORTH = 11, CITY_SOUTH = 12;

    final Random random = new Random();
    private final AtomicLong seq = new AtomicLong(100_000);

    long nextId() { return seq.incrementAndGet(); }

    // ---- entities (amounts are minor units of CURRENCY) ----
    static final class User {
        long id, cityId;
        String login, password, firstName, lastName, patronymic, email, phone, fcmToken;
        int gender, failedLogins;
        boolean locked, driver;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Long> fieldIds = new ArrayList<>();
    }
    static final class Account {
        long id, userId, balance;
        String name, number, currency = CURRENCY;
        boolean current;
        int status = 1, type;
    }
    static final class Tag {
        long id, userId;
        Long accountId, fareId;
        String alias, name, type = "transport_card", code, expiry, keyHash, description;
        int status = 1; // 1 active, -1 blocked by user, 0 blocked by system
        final Map<String, String> params = new LinkedHashMap<>();
    }
    static final class Fare {
        long id, price;
        String shortName, name, description, medium = "card", durationUnit, fixedUnit, fixedValue;
        int durationValue, units;
        boolean roundTrip; // priced per journey, the return journey at the same price
        final List<Long> cityIds = new ArrayList<>();
    }
    static final class Event {
        long id, userId, amount, date;
        Long accountId, tagId, fareId, stp1, stp2;
        String action, status = "CLOSED", orderNumber, name, merchant = "Transit stand-in", deviceNum;
        int actionType;
        final Map<String, String> params = new LinkedHashMap<>();
    }
    static final class Payment {
        long id, userId, amount, created;
        Long accountId, tagId, fareId, eventId;
        String orderNumber, kind, status = "NEW", successUrl, failUrl, cardAlias, currency = CURRENCY;
        boolean needsPage; // card-funded: completes only through its page (or a v3 complete call)
        final List<Long> ticketIds = new ArrayList<>();
        final List<Long> subscriptionIds = new ArrayList<>();
    }
    static final class Subscription {
        long id, userId, fareId, created, start, expiry;
        Long tagId;
        int status = 1, units;
    }
    static final class Station {
        long id; String name; double lat, lon;
        Station(long id, String name, double lat, double lon) { this.id = id; this.name = name; this.lat = lat; this.lon = lon; }
    }
    static final class Coach {
        long id, classId; String cls; int seats; int percent; // price percent of the base fare
        Coach(long id, String cls, int seats, int percent) { this.id = id; this.cls = cls; this.seats = seats; this.percent = percent; this.classId = "economy".equals(cls) ? 71 : 72; }
    }
    static final class Train {
        long id; String name; int departMinute; long pricePerLeg;
        final List<Long> stations = new ArrayList<>();
        final List<Integer> offsets = new ArrayList<>(); // minutes from departure at each station
        final List<Coach> coaches = new ArrayList<>();
    }
    static final class Ticket {
        long id, userId, trainId, workOrderId, coachId, placeId, fromId, toId, amount, created, expiry, personId, start, finish;
        String day, status = "LOCKED", fareKind, profileId;
        int seatNo;
        Long tagId;
    }
    static final class Person {
        long id, userId;
        String firstName, lastName, patronymic, email, phone, address, docNumber, profileId;
        int gender;
        Long nationalityId;
    }
    static final class Route {
        long id, cityId; String shortName, name, transportType = "bus";
        final List<Long> stops = new ArrayList<>(); // stop ids in order
    }
    static final class Stop {
        long id; String name; double lat, lon;
        Stop(long id, String name, double lat, double lon) { this.id = id; this.name = name; this.lat = lat; this.lon = lon; }
    }
    static final class Vehicle {
        long id, routeId; String deviceNum; long phaseMs;
    }
    static final class Asset { // news (type 1), quiz (type 2), point of interest (type 3)
        long id, fieldId, created, start, end, imageId; int type; String status = "1";
        double lat, lon;
        final Map<String, String> title = new LinkedHashMap<>(), description = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final List<String> questions = new ArrayList<>();
    }
    static final class Summary { // a driver's planned work for one day, also the checklist
        long id, userId, start, end, fieldId, routeId; int status; String day, vehicle, comments;
        final Map<String, String> answers = new LinkedHashMap<>();
        int photos, checked; // checked: 0 open, 1 approved, 6 rejected
    }
    static final class Shift {
        long id, userId, created, start, routeId; Long end; int status; String number;
    }
    static final class Otp { String code, purpose; long expires; int tries; }
    static final class Session { long userId, expires; String access, refresh; }

    // ---- tables ----
    final Map<String, String> clients = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<Long, Tag> tags = new LinkedHashMap<>();
    final Map<Long, Fare> fares = new LinkedHashMap<>();
    final Map<Long, Event> events = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Map<Long, Subscription> subscriptions = new LinkedHashMap<>();
    final Map<Long, Station> stations = new LinkedHashMap<>();
    final Map<Long, Train> trains = new LinkedHashMap<>();
    final Map<Long, Ticket> tickets = new LinkedHashMap<>();
    final Map<Long, Person> persons = new LinkedHashMap<>();
    final Map<Long, Route> routes = new LinkedHashMap<>();
    final Map<Long, Stop> stops = new LinkedHashMap<>();
    final Map<Long, Vehicle> vehicles = new LinkedHashMap<>();
    final Map<Long, Asset> assets = new LinkedHashMap<>();
    final Map<Long, byte[]> binaries = new LinkedHashMap<>();
    final Map<Long, Summary> summaries = new LinkedHashMap<>();
    final Map<Long, Shift> shifts = new LinkedHashMap<>();
    final List<Map<String, String>> appeals = new ArrayList<>();
    final Map<String, Otp> otps = new HashMap<>();          // key: "purpose:login|email|phone"
    final Map<String, String> lastOtp = new HashMap<>();     // key: login/email/phone -> code
    final Map<String, String> lastChannel = new HashMap<>(); // key: login/email/phone -> notificationType asked for
    final Map<String, String> captchas = new HashMap<>();    // JSESSIONID -> answer
    String lastCaptcha;
    boolean captchaRequired = true;
    final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    final Map<String, String[]> transfers = new HashMap<>(); // orderNumber -> {src, dst, amount, userId}
    final Map<String, long[]> withdrawals = new HashMap<>(); // orderNumber -> {userId, amount, done}
    final Map<String, String> extParams = new LinkedHashMap<>();
    final List<String> checklist = List.of("Tyres and wheels undamaged", "Lights and indicators work", "Doors open and close", "First-aid kit complete");
    final Map<String, String> projectConfig = new LinkedHashMap<>();
    final List<String> projects = new ArrayList<>(); // the locations' project names (their "url")
    final List<Map<String, Object>> supportFields = new ArrayList<>(); // ConfigFieldDto-shaped maps

    // ---- helpers ----
    User userByLogin(String login) {
        if (login == null) return null;
        String n = AuthArea.norm(login);
        for (User u : users.values()) if (u.login.equalsIgnoreCase(login) || u.login.equalsIgnoreCase(n)) return u;
        return null;
    }

    String newCode(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    /** Issues a one-time code for a purpose and key; it is printed to the server's log only. */
    String issueOtp(String purpose, String key, String channel) {
        Otp o = new Otp();
        o.code = newCode(6); o.purpose = purpose; o.expires = System.currentTimeMillis() + 10 * 60_000L;
        otps.put(purpose + ":" + key.toLowerCase(), o);
        lastOtp.put(key.toLowerCase(), o.code);
        lastChannel.put(key.toLowerCase(), channel);
        System.out.println("[backend] OTP " + purpose + " for " + key + (channel != null ? " via " + channel : "") + ": " + o.code);
        return o.code;
    }

    /** Returns null when the code is right (and consumes it), else the reason. */
    String checkOtp(String purpose, String key, String code) {
        Otp o = key == null ? null : otps.get(purpose + ":" + key.toLowerCase());
        if (o == null) return "No code was requested";
        if (o.expires < System.currentTimeMillis()) { otps.remove(purpose + ":" + key.toLowerCase()); return "The code has expired"; }
        if (code == null || !o.code.equals(code.replaceAll("[^0-9]", ""))) {
            if (++o.tries >= 5) { otps.remove(purpose + ":" + key.toLowerCase()); return "Wrong confirmation code; request a new one"; }
            return "Wrong confirmation code";
        }
        otps.remove(purpose + ":" + key.toLowerCase());
        return null;
    }

    Session newSession(User u) {
        Session s = new Session();
        s.userId = u.id; s.expires = System.currentTimeMillis() + 3600_000L;
        s.access = java.util.UUID.randomUUID().toString(); s.refresh = java.util.UUID.randomUUID().toString();
        byAccess.put(s.access, s); byRefresh.put(s.refresh, s);
        return s;
    }

    void dropSessions(long userId) {
        byAccess.values().removeIf(s -> s.userId == userId);
        byRefresh.values().removeIf(s -> s.userId == userId);
    }

    Account currentAccount(User u) {
        Account first = null;
        for (Account a : accounts.values()) if (a.userId == u.id) { if (a.current) return a; if (first == null) first = a; }
        return first;
    }

    Account newAccount(User u, String name, boolean current) {
        Account a = new Account();
        a.id = nextId(); a.userId = u.id; a.name = name; a.current = current;
        a.number = String.format("40%08d", a.id);
        accounts.put(a.id, a);
        return a;
    }

    User newUser(String login, String password) {
        User u = new User();
        u.id = nextId(); u.login = login; u.password = password; u.phone = login; u.cityId = CITY_NORTH;
        users.put(u.id, u);
        newAccount(u, "Main", true);
        return u;
    }

    Event newEvent(User u, String action, int actionType, long amount, Account a, Tag t) {
        Event e = new Event();
        e.id = nextId(); e.userId = u.id; e.action = action; e.actionType = actionType; e.amount = amount;
        e.accountId = a == null ? null : a.id; e.tagId = t == null ? null : t.id; e.date = System.currentTimeMillis();
        e.orderNumber = "ORD" + e.id;
        events.put(e.id, e);
        return e;
    }

    // ---- seed ----
    static long dayStart(long millis, int plusDays) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis); c.add(Calendar.DAY_OF_MONTH, plusDays);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static Map<String, Object> field(long id, String key, String name, String shortName, boolean leaf, Map<String, String> params, Map<String, String> loc) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", id); f.put("key", key); f.put("name", name); f.put("shortName", shortName); f.put("leaf", leaf);
        f.put("params", params == null ? new LinkedHashMap<>() : params);
        f.put("localizationMap", loc == null ? new LinkedHashMap<>() : loc);
        return f;
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    State() {
        long now = System.currentTimeMillis();
        clients.put(BackendServer.CLIENT_ID, BackendServer.CLIENT_SECRET);

        // client configuration, ext params, support fields
        projectConfig.putAll(map("station_web_search", "true", "day_period", "true", "train_number", "true",
                "obs_train_kinds", "train,coach", "obs_round_trip_ability", "train", "show_stations_web_search", "true",
                "signUpForm", "firstName,lastName,email", "signUpForm_required", "firstName",
                "termAndCond_en", "Terms of the stand-in service.", "privacyPolicy_en", "No data leaves this machine.",
                "paymentManual_en", "Pay with a card; the stand-in completes the payment page itself.",
                "currency", CURRENCY, "supportPhone", "+10000000000"));
        extParams.putAll(map("OBS_SESSION_LIMIT", "4", "ENR_SIGN_UP_DISABLE", "0", "ENR_FORGOT_PASSWORD_DISABLE", "0",
                "ISSUING_TIME_FOR_TRAINS_WITHOUT_SEAT", "24", "OBS_SUPPORT_EMAILS", "support@localhost", "OBS_SUPPORT_PHONE", "+10000000000"));

        Map<String, Object> north = field(CITY_NORTH, "city", "Northport", "NP", true,
                map("url", "https://northport", "app", "*", "timezone", "UTC", "coordinates", "50.10,8.60", "currency", CURRENCY, "allowTickets", "true", "ticketPaymentMethods", "3ds", "allowFundsTransfer", "true",
                        "priceImageId", "1006", "schemeMapId", "1007", "supportCallNumber", "+10000000000", "allowQrPayTransport", "true", "topupCode", "3",
                        "socialLinks", "Facebook:billetcity,Telegram:billetcity",
                        "licenseAssets", "privacy_policy_en.html,en,English"), map("en", "Northport"));
        Map<String, Object> south = field(CITY_SOUTH, "city", "Southvale", "SV", true,
                map("url", "https://southvale", "app", "*", "timezone", "UTC", "coordinates", "49.50,8.40", "currency", CURRENCY, "allowTickets", "true", "ticketPaymentMethods", "3ds"), map("en", "Southvale"));
        Map<String, Object> country = field(COUNTRY_ID, "country", "demoland", "DL", true,
                map("url", "https://demoland", "phoneCode", "+1", "currency", CURRENCY, "languages", "en"), map("en", "Demoland"));
        country.put("entityObjectFields", List.of(north, south));
        for (Map<String, Object> f : List.of(country, north, south)) projects.add(((Map<?, ?>) f.get("params")).get("url").toString());
        // This one has no cities for any app, so the app drops it and shows one country.
        Map<String, Object> empty = field(2, "country", "nowhere", "NW", true, map(), map("en", "No service"));
        empty.put("entityObjectFields", List.of());
        supportFields.add(country); supportFields.add(empty);
        supportFields.add(field(21, "user_kind", "regular", "regular", true, map("enabled", "true"), map("en", "Regular")));
        supportFields.add(field(22, "user_kind", "student", "student", true, map("enabled", "true", "discount", "50"), map("en", "Student")));
        supportFields.add(field(31, "nationality", "DL", "DL", true, map(), map("en", "Demoland")));
        supportFields.add(field(32, "nationality", "OT", "OT", true, map(), map("en", "Other")));
        supportFields.add(field(41, "sales_channel", "MOBILE", "MOBILE", true,
                map("timeout", "900", "autoSelectSeats", "true", "manualSelectSeats", "true", "custom_profiles", "regular,student", "enr_coach_class", "economy,business"), map("en", "Mobile")));
        supportFields.add(field(51, "transport_type", "bus", "bus", true, map(), map("en", "Bus")));
        supportFields.add(field(52, "transport_type", "train", "train", true, map(), map("en", "Train")));
        supportFields.add(field(71, "enr_coach_class", "economy", "economy", true, map("saleChannels", "MOBILE"), map("en", "Economy")));
        supportFields.add(field(72, "enr_coach_class", "business", "business", true, map("saleChannels", "MOBILE"), map("en", "Business")));
        supportFields.add(field(61, "day_period", "morning", "morning", true, map("from", "06:00:00", "to", "14:00:00"), map("en", "Morning shift")));
        supportFields.add(field(62, "day_period", "evening", "evening", true, map("from", "14:00:00", "to", "22:00:00"), map("en", "Evening shift")));

        // fares
        long[][] fareRows = {{301, 150}, {302, 500}, {303, 4500}, {304, 300}};
        String[][] fareText = {{"SINGLE", "Single trip", "One ride on any city route"},
                {"DAY", "Day pass", "Unlimited rides for one day"}, {"MONTH", "Monthly pass", "Unlimited rides for a calendar month"},
                {"VCARD", "Virtual card", "A virtual card for rides on any city route"}};
        for (int i = 0; i < fareRows.length; i++) {
            Fare f = new Fare();
            f.id = fareRows[i][0]; f.price = fareRows[i][1];
            f.shortName = fareText[i][0]; f.name = fareText[i][1]; f.description = fareText[i][2];
            f.cityIds.add(CITY_NORTH); f.cityIds.add(CITY_SOUTH);
            if (i == 0) { f.units = 1; f.medium = "ticket"; f.durationUnit = "MINUTE"; f.durationValue = 90; }
            if (i == 1) { f.durationUnit = "SEVERAL_DAYS"; f.durationValue = 1; }
            if (i == 2) { f.fixedUnit = "MONTH"; f.fixedValue = "CURRENT,NEXT"; }
            if (i == 3) f.medium = "virtual_card";
            fares.put(f.id, f);
        }

        // demo user with an account, a transport card, a passenger and some history
        User u = newUser(BackendServer.DEMO_LOGIN, BackendServer.DEMO_PASSWORD);
        u.firstName = "Alex"; u.lastName = "Rider"; u.email = "alex@example.org"; u.gender = 1; u.driver = true;
        u.params.put("main_person_id", "0");
        Account acc = currentAccount(u);
        acc.balance = 5000;
        Tag card = new Tag();
        card.id = nextId(); card.userId = u.id; card.accountId = acc.id; card.alias = "9643000011112222";
        card.name = "My card"; card.keyHash = Json.sha1(card.alias); card.code = "";
        tags.put(card.id, card);
        Person p = new Person();
        p.id = nextId(); p.userId = u.id; p.firstName = "Alex"; p.lastName = "Rider"; p.gender = 1; p.docNumber = "P1234567"; p.profileId = "21";
        persons.put(p.id, p);
        u.params.put("main_person_id", String.valueOf(p.id));

        // stations, trains
        stations.put(501L, new Station(501, "Northport Central", 50.11, 8.68));
        stations.put(502L, new Station(502, "Harbor Junction", 49.99, 8.27));
        stations.put(503L, new Station(503, "Southvale", 49.48, 8.47));
        stations.put(504L, new Station(504, "Hillcrest", 49.40, 8.69));
        String[] trainNames = {"NS-1 Express", "NS-3 Regional"};
        int[] departs = {8 * 60, 15 * 60};
        for (int i = 0; i < 2; i++) {
            Train t = new Train();
            t.id = 601 + i; t.name = trainNames[i]; t.departMinute = departs[i]; t.pricePerLeg = 700;
            t.stations.addAll(List.of(501L, 502L, 503L, 504L)); t.offsets.addAll(List.of(0, 55, 120, 170));
            t.coaches.add(new Coach(t.id * 10 + 1, "economy", 12, 100));
            t.coaches.add(new Coach(t.id * 10 + 2, "business", 8, 180));
            trains.put(t.id, t);
        }

        // routes, stops and vehicles in both cities
        String[][] stopNames = {{"Market Square", "Old Bridge", "University", "Harbour Gate"}, {"Station Plaza", "Hill Park", "Hospital", "Stadium"}};
        double[][] base = {{50.10, 8.60}, {49.50, 8.40}};
        for (int c = 0; c < 2; c++) {
            Route r = new Route();
            r.id = 701 + c; r.cityId = c == 0 ? CITY_NORTH : CITY_SOUTH; r.shortName = String.valueOf(10 + c); r.name = stopNames[c][0] + " - " + stopNames[c][3];
            for (int s = 0; s < 4; s++) {
                Stop st = new Stop(801 + c * 10 + s, stopNames[c][s], base[c][0] + s * 0.01, base[c][1] + s * 0.012);
                stops.put(st.id, st);
                r.stops.add(st.id);
            }
            routes.put(r.id, r);
            for (int v = 0; v < 2; v++) {
                Vehicle ve = new Vehicle();
                ve.id = 901 + c * 10 + v; ve.routeId = r.id; ve.deviceNum = "BUS-" + (r.shortName) + "-" + (v + 1); ve.phaseMs = v * 300_000L;
                vehicles.put(ve.id, ve);
            }
        }

        // binaries: images for news and points of interest
        String[] labels = {"NEWS 1", "NEWS 2", "NEWS 3", "MUSEUM", "PARK"};
        for (int i = 0; i < labels.length; i++) binaries.put(1001L + i, Json.png(96, 48, labels[i], i));
        // the price table and the route scheme the city params name, and the FAQ the app config names
        binaries.put(1006L, Json.png(160, 96, "PRICES", 5));
        binaries.put(1007L, Json.png(160, 96, "SCHEME", 6));
        binaries.put(1008L, ("[{\"id\":\"2\",\"localizationMap\":{\"q_en\":\"Where do I buy a day pass?\",\"a_en\":\"In the app, under Fares.\"}},"
                + "{\"id\":\"1\",\"localizationMap\":{\"q_en\":\"How do I add a card?\",\"a_en\":\"Open Cards and tap the plus button.\"}}]").getBytes(java.nio.charset.StandardCharsets.UTF_8));

        // news, points of interest, a quiz
        String[][] news = {{"New night route", "Route 10 now also runs at night, every 30 minutes.", "normal"},
                {"Fare change", "Day passes are valid until 04:00 the next morning.", "important"},
                {"Works on Old Bridge", "Stop Old Bridge moves 50 m north during the works.", "normal"}};
        for (int i = 0; i < news.length; i++) {
            Asset a = new Asset();
            a.id = 1101 + i; a.type = 1; a.fieldId = CITY_NORTH; a.imageId = 1001 + i;
            a.created = now - (i + 1) * 86_400_000L; a.start = a.created; a.end = now + 30 * 86_400_000L;
            a.title.put("en", news[i][0]); a.description.put("en", news[i][1]);
            a.params.put("type", news[i][2]); a.params.put("image_id", String.valueOf(a.imageId));
            assets.put(a.id, a);
        }
        String[][] pois = {{"City Museum", "History of the harbour town.", "50.112,8.683"}, {"Central Park", "Green space with a lake.", "50.120,8.650"}};
        for (int i = 0; i < pois.length; i++) {
            Asset a = new Asset();
            a.id = 1201 + i; a.type = 3; a.fieldId = CITY_NORTH; a.imageId = 1004 + i; a.created = now;
            a.title.put("en", pois[i][0]); a.description.put("en", pois[i][1]);
            a.params.put("latlon", pois[i][2]); a.params.put("image_id", String.valueOf(a.imageId));
            assets.put(a.id, a);
        }
        Asset quiz = new Asset();
        quiz.id = 1301; quiz.type = 2; quiz.fieldId = CITY_NORTH; quiz.created = now; quiz.start = now - 86_400_000L; quiz.end = now + 30 * 86_400_000L;
        quiz.title.put("en", "Safety quiz"); quiz.params.put("number_to_show", "3");
        quiz.questions.addAll(List.of("Are the emergency exits free?", "Is the first-aid kit complete?", "Do all doors close?"));
        assets.put(quiz.id, quiz);

        // history: two trips and a top-up
        for (int i = 0; i < 3; i++) {
            Event e = newEvent(u, i == 2 ? "CREDIT" : "DEBIT", i == 2 ? 40 : 1, i == 2 ? 2000 : 150, acc, i == 2 ? null : card);
            e.date = now - (i + 1) * 3 * 86_400_000L; e.fareId = i == 2 ? null : 301L; e.name = i == 2 ? "Top-up" : "Single trip";
            e.stp1 = 801L; e.stp2 = 803L; e.deviceNum = "BUS-10-1";
        }

        // driver work: a summary (checklist) per day around today, plus shifts
        for (int d = -3; d <= 7; d++) {
            long day = dayStart(now, d);
            Summary s = new Summary();
            s.id = nextId(); s.userId = u.id; s.day = Json.day(day);
            boolean morning = (d & 1) == 0;
            s.fieldId = morning ? 61 : 62; s.start = day + (morning ? 6 : 14) * 3600_000L; s.end = s.start + 8 * 3600_000L;
            s.status = d < 0 ? 90 : d == 0 ? 7 : 1; s.routeId = 701; s.vehicle = "BUS-10-1"; s.comments = d == 0 ? "Check the ramp" : null;
            summaries.put(s.id, s);
            if (d <= 1) {
                Shift sh = new Shift();
                sh.id = nextId(); sh.userId = u.id; sh.created = s.start - 3600_000L; sh.start = s.start; sh.end = d < 0 ? s.end : null;
                sh.status = d < 0 ? 3 : d == 0 ? 2 : 1; sh.number = "S-" + sh.id; sh.routeId = 701;
                shifts.put(sh.id, sh);
            }
        }

        // a second user whose login is a phone number the app's number screen takes, with no history
        newUser(BackendServer.PHONE_LOGIN, BackendServer.DEMO_PASSWORD);
    }
}
