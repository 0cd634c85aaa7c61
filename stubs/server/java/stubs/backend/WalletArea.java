/*
 * Stand-in for the app's backend, which cannot be had. Not the real service: a small in-memory
 * replacement written for the app's tests and start command. This file answers accounts,
 * transfers, cards (id-tags), balances, events and receipts, payments (3-D Secure, top-ups,
 * withdrawals) and QR keys and payments.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.error;

final class WalletArea {
    private WalletArea() {}

    /** A test card whose 3-D Secure check the bank declines. */
    static final String DECLINED_CARD = "4000000000000002";

    static void register(BackendServer srv) {
        State st = srv.state;

        // ---- accounts ----
        srv.on("GET", "/api/v2/accounts", c -> {
            State.User u = c.user();
            List<JsonObject> out = new ArrayList<>();
            for (State.Account a : st.accounts.values()) if (a.userId == u.id) out.add(account(a));
            return out;
        });
        srv.on("POST", "/api/v2/accounts", c -> {
            State.User u = c.user();
            JsonObject b = c.jo();
            String name = Json.s(b, "name");
            if (name == null || name.isBlank()) throw error(400, 400, "Account name is required");
            State.Account a = st.newAccount(u, name, Boolean.parseBoolean(Json.s(b, "current")));
            if (Json.s(b, "balanceCurrency") != null) a.currency = Json.s(b, "balanceCurrency");
            if (a.current) makeCurrent(st, a);
            return account(a);
        });
        srv.on("POST", "/api/v2/accounts/edit/{id}", c -> {
            State.Account a = ownAccount(st, c.user(), c.varLong("id"));
            JsonObject b = c.jo();
            if (Json.s(b, "name") != null && !Json.s(b, "name").isBlank()) a.name = Json.s(b, "name");
            if (Json.l(b, "status") != null) a.status = Json.l(b, "status").intValue() == 1 ? 1 : 0;
            if ("true".equals(Json.s(b, "current"))) makeCurrent(st, a);
            return account(a);
        });
        srv.on("POST", "/api/v2/accounts/delete/{id}", c -> {
            State.User u = c.user();
            State.Account a = ownAccount(st, u, c.varLong("id"));
            if (a.balance != 0) throw error(400, 400, "The account still holds money; move it first");
            for (State.Tag t : st.tags.values()) if (a.id == nz(t.accountId)) throw error(400, 400, "Cards are still linked to this account");
            st.accounts.remove(a.id);
            if (a.current) { State.Account other = st.currentAccount(u); if (other != null) other.current = true; }
            return account(a);
        });
        srv.on("POST", "/api/v2/accounts/transfer", c -> {
            State.User u = c.user();
            JsonObject b = c.jo();
            State.Account src = ownAccount(st, u, nz(Json.l(b, "sourceAccountId")));
            State.Account dst = st.accounts.get(nz(Json.l(b, "targetAccountId")));
            long amount = nz(Json.l(b, "amount"));
            if (dst == null) throw error(404, 404, "Target account not found");
            if (dst.id == src.id) throw error(400, 400, "Source and target are the same account");
            if (amount <= 0) throw error(400, 400, "Amount must be positive");
            if (src.balance < amount) throw error(400, 402, "Not enough money on the account");
            String order = "TR" + st.nextId();
            st.transfers.put(order, new String[]{String.valueOf(src.id), String.valueOf(dst.id), String.valueOf(amount), String.valueOf(u.id)});
            return Json.o("orderNumber", order);
        });
        srv.on("POST", "/api/v2/accounts/transfer/complete", c -> {
            State.User u = c.user();
            JsonObject b = c.jo();
            String[] t = st.transfers.get(String.valueOf(Json.s(b, "orderNumber")));
            if (t == null || Long.parseLong(t[3]) != u.id) throw error(404, 404, "Transfer not found");
            st.transfers.remove(Json.s(b, "orderNumber"));
            State.Account src = st.accounts.get(Long.parseLong(t[0])), dst = st.accounts.get(Long.parseLong(t[1]));
            long amount = Long.parseLong(t[2]);
            if (src == null || dst == null) throw error(404, 404, "Account not found");
            if (src.balance < amount) throw error(400, 402, "Not enough money on the account");
            src.balance -= amount; dst.balance += amount;
            st.newEvent(u, "DEBIT", 30, amount, src, null).name = "Transfer to " + dst.name;
            State.User owner = st.users.get(dst.userId);
            st.newEvent(owner == null ? u : owner, "CREDIT", 30, amount, dst, null).name = "Transfer from " + src.name;
            return Json.o("errorCode", 0, "responseCode", 0);
        });
        srv.on("POST", "/api/v2/accounts/ext/balance", c -> {
            c.user();
            State.Tag t = tagByKey(st, Json.s(c.jo(), "key"));
            // An external wallet number (the phone the rider enrolled): that rider's current account.
            State.User holder = t == null ? st.userByLogin(Json.s(c.jo(), "key")) : null;
            if (holder != null) {
                State.Account a = st.currentAccount(holder);
                return Json.o("balance", a.balance, "code", "0", "currency", a.currency, "key", holder.login, "responseCodeDescription", "OK");
            }
            if (t == null) throw new BackendServer.ApiError(404, Json.o("code", "404", "errorMessage", "Card not found", "message", "Card not found",
                    "responseCodeDescription", "NOT_FOUND", "key", Json.s(c.jo(), "key")));
            State.Account a = st.accounts.get(nz(t.accountId));
            return Json.o("balance", a == null ? 0 : a.balance, "code", "0", "currency", a == null ? State.CURRENCY : a.currency,
                    "key", t.alias, "responseCodeDescription", "OK");
        });
        srv.on("GET", "/api/v2/saptco/balance", c -> {
            c.user();
            State.Tag t = tagByKey(st, c.q("alias"));
            if (t == null) throw error(404, 404, "Card not found");
            State.Account a = st.accounts.get(nz(t.accountId));
            return Json.o("balance", String.valueOf(a == null ? 0 : a.balance), "currency", a == null ? State.CURRENCY : a.currency);
        });

        // ---- cards (id-tags) ----
        srv.on("GET", "/api/v2/idtags", c -> {
            State.User u = c.user();
            List<JsonObject> out = new ArrayList<>();
            for (State.Tag t : st.tags.values()) if (t.userId == u.id) out.add(tag(st, t));
            return out;
        });
        srv.on("POST", "/api/v2/idtags", c -> tag(st, addTag(st, c.user(), c.jo())));
        srv.on("POST", "/api/v2/idtags/edit/{id}", c -> {
            State.User u = c.user();
            State.Tag t = ownTag(st, u, c.varLong("id"));
            JsonObject b = c.jo();
            if (Json.s(b, "name") != null && !Json.s(b, "name").isBlank()) t.name = Json.s(b, "name");
            if (Json.s(b, "description") != null) t.description = Json.s(b, "description");
            Long acc = Json.l(b, "account", "id");
            if (acc != null && !"bank_card".equals(t.type)) t.accountId = ownAccount(st, u, acc).id;
            Long status = Json.l(b, "status");
            if (status != null) {
                if (t.status == 0 && status != 0) throw error(403, 403, "The card is blocked by the operator");
                if (status == -1 || status == 1) t.status = status.intValue();
            }
            return tag(st, t);
        });
        srv.on("POST", "/api/v2/idtags/delete/{id}", c -> {
            State.Tag t = ownTag(st, c.user(), c.varLong("id"));
            st.tags.remove(t.id);
            return tag(st, t);
        });
        srv.on("POST", "/api/v2/idtags/activateExternalCard", c -> {
            Long id = Json.toLong(c.q("idtagId"));
            State.Tag t = ownTag(st, c.user(), id == null ? -1 : id);
            if (t.status == 0) throw error(403, 403, "The card is blocked by the operator");
            t.status = 1; t.params.put("activated", "true");
            return tag(st, t);
        });
        srv.on("POST", "/api/v2/acl", c -> {
            State.User u = c.user();
            JsonObject b = c.jo();
            State.Tag t = ownTagByKey(st, u, Json.s(b, "keyHash"));
            if (b.has("mask") && !b.has("description")) {
                t.params.put("whitelist", "true"); t.params.put("mask", Json.s(b, "mask"));
                // the debt is paid: the card's open authorisations close
                for (State.Event e : st.events.values()) if (t.id == (e.tagId == null ? -1 : e.tagId) && "AUTHORIZATION".equals(e.action) && "OPEN".equals(e.status)) e.status = "CLOSED";
            }
            else { t.status = -1; if (Json.s(b, "description") != null) t.params.put("blockReason", Json.s(b, "description")); }
            return Json.o("status", "OK");
        });
        srv.on("POST", "/api/v2/acl/delete", c -> {
            State.Tag t = ownTagByKey(st, c.user(), Json.s(c.jo(), "keyHash"));
            if (t.status == 0) throw error(403, 403, "The card is blocked by the operator");
            t.status = 1;
            return Json.o("status", "OK");
        });
        srv.on("POST", "/api/v2/acl/reauth", c -> {
            State.Tag t = ownTagByKey(st, c.user(), Json.s(c.jo(), "keyHash"));
            t.params.put("withdrawDisabled", "true");
            return Json.o("status", "OK");
        });

        // ---- events and receipts ----
        srv.on("GET", "/api/v2/uevents", c -> {
            State.User u = c.user();
            List<State.Event> list = events(st, u, c, c.q("date_from"), c.q("date_to"));
            int size = size(c.q("page_size")), page = page(c.q("page"));
            JsonArray content = new JsonArray();
            for (State.Event e : slice(list, page, size)) content.add(record(st, e));
            return Json.o("content", content, "hasNext", (page + 1) * size < list.size(), "totalElements", list.size(), "number", page, "size", size);
        });
        srv.on("GET", "/api/v3/events", c -> {
            State.User u = c.user();
            List<State.Event> list = events(st, u, c, c.q("eventDateAfter"), c.q("eventDateBefore"));
            int size = size(c.q("size")), page = page(c.q("page"));
            JsonArray data = new JsonArray();
            for (State.Event e : slice(list, page, size)) data.add(resource(st, e));
            return Json.o("data", data, "hasNext", (page + 1) * size < list.size());
        });
        srv.on("GET", "/api/v2/ext/events", c -> {
            State.User u = c.user();
            List<State.Event> list = events(st, u, c, c.q("date_from"), c.q("date_to"));
            int size = size(c.q("page_size")), page = page(c.q("page"));
            JsonArray data = new JsonArray();
            for (State.Event e : slice(list, page, size)) {
                Map<String, String> p = new LinkedHashMap<>(e.params);
                p.put("id", String.valueOf(e.id));
                data.add(Json.o("type", "event", "attributes", Json.o("eventDate", Json.iso(e.date), "paymentDate", Json.iso(e.date),
                        "description", e.name, "status", e.status, "action", e.action, "amount", String.valueOf(e.amount),
                        "amountCurrency", State.CURRENCY, "params", p)));
            }
            return Json.o("success", true, "code", "0", "message", "OK", "data", data);
        });
        srv.on("GET", "/api/v2/uevents/status", c -> {
            State.User u = c.user();
            String order = c.q("orderNumber") != null ? c.q("orderNumber") : c.q("extOrderNumber");
            State.Payment p = order == null ? null : st.payments.get(order);
            if (p != null && p.userId == u.id) return p.eventId != null && st.events.containsKey(p.eventId) ? record(st, st.events.get(p.eventId)) : pendingRecord(p);
            for (State.Event e : st.events.values()) if (e.userId == u.id && e.orderNumber.equals(order)) return record(st, e);
            throw error(404, 404, "No event for order " + order);
        });
        srv.on("GET", "/api/v2/uevents/{id}", c -> record(st, ownEvent(st, c.user(), c.varLong("id"))));
        BackendServer.Handler receipt = c -> {
            Long id = Json.toLong(c.q("eventId"));
            State.Event e = ownEvent(st, c.user(), id == null ? -1 : id);
            List<String> lines = new ArrayList<>(List.of("Receipt no. " + e.id, "Date: " + Json.iso(e.date), "Operation: " + e.action + " " + nn(e.name),
                    "Amount: " + money(e.amount), "Order: " + e.orderNumber));
            if (e.tagId != null) lines.add("Card: " + (st.tags.containsKey(e.tagId) ? Json.mask(st.tags.get(e.tagId).alias) : e.tagId));
            if (c.q("localeString") != null) lines.add("Locale: " + c.q("localeString"));
            if (c.path.endsWith("/download")) return BackendServer.Reply.of("application/pdf", Json.pdf("Transit receipt", lines));
            // api/v2/receipt: the same lines as the HTML page the app's receipt viewer shows
            StringBuilder html = new StringBuilder("<html><body><h3>Transit receipt</h3>");
            for (String l : lines) html.append("<p>").append(l.replace("&", "&amp;").replace("<", "&lt;")).append("</p>");
            return BackendServer.Reply.html(html.append("</body></html>").toString());
        };
        srv.on("GET", "/api/v2/receipt", receipt);
        srv.on("GET", "/api/v2/receipt/download", receipt);

        // ---- payments: 3-D Secure check/confirm, v3 register/complete, top-ups ----
        srv.on("POST", "/api/v2/payments/3ds/check", c -> check(st, c));
        srv.on("POST", "/api/v2/payments/3ds/confirm", c -> {
            State.User u = c.user();
            String order = Json.s(c.jo(), "ordernumber") != null ? Json.s(c.jo(), "ordernumber") : c.q("ordernumber");
            State.Payment p = ownPayment(st, u, order);
            if ("NEW".equals(p.status)) {
                if (p.needsPage) throw error(400, 402, "The payment is not completed yet");
                complete(st, p);
            }
            if ("FAILED".equals(p.status)) throw error(400, 403, "The payment was declined");
            return result(st, p);
        });
        srv.on("POST", "/api/v3/payments/register", c -> {
            State.User u = c.user();
            JsonObject at = obj(c.jo(), "data", "attributes");
            String pan = Json.s(at, "source", "attributes", "number");
            if (!Json.luhn(pan)) throw error(400, 400, "The card number is not valid");
            long amount = amount(Json.s(at, "amount"));
            State.Payment p = newPayment(st, u, "TOPUP", amount, Json.s(at, "target", "attributes", "params", "returnUrl"), null, true);
            Long tagId = Json.l(at, "target", "attributes", "id");
            State.Tag t = tagId == null ? null : st.tags.get(tagId);
            p.tagId = t != null && t.userId == u.id ? t.id : null;
            p.accountId = p.tagId == null ? st.currentAccount(u).id : t.accountId;
            p.cardAlias = Json.sha1(pan);
            if (DECLINED_CARD.equals(pan)) p.status = "FAILED";
            return Json.o("data", Json.o("type", "payment", "attributes", Json.o("id", p.orderNumber, "status", p.status,
                    "url", payUrl(c, p), "amount", String.valueOf(amount), "amountCurrency", p.currency)));
        });
        srv.on("POST", "/api/v3/payments/complete", c -> {
            State.User u = c.user();
            JsonObject at = obj(c.jo(), "data", "attributes");
            String id = Json.s(at, "id") != null ? Json.s(at, "id") : Json.s(c.jo(), "data", "id");
            State.Payment p = ownPayment(st, u, id);
            String pan = Json.s(at, "source", "attributes", "number");
            if (pan != null && !Json.sha1(pan).equals(p.cardAlias)) throw error(400, 400, "The card differs from the registered one");
            if ("NEW".equals(p.status)) complete(st, p);
            if ("FAILED".equals(p.status)) throw error(400, 403, "The payment was declined");
            State.Event e = st.events.get(nz(p.eventId));
            State.Account a = st.accounts.get(nz(p.accountId));
            return Json.o("data", Json.o("type", "event", "attributes", Json.o("id", String.valueOf(e.id), "action", e.action,
                    "actionType", e.actionType, "status", e.status, "eventDate", Json.iso(e.date), "amount", String.valueOf(e.amount),
                    "amountCurrency", p.currency, "responseCode", "00", "ern", p.orderNumber, "description", e.name,
                    "idtagId", p.tagId == null ? null : String.valueOf(p.tagId), "params", Json.o("idtagId", p.tagId == null ? null : String.valueOf(p.tagId)),
                    "panHash", p.cardAlias, "account", a == null ? null : account(a))));
        });
        srv.on("POST", "/api/v3/topups/register", c -> {
            State.User u = c.user();
            JsonObject at = obj(c.jo(), "data", "attributes");
            State.Tag t = tagByKey(st, Json.s(at, "target", "attributes", "alias"));
            if (t == null || t.accountId == null) throw error(404, 404, "Card not found");
            State.Payment p = newPayment(st, u, "TOPUP", amount(Json.s(at, "amount")), Json.s(at, "params", "returnUrl"), null, true);
            p.tagId = t.id; p.accountId = t.accountId;
            return Json.o("data", Json.o("type", "payment", "attributes", Json.o("actionType", "TOPUP", "duration", "900",
                    "params", Json.o("redirectUrl", payUrl(c, p), "orderNumber", p.orderNumber))));
        });
        srv.on("POST", "/api/v2/kenya/charge", c -> {
            c.user();
            long amount = amount(Json.s(c.jo(), "amount"));
            return Json.o("charge", String.valueOf(Math.max(10, amount / 100)), "amount", String.valueOf(amount));
        });
        BackendServer.Handler page = c -> {
            State.Payment p = st.payments.get(c.var("order"));
            if (p == null) throw error(404, 404, "Unknown payment");
            boolean fail = c.path.endsWith("/fail");
            if ("NEW".equals(p.status)) {
                if (fail) p.status = "FAILED";
                else try { complete(st, p); } catch (BackendServer.ApiError e) { p.status = "FAILED"; fail = true; }
            }
            fail = fail || "FAILED".equals(p.status);
            String back = fail ? p.failUrl : p.successUrl;
            if (back != null && !back.isBlank()) return BackendServer.Reply.redirect(back + (back.contains("?") ? "&" : "?") + "orderNumber=" + p.orderNumber);
            return BackendServer.Reply.html("<html><body><h1>Payment " + p.orderNumber + (fail ? " declined" : " completed") + "</h1></body></html>");
        };
        srv.on("ANY", "/pay/{order}", page);
        srv.on("ANY", "/pay/{order}/fail", page);
        srv.on("ANY", "/success", c -> BackendServer.Reply.html("<html><body><h1>Payment completed</h1></body></html>"));
        srv.on("ANY", "/fail", c -> BackendServer.Reply.html("<html><body><h1>Payment declined</h1></body></html>"));

        // ---- withdrawals ----
        srv.on("POST", "/api/v3/withdrawals/register", c -> {
            State.User u = c.user();
            JsonObject d = obj(c.jo(), "data");
            Long amount = Json.l(d, "attributes", "amount") != null ? Json.l(d, "attributes", "amount") : Json.l(d, "payment", "amountCents");
            State.Account a = st.currentAccount(u);
            if (amount == null || amount <= 0) throw error(400, 400, "Amount must be positive");
            if (a == null || a.balance < amount) throw error(400, 402, "Not enough money on the account");
            long id = st.nextId();
            st.withdrawals.put("WD" + id, new long[]{u.id, amount, 0, id});
            return Json.o("data", Json.o("id", String.valueOf(id), "status", 0, "code", "0", "statusDescription", "Registered",
                    "details", Json.o("id", String.valueOf(id), "label", "Withdrawal", "params", Json.o("balance", String.valueOf(a.balance),
                            "balance_after", String.valueOf(a.balance - amount))),
                    "order", Json.o("id", String.valueOf(id), "mdOrder", "MD" + id, "orderNumber", "WD" + id)));
        });
        srv.on("POST", "/api/v3/withdrawals/complete", c -> {
            State.User u = c.user();
            JsonObject o = obj(c.jo(), "data", "order");
            String key = Json.s(o, "orderNumber") != null ? Json.s(o, "orderNumber") : Json.s(o, "mdOrder") != null
                    ? Json.s(o, "mdOrder").replace("MD", "WD") : "WD" + Json.s(o, "id");
            long[] w = st.withdrawals.get(key);
            if (w == null || w[0] != u.id) throw error(404, 404, "Withdrawal not found");
            if (w[2] == 1) throw error(409, 409, "Withdrawal already completed");
            withdraw(st, u, w[1], key);
            w[2] = 1;
            return Json.o("data", Json.o("status", 0, "statusDescription", "Completed"));
        });
        srv.on("POST", "/api/v2/accounts/withdrawal", c -> {
            State.User u = c.user();
            long amount = amount(Json.s(c.jo(), "amount"));
            withdraw(st, u, amount, Json.s(c.jo(), "extOrderNumber"));
            return Json.o("responseCode", 0, "errorCode", 0);
        });

        // ---- QR keys and QR payments ----
        srv.on("POST", "/api/v2/qr/keys", c -> {
            State.User u = c.user();
            JsonObject b = c.jo();
            long minutes = Math.max(1, nz(Json.l(b, "timeoutMin")));
            List<String> qrs = new ArrayList<>();
            JsonElement keys = Json.at(b, "keys");
            if (keys == null || !keys.isJsonArray() || keys.getAsJsonArray().size() == 0) throw error(400, 400, "keys are required");
            for (JsonElement k : keys.getAsJsonArray()) qrs.add(qr(st, "K", u.id + ":" + k.getAsString(), System.currentTimeMillis() + minutes * 60_000L));
            return Json.o("qrs", qrs);
        });
        srv.on("POST", "/", c -> { // the app posts QR token and staff card requests to the bare server address
            State.User u = c.user();
            JsonObject b = c.jo();
            long now = System.currentTimeMillis();
            if ("STAFF_CARD".equals(Json.s(b, "type"))) {
                long secs = Json.l(b, "timeoutSec") == null ? 300 : Json.l(b, "timeoutSec");
                return Json.o("qr", qr(st, "S", u.login, now + secs * 1000));
            }
            Long tagId = Json.l(b, "idtag", "id");
            String subject = tagId == null ? "u" + u.id : "t" + ownTag(st, u, tagId).id;
            List<String> items = new ArrayList<>();
            for (int i = 1; i <= 3; i++) { long exp = now + i * 10 * 60_000L; items.add(qr(st, "P", subject, exp) + ";" + i + ";" + exp); }
            return Json.o("qrs", items);
        });
        srv.on("POST", "/api/v2/qr/pay", c -> qrPay(st, c));
    }

    // ---------------------------------------------------------------- helpers

    static long nz(Long v) { return v == null ? -1 : v; }
    static String nn(String s) { return s == null ? "" : s; }
    static String money(long minor) { return String.format("%d.%02d %s", minor / 100, Math.abs(minor % 100), State.CURRENCY); }
    static int size(String v) { Long n = Json.toLong(v); return n == null || n <= 0 ? 100 : (int) Math.min(n, 1000); }
    static int page(String v) { Long n = Json.toLong(v); return n == null || n < 0 ? 0 : n.intValue(); }

    static JsonObject obj(JsonElement e, String... path) {
        JsonElement x = Json.at(e, path);
        return x != null && x.isJsonObject() ? x.getAsJsonObject() : new JsonObject();
    }

    static long amount(String v) {
        Long a = Json.toLong(v);
        if (a == null || a <= 0) throw error(400, 400, "Amount must be positive");
        return a;
    }

    private static String qr(State st, String kind, String subject, long expiry) {
        String body = kind + "1." + subject + "." + expiry + "." + st.newCode(8);
        return body + "." + Json.sha1(body).substring(0, 12);
    }

    static JsonObject account(State.Account a) {
        return Json.o("id", String.valueOf(a.id), "alias", a.number, "number", a.number, "name", a.name, "balance", a.balance / 100.0,
                "balanceCurrency", a.currency, "current", a.current, "status", a.status, "type", a.type);
    }

    static JsonObject tag(State st, State.Tag t) {
        State.Account a = t.accountId == null ? null : st.accounts.get(t.accountId);
        Map<String, String> p = new LinkedHashMap<>(t.params);
        if (t.fareId != null) p.put("fareId", String.valueOf(t.fareId));
        return Json.o("id", String.valueOf(t.id), "key", t.alias, "alias", t.alias, "name", t.name, "type", t.type, "status", t.status,
                "code", t.code, "expiry", t.expiry, "keyHash", t.keyHash, "description", t.description, "params", p,
                "account", a == null ? null : account(a));
    }

    static JsonObject record(State st, State.Event e) {
        State.Tag t = e.tagId == null ? null : st.tags.get(e.tagId);
        State.User u = st.users.get(e.userId);
        State.Fare f = e.fareId == null ? null : st.fares.get(e.fareId);
        Map<String, String> p = new LinkedHashMap<>(e.params);
        p.put("id", String.valueOf(e.id));
        return Json.o("id", String.valueOf(e.id), "eventDate", Json.iso(e.date), "paymentDate", Json.iso(e.date), "terminalDate", Json.iso(e.date),
                "ordernumber", e.orderNumber, "action", e.action, "actionType", e.actionType, "amount", String.valueOf(e.amount / 100.0),
                "amountCurrency", State.CURRENCY, "status", e.status, "merchantName", e.merchant, "merchantLogin", "stand-in",
                "accountId", e.accountId == null ? null : String.valueOf(e.accountId), "deviceNum", e.deviceNum,
                "idtagId", e.tagId == null ? null : String.valueOf(e.tagId), "idtagName", t == null ? null : t.name,
                "idtagType", t == null ? null : t.type, "panHash", t == null ? null : t.keyHash, "parameters", p,
                "fareName", f == null ? e.name : f.name, "fareShortName", f == null ? null : f.shortName, "transportType", "bus",
                "stpId1", e.stp1, "stpId2", e.stp2, "serviceName", e.name, "firstName", u == null ? null : u.firstName,
                "lastName", u == null ? null : u.lastName, "fare", Json.o("localizationMap", Json.o("en", f == null ? e.name : f.name)),
                "merchant", Json.o("localizationMap", Json.o("en", e.merchant)),
                "latlon1", e.stp1 == null || !st.stops.containsKey(e.stp1) ? null : Json.o("x", st.stops.get(e.stp1).lat, "y", st.stops.get(e.stp1).lon),
                "latlon2", e.stp2 == null || !st.stops.containsKey(e.stp2) ? null : Json.o("x", st.stops.get(e.stp2).lat, "y", st.stops.get(e.stp2).lon));
    }

    static JsonObject resource(State st, State.Event e) {
        JsonObject r = record(st, e);
        r.add("orderNumber", r.get("ordernumber"));
        r.add("params", r.get("parameters"));
        r.addProperty("fareId", e.fareId == null ? null : String.valueOf(e.fareId));
        r.addProperty("amount", String.valueOf(e.amount)); // the app reads this list's amounts in cents
        return Json.o("type", "event", "attributes", r);
    }

    private static JsonObject pendingRecord(State.Payment p) {
        return Json.o("id", String.valueOf(p.id), "ordernumber", p.orderNumber, "action", "TOPUP".equals(p.kind) ? "CREDIT" : "DEBIT",
                "amount", String.valueOf(p.amount / 100.0), "amountCurrency", p.currency, "status", "FAILED".equals(p.status) ? "FAILED" : "OPEN",
                "eventDate", Json.iso(p.created), "idtagId", p.tagId == null ? null : String.valueOf(p.tagId),
                "accountId", p.accountId == null ? null : String.valueOf(p.accountId), "parameters", Json.o("paymentStatus", p.status));
    }

    private static List<State.Event> events(State st, State.User u, BackendServer.Call c, String from, String to) {
        List<String> actions = c.qs("action");
        List<String> tagIds = c.qs("idtagId");
        Long f = Json.parseDate(from), t = Json.parseDate(to);
        String status = c.q("status");
        List<State.Event> out = new ArrayList<>();
        for (State.Event e : st.events.values()) {
            if (e.userId != u.id) continue;
            if (!actions.isEmpty() && !actions.contains(e.action)) continue;
            if (!tagIds.isEmpty() && (e.tagId == null || !tagIds.contains(String.valueOf(e.tagId)))) continue;
            if (status != null && !status.isBlank() && !status.equalsIgnoreCase(e.status)) continue;
            if (f != null && e.date < f) continue;
            if (t != null && e.date > t) continue;
            out.add(e);
        }
        out.sort(Comparator.comparingLong((State.Event e) -> e.date).reversed());
        return out;
    }

    static <T> List<T> slice(List<T> list, int page, int size) {
        int from = Math.min(list.size(), page * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    static State.Account ownAccount(State st, State.User u, long id) {
        State.Account a = st.accounts.get(id);
        if (a == null || a.userId != u.id) throw error(404, 404, "Account " + id + " not found");
        return a;
    }

    static State.Tag ownTag(State st, State.User u, long id) {
        State.Tag t = st.tags.get(id);
        if (t == null || t.userId != u.id) throw error(404, 404, "Card " + id + " not found");
        return t;
    }

    private static State.Event ownEvent(State st, State.User u, long id) {
        State.Event e = st.events.get(id);
        if (e == null || e.userId != u.id) throw error(404, 404, "Event " + id + " not found");
        return e;
    }

    static State.Tag tagByKey(State st, String key) {
        if (key == null || key.isBlank()) return null;
        for (State.Tag t : st.tags.values()) if (key.equals(t.alias) || key.equals(t.keyHash) || key.equals(String.valueOf(t.id))) return t;
        return null;
    }

    private static State.Tag ownTagByKey(State st, State.User u, String key) {
        State.Tag t = tagByKey(st, key);
        if (t == null || t.userId != u.id) throw error(404, 404, "Card not found");
        return t;
    }

    private static void makeCurrent(State st, State.Account a) {
        for (State.Account o : st.accounts.values()) if (o.userId == a.userId) o.current = o.id == a.id;
    }

    private static State.Tag addTag(State st, State.User u, JsonObject b) {
        String type = Json.s(b, "type") == null ? "transport_card" : Json.s(b, "type");
        Long bound = Json.l(b, "id");
        if (bound != null && "bank_card".equals(type)) {
            // A bank card bound by its 3-D Secure check is registered under the user's name for it.
            State.Tag t = ownTag(st, u, bound);
            if (Json.s(b, "name") != null && !Json.s(b, "name").isBlank()) t.name = Json.s(b, "name");
            return t;
        }
        State.Tag t = new State.Tag();
        t.id = st.nextId(); t.userId = u.id; t.type = type; t.name = Json.s(b, "name");
        if ("virtual_card".equals(type)) {
            State.Fare f = st.fares.get(nz(Json.l(b, "fare", "id")));
            if (f == null) throw error(404, 404, "Fare not found");
            State.Account pay = ownAccount(st, u, nz(Json.l(b, "paymentAccount", "id")));
            if (pay.balance < f.price) throw error(400, 402, "Not enough money on the account");
            State.Account link = st.accounts.get(nz(Json.l(b, "account", "id")));
            pay.balance -= f.price;
            t.accountId = link != null && link.userId == u.id ? link.id : pay.id;
            t.alias = "VC" + String.format("%014d", t.id); t.fareId = f.id;
            State.Event e = st.newEvent(u, "DEBIT", 20, f.price, pay, t);
            e.fareId = f.id; e.name = f.name;
            TicketsArea.newSubscription(st, u, f, t.id, System.currentTimeMillis());
        } else if ("bank_card".equals(type)) {
            String pan = Json.s(b, "key");
            if (!Json.luhn(pan)) throw error(400, 400, "The card number is not valid");
            t.alias = Json.mask(pan); t.keyHash = Json.sha1(pan); t.code = Json.s(b, "code"); t.expiry = Json.s(b, "expiry");
        } else {
            String key = Json.s(b, "key") != null && !Json.s(b, "key").isBlank() ? Json.s(b, "key") : Json.s(b, "alias");
            if (key == null || key.isBlank()) throw error(400, 400, "The card number is required");
            State.Tag known = tagByKey(st, key);
            if (known != null) throw error(409, 409, known.userId == u.id ? "The card is already added" : "The card belongs to another user");
            Long acc = Json.l(b, "account", "id");
            t.accountId = acc != null ? ownAccount(st, u, acc).id : st.currentAccount(u).id;
            t.alias = key; t.code = Json.s(b, "code");
        }
        if (t.keyHash == null) t.keyHash = Json.sha1(t.alias);
        if (t.name == null || t.name.isBlank()) t.name = "Card " + t.alias.substring(Math.max(0, t.alias.length() - 4));
        st.tags.put(t.id, t);
        return t;
    }

    private static void withdraw(State st, State.User u, long amount, String order) {
        State.Account a = st.currentAccount(u);
        if (amount <= 0) throw error(400, 400, "Amount must be positive");
        if (a == null || a.balance < amount) throw error(400, 402, "Not enough money on the account");
        a.balance -= amount;
        State.Event e = st.newEvent(u, "DEBIT", 6, amount, a, null);
        e.name = "Withdrawal"; if (order != null) e.orderNumber = order;
    }

    // ---- payments ----
    static State.Payment newPayment(State st, State.User u, String kind, long amount, String success, String fail, boolean needsPage) {
        State.Payment p = new State.Payment();
        p.id = st.nextId(); p.userId = u.id; p.kind = kind; p.amount = amount; p.created = System.currentTimeMillis();
        p.orderNumber = "PAY" + p.id; p.successUrl = success; p.failUrl = fail; p.needsPage = needsPage;
        st.payments.put(p.orderNumber, p);
        return p;
    }

    static String payUrl(BackendServer.Call c, State.Payment p) { return c.base() + "/pay/" + p.orderNumber; }

    private static State.Payment ownPayment(State st, State.User u, String order) {
        State.Payment p = order == null ? null : st.payments.get(order);
        if (p == null || p.userId != u.id) throw error(404, 404, "Payment " + order + " not found");
        return p;
    }

    /** Registers a payment from any of the bodies the app posts to 3ds/check, or reports a known one. */
    private static Object check(State st, BackendServer.Call c) {
        State.User u = c.user();
        JsonObject b = c.jo();
        if (Json.s(b, "ordernumber") != null) return form(st, c, ownPayment(st, u, Json.s(b, "ordernumber")));
        String action = Json.s(b, "actionType"), key = Json.s(b, "idtag", "key");
        boolean card = key != null && Json.luhn(key) && tagByKey(st, key) == null;
        JsonElement tickets = Json.at(b, "tickets");
        State.Payment p;
        if (tickets != null && tickets.isJsonArray() && tickets.getAsJsonArray().size() > 0 && Json.at(tickets.getAsJsonArray().get(0), "fare") != null) {
            State.Fare f = st.fares.get(nz(Json.l(tickets.getAsJsonArray().get(0), "fare", "id")));
            if (f == null) throw error(404, 404, "Fare not found");
            Long tagId = Json.l(b, "idtag", "idtag", "id") != null ? Json.l(b, "idtag", "idtag", "id") : Json.l(b, "idtag", "id");
            State.Tag t = ownTag(st, u, nz(tagId));
            p = newPayment(st, u, "FARE", f.price, Json.s(b, "url"), Json.s(b, "failUrl"), card);
            p.fareId = f.id; p.tagId = t.id; p.accountId = t.accountId;
        } else if ("TICKET_PURCHASE".equals(action)) {
            long sum = 0; List<Long> ids = new ArrayList<>();
            if (tickets == null || !tickets.isJsonArray()) throw error(400, 400, "tickets are required");
            for (JsonElement e : tickets.getAsJsonArray()) {
                State.Ticket t = st.tickets.get(nz(Json.l(e, "id")));
                if (t == null || t.userId != u.id) throw error(404, 404, "Ticket " + Json.s(e, "id") + " not found");
                if (!"LOCKED".equals(t.status) || t.expiry < System.currentTimeMillis()) throw error(409, 409, "Ticket " + t.id + " is no longer reserved");
                sum += t.amount; ids.add(t.id);
            }
            p = newPayment(st, u, "TICKETS", sum, Json.s(b, "url"), Json.s(b, "failUrl"), true);
            p.ticketIds.addAll(ids);
        } else if ("THREEDS_CHECK".equals(action)) {
            if (!card) throw error(400, 400, "The card number is not valid");
            p = newPayment(st, u, "CARD", 100, Json.s(b, "url"), Json.s(b, "failUrl"), true);
            p.cardAlias = key;
        } else {
            long amount = amount(Json.s(b, "event", "amount") != null ? Json.s(b, "event", "amount") : Json.s(b, "amount"));
            p = newPayment(st, u, "TOPUP", amount, Json.s(b, "url"), Json.s(b, "failUrl"), true);
            Long acc = Json.l(b, "account", "id");
            Long tagId = Json.l(b, "idtag", "idtag", "id") != null ? Json.l(b, "idtag", "idtag", "id")
                    : Json.l(b, "idtag", "tagId", "id") != null ? Json.l(b, "idtag", "tagId", "id") : Json.l(b, "idtag", "id");
            State.Tag t = tagId != null && tagId > 0 ? st.tags.get(tagId) : card ? null : tagByKey(st, key);
            if (tagId != null && tagId > 0 && t == null) throw error(404, 404, "Card " + tagId + " not found");
            if (acc != null) p.accountId = ownAccount(st, u, acc).id;
            else if (t != null && t.accountId != null) { p.tagId = t.id; p.accountId = t.accountId; }
            else p.accountId = st.currentAccount(u).id;
        }
        JsonObject out = form(st, c, p);
        // A top-up paid in the checkout SDK gets the checkout id the SDK opens.
        if ("TOPUP_BY_THREEDS".equals(action)) out.getAsJsonObject("paymentParams").addProperty("checkoutId", "CHK" + p.orderNumber);
        return out;
    }

    private static JsonObject form(State st, BackendServer.Call c, State.Payment p) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("ORDER", p.orderNumber); params.put("AMOUNT", String.valueOf(p.amount)); params.put("CURRENCY", p.currency);
        params.put("TERMINAL", "STANDIN01"); params.put("BACKREF", p.successUrl == null ? "" : p.successUrl);
        return Json.o("ordernumber", p.orderNumber, "url", payUrl(c, p), "method", "POST", "paymentParams", params,
                "success", !"FAILED".equals(p.status), "status", p.status, "event", pendingRecord(p));
    }

    /** Runs a payment's effect once: credits a top-up, issues tickets or a subscription, binds a card. */
    static void complete(State st, State.Payment p) {
        if (!"NEW".equals(p.status)) return;
        State.User u = st.users.get(p.userId);
        State.Account a = p.accountId == null ? null : st.accounts.get(p.accountId);
        State.Tag t = p.tagId == null ? null : st.tags.get(p.tagId);
        State.Event e;
        switch (p.kind) {
            case "TOPUP":
                if (a == null) throw error(404, 404, "Account not found");
                a.balance += p.amount;
                e = st.newEvent(u, "CREDIT", 40, p.amount, a, t); e.name = "Top-up";
                break;
            case "FARE": {
                State.Fare f = st.fares.get(p.fareId);
                if (!p.needsPage) {
                    if (a == null || a.balance < p.amount) throw error(400, 402, "Not enough money on the account");
                    a.balance -= p.amount;
                }
                State.Subscription s = TicketsArea.newSubscription(st, u, f, p.tagId, System.currentTimeMillis());
                p.subscriptionIds.add(s.id);
                e = st.newEvent(u, "DEBIT", 20, p.amount, a, t); e.fareId = f.id; e.name = f.name;
                break;
            }
            case "TICKETS":
                for (Long id : p.ticketIds) {
                    State.Ticket tk = st.tickets.get(id);
                    if (tk == null || !"LOCKED".equals(tk.status)) throw error(409, 409, "Ticket " + id + " is no longer reserved");
                    tk.status = "SOLD";
                }
                e = st.newEvent(u, "DEBIT", 21, p.amount, null, null); e.name = "Train tickets";
                break;
            default: { // CARD: binding a bank card after its 3-D Secure check
                State.Tag card = new State.Tag();
                card.id = st.nextId(); card.userId = u.id; card.type = "bank_card"; card.alias = Json.mask(p.cardAlias);
                card.keyHash = Json.sha1(p.cardAlias); card.name = "Card " + p.cardAlias.substring(p.cardAlias.length() - 4);
                st.tags.put(card.id, card);
                p.tagId = card.id;
                e = st.newEvent(u, "AUTHORIZATION", 41, p.amount, null, card); e.name = "Card check";
            }
        }
        e.orderNumber = p.orderNumber; p.eventId = e.id; p.status = "PAID";
    }

    private static JsonObject result(State st, State.Payment p) {
        JsonArray tickets = new JsonArray();
        for (Long id : p.subscriptionIds) if (st.subscriptions.containsKey(id)) tickets.add(TicketsArea.subscription(st, st.subscriptions.get(id)));
        for (Long id : p.ticketIds) tickets.add(Json.o("id", String.valueOf(id)));
        State.Account a = p.accountId == null ? null : st.accounts.get(p.accountId);
        State.Tag t = p.tagId == null ? null : st.tags.get(p.tagId);
        return Json.o("success", true, "status", "OK", "ordernumber", p.orderNumber, "event", record(st, st.events.get(p.eventId)),
                "tickets", tickets, "account", a == null ? null : account(a), "idtag", t == null ? null : tag(st, t));
    }

    private static Object qrPay(State st, BackendServer.Call c) {
        State.User u = c.user();
        JsonObject b = c.jo();
        String code = Json.s(b, "code") != null ? Json.s(b, "code") : Json.s(b, "terminalId");
        State.Vehicle v = null;
        // A matatu's transport code (M-Pesa pay by code) is the vehicle's number.
        if (code != null) for (State.Vehicle x : st.vehicles.values()) if (code.contains(x.deviceNum) || code.equals(String.valueOf(x.id))) v = x;
        if (v == null) throw error(404, 404, "Unknown QR code or terminal: " + code);
        State.Fare f = Json.l(b, "fareId") == null ? null : st.fares.get(Json.l(b, "fareId"));
        long amount = f != null ? f.price : Json.l(b, "amount") != null ? amount(Json.s(b, "amount")) : st.fares.values().iterator().next().price;
        Long id = Json.l(b, "idtag", "id");
        State.Tag t = id == null ? null : st.tags.get(id);
        State.Account a;
        if (t != null && t.userId == u.id) a = st.accounts.get(nz(t.accountId));
        else if (id != null && st.accounts.containsKey(id) && st.accounts.get(id).userId == u.id) { a = st.accounts.get(id); t = null; }
        else if (id == null) a = st.currentAccount(u);
        else throw error(404, 404, "Card " + id + " not found");
        if (t != null && t.status != 1) throw error(403, 403, "The card is blocked");
        if (a == null || a.balance < amount) throw error(400, 402, "Not enough money on the account");
        a.balance -= amount;
        State.Route r = st.routes.get(v.routeId);
        State.Event e = st.newEvent(u, "DEBIT", 6, amount, a, t);
        e.deviceNum = v.deviceNum; e.fareId = f == null ? null : f.id; e.name = f != null ? f.name : "Route " + r.shortName;
        e.stp1 = r.stops.get(0); e.params.put("route", r.shortName);
        JsonObject rec = record(st, e);
        return Json.o("events", List.of(rec), "event", rec, "ordernumber", e.orderNumber, "status", "OK");
    }
}
