// Stand-in of the app's backend, NOT the real one: its in-memory state (reseller, content, users,
// tokens, codes), seeded from stubs/backend/data.json. "{base}" in the data file becomes the
// stand-in's own base URL; an array element "@id" becomes a copy of the content item with that id
// (without its EPG programs).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class Store {

    static final long TOKEN_SECONDS = 3600;

    /** A registered user: the seed entry of data.json "users" (password, pin, user, services, ...) and what the calls add to it. */
    static final class Account {
        final JsonObject st;

        Account(JsonObject st) {
            this.st = st;
        }

        JsonObject user() {
            return st.getAsJsonObject("user");
        }

        String id() {
            return Store.str(user(), "id");
        }

        String username() {
            return Store.str(user(), "username");
        }

        JsonArray arr(String name) {
            if (!st.has(name) || !st.get(name).isJsonArray()) {
                st.add(name, new JsonArray());
            }
            return st.getAsJsonArray(name);
        }

        JsonObject obj(String name) {
            if (!st.has(name) || !st.get(name).isJsonObject()) {
                st.add(name, new JsonObject());
            }
            return st.getAsJsonObject(name);
        }

        JsonArray profiles() {
            if (!user().has("accountProfiles") || !user().get("accountProfiles").isJsonArray()) {
                user().add("accountProfiles", new JsonArray());
            }
            return user().getAsJsonArray("accountProfiles");
        }

        String mainProfileId() {
            for (JsonElement p : profiles()) {
                if (flag(p.getAsJsonObject(), "mainProfile", false)) {
                    return Store.str(p.getAsJsonObject(), "id");
                }
            }
            return profiles().size() > 0 ? Store.str(profiles().get(0).getAsJsonObject(), "id") : id();
        }
    }

    record Session(Account acc, long expiresAt) { }

    final JsonObject data;
    final String base;
    final String resellerId;
    final Map<String, JsonObject> content = new LinkedHashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Session> accessTokens = new HashMap<>();
    final Map<String, Account> refreshTokens = new HashMap<>();
    final Map<String, JsonObject> loginCodes = new HashMap<>();
    final JsonArray mail = new JsonArray();
    private final AtomicLong seq = new AtomicLong(1000);

    Store(String json, String base) {
        this.base = base;
        this.data = JsonParser.parseString(json.replace("{base}", base)).getAsJsonObject();
        this.resellerId = str(data, "resellerId");
        for (String kind : new String[]{"channels", "vods", "radios"}) {
            for (JsonElement e : list(kind)) {
                content.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            }
        }
        layOutPrograms();
        expandRefs(data);
        for (JsonElement u : list("users")) {
            accounts.add(new Account(u.getAsJsonObject()));
        }
    }

    // ---- helpers ----

    /** A JSON object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : BackendStandIn.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static long num(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    static boolean flag(JsonObject o, String k, boolean def) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsBoolean() : def;
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    /** A top-level array of the data (created empty when the data file has none). */
    JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        return data.has(name) ? data.getAsJsonObject(name) : new JsonObject();
    }

    String newId(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean removeWhere(JsonArray a, String key, String value) {
        JsonObject o = find(a, key, value);
        return o != null && a.remove(o);
    }

    /** Replaces every array element "@id" with a copy of that content item. */
    private void expandRefs(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(en -> expandRefs(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement x = a.get(i);
                if (x.isJsonPrimitive() && x.getAsString().startsWith("@") && content.containsKey(x.getAsString().substring(1))) {
                    JsonObject copy = content.get(x.getAsString().substring(1)).deepCopy();
                    copy.remove("programs");
                    a.set(i, copy);
                } else {
                    expandRefs(x);
                }
            }
        }
    }

    /**
     * Each channel's "programs" carry a duration in minutes ("durationMin"); they are laid out back
     * to back from yesterday's midnight (UTC) over three days, so there is always a running program.
     * Each plays its channel's stream through the load balancer ("url").
     */
    private void layOutPrograms() {
        long day = 24 * 3600_000L;
        long start = System.currentTimeMillis() / day * day - day;
        for (JsonElement c : list("channels")) {
            JsonObject ch = c.getAsJsonObject();
            if (!ch.has("programs")) {
                continue;
            }
            JsonArray templates = ch.getAsJsonArray("programs");
            JsonArray laid = new JsonArray();
            long t = start;
            for (int n = 0; t < start + 3 * day && templates.size() > 0; n++) {
                JsonObject p = templates.get(n % templates.size()).getAsJsonObject().deepCopy();
                long end = t + p.get("durationMin").getAsLong() * 60_000L;
                p.addProperty("id", str(ch, "id") + "-p" + n);
                p.addProperty("tvprogramId", str(p, "id"));
                p.addProperty("channelId", str(ch, "id"));
                p.addProperty("startDateTime", t);
                p.addProperty("endDateTime", end);
                p.addProperty("url", base + "loadbalancer/services/v1/channels-secure/" + str(ch, "id") + "/playlist.m3u8");
                laid.add(p);
                content.put(str(p, "id"), p);
                t = end;
            }
            ch.add("programs", laid);
        }
    }

    JsonObject currentProgram(JsonObject channel) {
        long now = System.currentTimeMillis();
        for (JsonElement p : channel.has("programs") ? channel.getAsJsonArray("programs") : new JsonArray()) {
            JsonObject o = p.getAsJsonObject();
            if (num(o, "startDateTime") <= now && now < num(o, "endDateTime")) {
                return o;
            }
        }
        return null;
    }

    // ---- who calls ----

    static String bearer(String header) {
        if (header == null) {
            return null;
        }
        return header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : header.trim();
    }

    Account accountForToken(String header) {
        Session s = accessTokens.get(bearer(header));
        return s != null && s.expiresAt() > System.currentTimeMillis() && accounts.contains(s.acc()) ? s.acc() : null;
    }

    /** A key the app sends on public calls, or the Basic header of a client the stand-in knows. */
    boolean knowsApp(String header) {
        if (header == null) {
            return false;
        }
        for (JsonElement k : list("appKeys")) {
            if (k.getAsString().equals(header)) {
                return true;
            }
        }
        return client(header) != null;
    }

    /** The client id of a valid "Basic base64(id:secret)" header, else null. */
    String client(String header) {
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        try {
            String[] idSecret = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            JsonObject clients = obj("clients");
            return idSecret.length == 2 && idSecret[1].equals(str(clients, idSecret[0])) ? idSecret[0] : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    JsonObject issueToken(Account acc) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Session(acc, System.currentTimeMillis() + TOKEN_SECONDS * 1000));
        refreshTokens.put(refresh, acc);
        return o("access_token", access, "token_type", "bearer", "refresh_token", refresh, "expires_in", TOKEN_SECONDS,
                "scope", "services", "userId", acc.id());
    }

    void revoke(Account acc) {
        accessTokens.values().removeIf(s -> s.acc() == acc);
        refreshTokens.values().removeIf(a -> a == acc);
    }

    Account findAccount(String login) {
        if (login == null) {
            return null;
        }
        for (Account a : accounts) {
            if (login.equalsIgnoreCase(a.username()) || login.equals(a.id()) || login.equalsIgnoreCase(email(a.user()))) {
                return a;
            }
        }
        return null;
    }

    /** A user's e-mail: "email", or the first of "emails" (strings or objects with "email"). */
    static String email(JsonObject u) {
        if (str(u, "email") != null) {
            return str(u, "email");
        }
        if (u.has("emails") && u.get("emails").isJsonArray() && u.getAsJsonArray("emails").size() > 0) {
            JsonElement e = u.getAsJsonArray("emails").get(0);
            return e.isJsonObject() ? str(e.getAsJsonObject(), "email") : e.getAsString();
        }
        return null;
    }

    // ---- access ----

    JsonObject plan(String id) {
        return find(list("plans"), "id", id);
    }

    /** The plans whose channels, vods or radios hold this content. */
    List<JsonObject> plansWith(String contentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : list("plans")) {
            for (String k : new String[]{"channels", "vods", "radios"}) {
                JsonObject plan = p.getAsJsonObject();
                if (plan.has(k) && find(plan.getAsJsonArray(k), "id", contentId) != null && !out.contains(plan)) {
                    out.add(plan);
                }
            }
        }
        return out;
    }

    boolean owns(Account acc, String planId) {
        long now = System.currentTimeMillis();
        for (JsonElement s : acc.arr("services")) {
            JsonObject o = s.getAsJsonObject();
            long to = o.has("activeTo") ? o.get("activeTo").getAsLong() : 0;
            if (planId.equals(str(o, "packagePlanId")) && (!o.has("status") || o.get("status").getAsBoolean()) && (to == 0 || to > now)) {
                return true;
            }
        }
        return false;
    }

    /** Content in no plan is open to every signed-in user; content in plans needs an active service of one of them. */
    boolean hasAccess(Account acc, String contentId) {
        JsonObject item = content.get(contentId);
        String owner = item == null ? null : str(item, "channelId");
        List<JsonObject> plans = plansWith(owner != null ? owner : contentId);
        return plans.isEmpty() || plans.stream().anyMatch(p -> owns(acc, str(p, "id")));
    }
}
