// Stand-in of the app's backend, NOT the real one: the route table of the REST API the app calls
// (paths of ApiInterface, ApiAuthInterface, ApiBasicInterface, the bible interface, oauth/token),
// answering from Store's in-memory state. Purchases, coupon codes and licences are never granted here.
package backend;

import backend.BackendStandIn.Req;
import backend.BackendStandIn.Res;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;
import java.util.function.Predicate;

import static backend.BackendStandIn.Auth.APP;
import static backend.BackendStandIn.Auth.OPEN;
import static backend.BackendStandIn.Auth.USER;
import static backend.BackendStandIn.error;
import static backend.Store.find;
import static backend.Store.flag;
import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.removeWhere;
import static backend.Store.str;

final class Routes {

    private final Store s;

    private Routes(Store s) {
        this.s = s;
    }

    static void register(BackendStandIn b) {
        Routes x = new Routes(b.store);
        x.start(b);
        x.auth(b);
        x.user(b);
        x.lists(b);
        x.content(b);
        x.shop(b);
        x.misc(b);
        MediaRoutes.register(b);
    }

    static JsonObject serverTime() {
        return o("serverTime", System.currentTimeMillis(), "time", System.currentTimeMillis());
    }

    static Res notFound(String what) {
        return error(404, 404, "no such " + what);
    }

    static Object orNotFound(JsonObject o) {
        return o != null ? o : notFound("item");
    }

    // ---- start-up: configurations (the stand-in's own URLs), reseller, set-top boxes, server time ----

    private void start(BackendStandIn b) {
        b.route("GET services/configurations", APP, r -> !s.resellerId.equals(r.p("id")) ? notFound("reseller")
                : o("coreApiUrl", s.base + "web/", "lbApiUrl", s.base + "loadbalancer/", "buyPageUrl", s.base + "web/buy",
                "buyIdealUrl", s.base + "web/buy-ideal", "insideAdUrl", s.base + "inside-ad-ima?",
                "welcomePageUrl", s.base + "web/welcome", "cancelPageUrl", s.base + "web/cancel"));
        b.route("GET services/v3/external/reseller-basic-info/{id}", APP, r ->
                s.resellerId.equals(r.v(0)) ? s.obj("resellerBasic") : notFound("reseller"));
        b.route("GET services/v3/user/reseller", USER, r -> s.obj("reseller"));
        b.route("GET services/public/settopbox", APP, r -> s.list("settopboxes"));
        b.route("POST services/public/settopbox", APP, r -> {
            s.list("settopboxes").add(o("id", s.newId("stb"), "name", r.p("name"), "resellerId", s.resellerId));
            return s.list("settopboxes");
        });
        b.route("GET services/public/get-server-time", APP, r -> serverTime());
        b.route("GET services/public/category/type/inside-live/reseller/{id}", OPEN, r ->
                filter(s.list("categories"), c -> "inside-live".equals(str(c, "type"))));
    }

    // ---- sign-in, register, password, PIN, login codes, cable operators ----

    private void auth(BackendStandIn b) {
        b.route("POST oauth/token", OPEN, r -> token(s, r, true));
        b.route("POST services/public/get-username-onregister", APP, r -> {
            Store.Account a = s.findAccount(r.p("username"));
            return o("newUsername", a != null ? a.username() : r.p("username"), "status", a == null ? 0 : confirmed(a) ? 1 : 4);
        });
        for (String p : new String[]{"check-password", "provided-password-without-reset", "provided-password-without-reset-tvn"}) {
            b.route("POST services/public/" + p, APP, r -> o("passFound", passwordOk(s.findAccount(r.p("username")), r.p("password"))));
        }
        b.route("POST services/public/register", APP, r -> register(r.body()));
        b.route("POST services/public/register-external-api", APP, r -> findOrRegister(form(r), null));
        b.route("POST services/public/register/event-share", APP, r -> findOrRegister(form(r), null));
        b.route("POST services/public/social/toolbox", APP, r ->
                find(s.list("toolboxUsers"), "token", r.p("toolbox_token")) == null ? error(401, 401, "unknown toolbox token") : findOrRegister(r.body(), "toolbox"));
        b.route("POST services/public/social/{provider}", APP, r -> findOrRegister(r.body(), r.v(0)));
        // The miniOrange page's callback: the app calls it as it is, without a key.
        b.route("GET services/public/social-miniorange", OPEN, r -> findOrRegister(o("email", r.p("email")), "miniorange"));
        b.route("POST services/public/confirm-registration", APP, r -> {
            for (Store.Account a : s.accounts) {
                if (r.p("token", "-").equals(str(a.st, "confirmToken"))) {
                    if (confirmed(a)) {
                        return error(400, 624, "email already confirmed");
                    }
                    a.st.addProperty("confirmed", true);
                    return a.user();
                }
            }
            return error(400, 625, "invalid confirmation token");
        });
        b.route("GET services/public/resend-confirmation/{user}", APP, r -> {
            Store.Account a = s.findAccount(r.v(0));
            return a == null ? notFound("user") : mail(a, "confirm-registration", str(a.st, "confirmToken"));
        });
        b.route("POST services/public/forgot-password-v2", APP, r -> {
            Store.Account a = s.findAccount(r.p("email", r.p("username")));
            JsonArray found = new JsonArray();
            if (a == null) {
                return o("userWithoutSocial", found, "userWithSocial", found);
            }
            found.add(a.username());
            if (str(a.st, "social") != null) {
                return o("userWithoutSocial", new JsonArray(), "userWithSocial", found, "loggedType", str(a.st, "social"));
            }
            mail(a, "reset-password", s.newId("reset"));
            return o("userWithoutSocial", found, "userWithSocial", new JsonArray());
        });
        b.route("POST services/public/forgot-pin", APP, r -> {
            Store.Account a = s.findAccount(r.p("username"));
            return new JsonPrimitive(a != null && mail(a, "pin", str(a.st, "pin")) != null);
        });
        b.route("POST services/public/check-pin", APP, r -> {
            Store.Account a = s.findAccount(r.p("userId"));
            a = a != null ? a : s.findAccount(r.p("email"));
            if (a != null && str(a.st, "social") != null && str(a.st, "pin") == null && r.p("pin") != null) {
                a.st.addProperty("pin", r.p("pin")); // a social user's first check sets the PIN it created
            }
            return new JsonPrimitive(a != null && r.p("pin", "-").equals(str(a.st, "pin")));
        });
        // TV sign-in by code: the TV gets a code, a signed-in phone binds its session to it, the TV redeems it once.
        b.route("GET services/user/login-code", APP, r -> {
            JsonObject c = o("code", String.format("%06d", (int) (Math.random() * 1_000_000)), "date", System.currentTimeMillis());
            s.loginCodes.put(str(c, "code"), c);
            return c;
        });
        b.route("POST services/user/smartTv-login-user", USER, r -> {
            if (r.p("code") == null) {
                device(r.acc, r.p("deviceId")).addProperty("smartTvLogin", true);
                return null;
            }
            JsonObject c = s.loginCodes.get(r.p("code"));
            if (c == null || num(c, "date") + 60_000 < System.currentTimeMillis()) {
                return error(404, 404, "wrong or expired code");
            }
            c.add("token", s.issueToken(r.acc));
            return null;
        });
        b.route("POST services/public/login-code", APP, r -> {
            JsonObject c = s.loginCodes.get(r.p("code"));
            return c == null || !c.has("token") ? error(404, 404, "code not confirmed") : s.loginCodes.remove(r.p("code")).get("token");
        });
        b.route("POST services/user/roku-login-confirm", USER, r -> {
            JsonObject c = s.loginCodes.computeIfAbsent("roku-" + r.p("id"), k -> o("id", r.p("id"), "deviceName", "TV", "country", "MK", "createdDate", System.currentTimeMillis()));
            if (r.p("accessToken") != null) {
                c.add("token", s.issueToken(r.acc));
            }
            return c;
        });
        // Cable operators (toolbox): the data file's operators of the country asked for.
        b.route("GET services/public/get_providers", APP, r -> orNotFound(find(s.list("cableOperators"), "countryCode", r.p("country_code"))));
        b.route("GET services/public/get_toolbox_redirect", APP, r -> o("url", s.base + "web/toolbox?idp=" + r.p("identity_provider")));
        b.route("GET services/public/get_toolbox_user", APP, r -> orNotFound(find(s.list("toolboxUsers"), "token", r.p("toolbox_user_token"))));
    }

    /** oauth/token: the password grant checks the user's password (and the PIN when one is sent); refresh_token swaps a refresh token. */
    static Object token(Store s, Req r, boolean checkPin) {
        if (s.client(r.header("Authorization")) == null) {
            return Res.json(401, o("error", "unauthorized", "error_description", "Bad client credentials"));
        }
        Store.Account a;
        String error = null;
        if ("refresh_token".equals(r.p("grant_type"))) {
            a = s.refreshTokens.remove(r.p("refresh_token", "-"));
            error = a == null || !s.accounts.contains(a) ? "Invalid refresh token" : null;
        } else {
            a = s.findAccount(r.p("username"));
            error = !passwordOk(a, r.p("password")) ? "Bad credentials" : !confirmed(a) ? "Email not confirmed"
                    : checkPin && !r.p("pin", "").isEmpty() && !r.p("pin").equals(str(a.st, "pin")) ? "Wrong PIN" : null;
        }
        return error != null ? Res.json(400, o("error", "invalid_grant", "error_description", error)) : s.issueToken(a);
    }

    static boolean passwordOk(Store.Account a, String password) {
        return a != null && str(a.st, "password").equals(password);
    }

    static boolean confirmed(Store.Account a) {
        return flag(a.st, "confirmed", true);
    }

    /** Puts a mail in the outbox (GET _test/mail) and answers the user. */
    private JsonObject mail(Store.Account a, String kind, String token) {
        s.mail.add(o("to", Store.email(a.user()), "kind", kind, "token", token));
        return a.user();
    }

    /** Adds a user from a RegisterUser body; 622 when the username or e-mail is taken. */
    private Object register(JsonObject body) {
        JsonObject u = body.deepCopy();
        String email = Store.email(u);
        String username = str(u, "username") != null ? str(u, "username") : email;
        String password = str(u, "password");
        if (username == null || password == null || password.isEmpty()) {
            return error(400, 400, "username and password are required");
        }
        if (s.findAccount(username) != null || s.findAccount(email) != null) {
            return error(400, 622, "user already exists");
        }
        boolean confirm = flag(s.obj("resellerBasic"), "sendConfirmMail", false);
        JsonObject st = o("password", password, "pin", str(u, "pin"), "confirmed", !confirm, "confirmToken", s.newId("confirm"));
        u.remove("password");
        u.remove("pin");
        u.addProperty("id", s.newId("user"));
        u.addProperty("username", username);
        if (email != null && !u.has("emails")) {
            JsonArray emails = new JsonArray();
            emails.add(email);
            u.add("emails", emails);
        }
        u.addProperty("resellerId", s.resellerId);
        JsonArray profiles = new JsonArray();
        profiles.add(o("id", s.newId("ap"), "name", str(u, "firstname") != null ? str(u, "firstname") : username,
                "mainProfile", true, "kidsProfile", false, "pinAccess", false));
        u.add("accountProfiles", profiles);
        st.add("user", u);
        Store.Account a = new Store.Account(st);
        s.accounts.add(a);
        return confirm ? mail(a, "confirm-registration", str(st, "confirmToken")) : a.user();
    }

    /** The user with that e-mail or username, else a new one; one made without a password is marked as a social sign-in. */
    private Object findOrRegister(JsonObject body, String provider) {
        Store.Account a = s.findAccount(str(body, "email") != null ? str(body, "email") : str(body, "username"));
        if (a != null) {
            return socialUser(a);
        }
        boolean social = !body.has("password");
        if (social) {
            body.addProperty("password", s.newId("pw"));
        }
        Object res = register(body);
        if (social && res instanceof JsonObject u && s.findAccount(str(u, "id")) != null) {
            a = s.findAccount(str(u, "id"));
            a.st.addProperty("social", provider != null ? provider : "external");
            a.st.addProperty("confirmed", true); // the provider vouches for the e-mail
            return socialUser(a);
        }
        return res;
    }

    /** A social sign-in's user carries the password the backend made for it (tempData), which the app then signs in with. */
    private static JsonObject socialUser(Store.Account a) {
        JsonObject u = a.user().deepCopy();
        if (str(a.st, "social") != null) {
            u.addProperty("tempData", str(a.st, "password"));
        }
        return u;
    }

    // ---- the signed-in user: profile, account profiles, devices, notifications ----

    private void user(BackendStandIn b) {
        b.route("GET services/user", USER, r -> {
            JsonObject u = r.acc.user().deepCopy();
            if (r.p("deviceId") != null) {
                u.addProperty("allowNotifications", flag(device(r.acc, r.p("deviceId")), "allowNotifications", true));
            }
            return u;
        });
        b.route("POST services/user/update", USER, r -> {
            JsonObject body = r.body();
            for (String k : new String[]{"id", "username", "password", "pin", "accountProfiles", "resellerId"}) {
                body.remove(k);
            }
            body.entrySet().forEach(e -> r.acc.user().add(e.getKey(), e.getValue()));
            return r.acc.user();
        });
        b.route("POST services/user/revert-user-info", USER, r -> null);
        b.route("POST services/user/change-user-password", USER, r -> {
            if (!passwordOk(r.acc, r.p("oldPassword"))) {
                return error(400, 630, "incorrect old password");
            }
            if (r.p("newPassword", "").isEmpty()) {
                return error(400, 400, "new password is empty");
            }
            r.acc.st.addProperty("password", r.p("newPassword"));
            return null;
        });
        b.route("POST services/user/upload-image", USER, r -> {
            r.acc.user().addProperty("image", upload(r, "avatar"));
            return r.acc.user();
        });
        b.route("DELETE services/user/remove-my-account", USER, r -> {
            s.accounts.remove(r.acc);
            s.revoke(r.acc);
            return null;
        });
        b.route("GET services/user/avatars", USER, r -> s.list("avatars"));
        // Account profiles live in the user's "accountProfiles".
        b.route("POST services/user/account-profile", USER, r -> {
            JsonObject body = r.body();
            JsonObject p = find(r.acc.profiles(), "id", str(body, "id"));
            if (p == null) {
                p = o("id", s.newId("ap"), "userId", r.acc.id(), "resellerId", s.resellerId, "mainProfile", false);
                r.acc.profiles().add(p);
            }
            body.remove("id");
            for (var e : body.entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
            return null;
        });
        b.route("DELETE services/user/account-profile/{id}", USER, r -> {
            JsonObject p = find(r.acc.profiles(), "id", r.v(0));
            if (p == null || flag(p, "mainProfile", false)) {
                return p == null ? notFound("profile") : error(400, 400, "the main profile cannot be deleted");
            }
            r.acc.profiles().remove(p);
            return null;
        });
        b.route("GET services/user/forgot-pin", USER, r -> {
            JsonObject p = find(r.acc.profiles(), "id", r.p("accountProfileId"));
            if (p == null) {
                return notFound("profile");
            }
            mail(r.acc, "profile-pin", str(p, "pin"));
            return o("success", true);
        });
        b.route("POST services/user/upload-account-profile-image", USER, r -> o("imageUrl", upload(r, "profile")));
        // Devices.
        b.route("POST services/user/devices", USER, r -> saveDevice(r));
        b.route("POST services/user/devices-full", USER, r -> saveDevice(r));
        b.route("POST services/user/devices/{id}", USER, r -> {
            JsonObject d = device(r.acc, r.v(0));
            d.addProperty("regId", r.p("newRegId"));
            return d;
        });
        b.route("POST services/user/toggle-allowed-notifications-for-device", USER, r -> {
            JsonObject d = device(r.acc, r.p("deviceId"));
            d.addProperty("allowNotifications", !flag(d, "allowNotifications", true));
            return d;
        });
        b.route("POST services/user/stop-active-player", USER, r -> {
            JsonObject d = device(r.acc, r.p("deviceId"));
            watched(r.acc, str(d, "playing"), str(d, "playingProfile"), Long.parseLong(r.p("stop-index", "0")));
            d.remove("playing");
            return null;
        });
        b.route("POST services/user/android-transaction-audit", USER, r -> {
            r.acc.arr("transactionAudit").add(form(r));
            return null;
        });
        // Notifications.
        // Newest (last received) first, as the inbox lists them.
        b.route("GET services/user/notifications/user", USER, r -> {
            JsonArray all = r.acc.arr("notifications"), out = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                out.add(all.get(i));
            }
            return out;
        });
        b.route("DELETE services/user/notifications", USER, r -> {
            r.acc.st.add("notifications", new JsonArray());
            return null;
        });
        b.route("DELETE services/user/notifications/{id}", USER, r ->
                removeWhere(r.acc.arr("notifications"), "id", r.v(0)) ? null : notFound("notification"));
        // Marks read the notification with that id (all without one) and every one received before it; answers the unread ones.
        b.route("POST services/user/read-notification-all", USER, r -> {
            JsonObject last = find(r.acc.arr("notifications"), "id", r.p("id"));
            boolean upTo = r.p("id") == null || last != null;
            for (JsonElement n : r.acc.arr("notifications")) {
                if (upTo) {
                    n.getAsJsonObject().addProperty("read", true);
                }
                upTo &= n != last;
            }
            return filter(r.acc.arr("notifications"), x -> !flag(x, "read", false));
        });
    }

    JsonObject device(Store.Account acc, String deviceId) {
        JsonObject d = find(acc.arr("devices"), "deviceId", deviceId);
        if (d == null) {
            String id = s.newId("dev");
            d = o("id", id, "deviceId", deviceId, "macAddress", deviceId, "allowNotifications", true, "microsoftContactId", "contact-" + id);
            acc.arr("devices").add(d);
        }
        return d;
    }

    /** Registers or updates a device; a new one beyond the reseller's "maxDevices" is refused (627). */
    private Object saveDevice(Req r) {
        String id = r.p("deviceId");
        if (find(r.acc.arr("devices"), "deviceId", id) == null && r.acc.arr("devices").size() >= num(s.obj("resellerBasic"), "maxDevices")
                && s.obj("resellerBasic").has("maxDevices")) {
            return error(400, 627, "too many devices");
        }
        JsonObject d = device(r.acc, id);
        r.params.forEach((k, v) -> d.addProperty(k, v.get(0)));
        d.remove("key");
        d.addProperty("kind", r.p("type"));
        d.addProperty("model", r.p("name"));
        if (!d.has("signature")) {
            // The device's signature, which the inside chat needs.
            d.addProperty("signature", java.util.UUID.randomUUID().toString());
        }
        return d;
    }

    /** An uploaded picture gets a new image URL of the stand-in (which serves a placeholder PNG). */
    private String upload(Req r, String kind) {
        return s.base + "img/" + kind + "-" + r.acc.id() + "-" + s.newId("") + ".png";
    }

    // ---- wishlist, favourites, watch history, likes, recordings, reminders, search history ----

    private void lists(BackendStandIn b) {
        b.route("POST services/user/wishlists", USER, r -> {
            String id = str(r.body(), "contentId");
            String profile = r.p("accountProfileId", r.acc.mainProfileId());
            if (s.content.get(id) == null) {
                return notFound("content");
            }
            if (wish(r.acc, profile, id) == null) {
                r.acc.arr("wishlist").add(o("contentId", id, "type", str(r.body(), "type"), "profileId", profile));
            }
            return null;
        });
        b.route("DELETE services/user/wishlists/{id}", USER, r -> {
            JsonObject w = wish(r.acc, r.p("accountProfileId", r.acc.mainProfileId()), r.v(0));
            return w != null && r.acc.arr("wishlist").remove(w) ? null : notFound("list item");
        });
        b.route("GET services/v3/user/my-list/{profile}", USER, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement w : r.acc.arr("wishlist")) {
                if (r.v(0).equals(str(w.getAsJsonObject(), "profileId")) || r.v(0).equals(r.acc.id())) {
                    addContent(out, str(w.getAsJsonObject(), "contentId"));
                }
            }
            return out;
        });
        b.route("GET services/v3/user/my-list/{profile}/categories", USER, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement w : r.acc.arr("wishlist")) {
                JsonObject item = s.content.get(str(w.getAsJsonObject(), "contentId"));
                for (JsonElement c : item != null && item.has("categories") ? item.getAsJsonArray("categories") : new JsonArray()) {
                    if (c.isJsonObject() && find(out, "id", str(c.getAsJsonObject(), "id")) == null) {
                        out.add(c);
                    }
                }
            }
            return out;
        });
        for (String kind : new String[]{"vods", "channels", "radios", "triton-stations"}) {
            b.route("POST services/user/favorite-" + kind, USER, r -> favorites(r, kind, r.p("id"), true));
            b.route("DELETE services/user/favorite-" + kind + "/{id}", USER, r -> favorites(r, kind, r.v(0), false));
        }
        b.route("GET services/user/favorites", USER, r -> {
            JsonArray out = new JsonArray();
            r.acc.obj("favorites").entrySet().forEach(e -> e.getValue().getAsJsonArray().forEach(id -> addContent(out, id.getAsString())));
            return out;
        });
        b.route("GET services/user/watch-history", USER, r -> history(r.acc, r.profileId(), null));
        b.route("GET services/v3/user/cw/{user}/ct/{category}", USER, r -> history(r.acc, r.v(0), "vod"));
        b.route("POST services/v3/user/cw/{user}/tl", USER, r -> {
            JsonArray out = new JsonArray();
            for (String id : r.ps("vodIds")) {
                out.add(o("contentId", id, "index", num(find(r.acc.arr("history"), "contentId", id), "index")));
            }
            return out;
        });
        b.route("GET services/user/last-watched", USER, r -> {
            JsonArray h = history(r.acc, null, null);
            return h.size() > 0 ? h.get(0) : null;
        });
        b.route("POST services/user/last-watched", USER, r -> {
            watched(r.acc, r.p("dataId"), r.acc.mainProfileId(), -1);
            return orNotFound(s.content.get(r.p("dataId")));
        });
        b.route("GET services/user/search-history", USER, r -> r.acc.arr("searchHistory"));
        b.route("POST services/user/like", USER, r -> like(r, "likes", true));
        b.route("POST services/user/unlike", USER, r -> like(r, "likes", false));
        b.route("POST services/user/dislike", USER, r -> like(r, "dislikes", true));
        b.route("POST services/user/undislike", USER, r -> like(r, "dislikes", false));
        // Recordings and reminders of EPG programs.
        b.route("GET services/user/recorded-tvprograms", USER, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : s.list("channels")) {
                JsonArray programs = filter(r.acc.arr("recordings"), x -> str(c.getAsJsonObject(), "id").equals(str(x, "channelId")));
                if (programs.size() > 0) {
                    JsonObject ch = c.getAsJsonObject();
                    out.add(o("id", str(ch, "id"), "name", str(ch, "name"), "image", str(ch, "image"), "programs", programs));
                }
            }
            return out;
        });
        b.route("POST services/user/user-videos", USER, r -> programList(r, "recordings"));
        b.route("DELETE services/user/user-videos/{id}", USER, r -> removeWhere(r.acc.arr("recordings"), "id", r.v(0)) ? r.acc.arr("recordings") : notFound("recording"));
        b.route("POST services/user/reminders", USER, r -> programList(r, "reminders"));
        b.route("DELETE services/user/reminders/{id}", USER, r -> removeWhere(r.acc.arr("reminders"), "id", r.v(0)) ? r.acc.arr("reminders") : notFound("reminder"));
    }

    private JsonObject wish(Store.Account acc, String profile, String contentId) {
        for (JsonElement w : acc.arr("wishlist")) {
            JsonObject x = w.getAsJsonObject();
            if (contentId.equals(str(x, "contentId")) && profile.equals(str(x, "profileId"))) {
                return x;
            }
        }
        return null;
    }

    private Object favorites(Req r, String kind, String id, boolean add) {
        JsonObject fav = r.acc.obj("favorites");
        if (!fav.has(kind)) {
            fav.add(kind, new JsonArray());
        }
        JsonArray ids = fav.getAsJsonArray(kind);
        ids.remove(new JsonPrimitive(id));
        if (add) {
            ids.add(id);
        }
        return ids;
    }

    /** Moves the content to the top of the user's watch history (with its stop index when known). */
    void watched(Store.Account acc, String contentId, String profile, long index) {
        if (contentId == null || s.content.get(contentId) == null) {
            return;
        }
        JsonObject h = find(acc.arr("history"), "contentId", contentId);
        acc.arr("history").remove(h);
        h = h != null ? h : o("contentId", contentId);
        h.addProperty("profileId", profile != null ? profile : acc.mainProfileId());
        h.addProperty("time", System.currentTimeMillis());
        if (index >= 0) {
            h.addProperty("index", index);
        }
        acc.arr("history").add(h);
    }

    /** Newest first; each item is the content with its stop index. */
    private JsonArray history(Store.Account acc, String profile, String type) {
        JsonArray out = new JsonArray();
        JsonArray h = acc.arr("history");
        for (int i = h.size() - 1; i >= 0; i--) {
            JsonObject e = h.get(i).getAsJsonObject();
            JsonObject item = s.content.get(str(e, "contentId"));
            if (item != null && (profile == null || profile.equals(str(e, "profileId")) || profile.equals(acc.id()))
                    && (type == null || type.equals(str(item, "type")))) {
                JsonObject c = item.deepCopy();
                c.addProperty("lastWatchedIndex", num(e, "index"));
                out.add(c);
            }
        }
        return out;
    }

    /** Likes or dislikes: the count on the content, the user's choice in its state. */
    private Object like(Req r, String what, boolean on) {
        JsonObject item = s.content.get(r.p("contentId"));
        if (item == null) {
            return notFound("content");
        }
        JsonPrimitive id = new JsonPrimitive(r.p("contentId"));
        long count = num(item, what);
        if (on && !r.acc.arr(what).contains(id)) {
            r.acc.arr(what).add(id);
            count++;
        } else if (!on && r.acc.arr(what).remove(id)) {
            count--;
        }
        item.addProperty(what, count);
        return what.equals("likes") ? o("contentId", id, "likes", count, "likedByUser", on)
                : o("contentId", id, "disLikes", count, "disLikedByUser", on);
    }

    private Object programList(Req r, String list) {
        JsonObject p = s.content.get(r.p("tvProgramId"));
        if (p == null || !p.has("channelId")) {
            return notFound("program");
        }
        if (find(r.acc.arr(list), "tvProgramId", r.p("tvProgramId")) == null) {
            JsonObject e = p.deepCopy();
            e.addProperty("tvProgramId", r.p("tvProgramId"));
            e.addProperty("id", s.newId(list.substring(0, 3)));
            r.acc.arr(list).add(e);
        }
        return r.acc.arr(list);
    }

    // ---- content: layouts, lists, details, EPG, search, access ----

    private void content(BackendStandIn b) {
        b.route("GET services/v3/user/tab-layout", USER, r -> s.obj("tabLayout"));
        b.route("GET services/user/app-layout", USER, r -> s.obj("appLayout"));
        b.route("GET services/user/vod-in-tab/vod/{id}", USER, r -> {
            JsonObject vod = s.content.get(r.v(0));
            if (vod == null || !"vod".equals(str(vod, "type"))) {
                return notFound("vod");
            }
            // The details tabs of data.json "vodTabLayout"; a category marked "related" gets the VOD's related content.
            JsonObject tabs = s.obj("vodTabLayout").deepCopy();
            for (JsonElement l : tabs.has("layouts") ? tabs.getAsJsonArray("layouts") : new JsonArray()) {
                for (JsonElement c : l.getAsJsonObject().has("categories") ? l.getAsJsonObject().getAsJsonArray("categories") : new JsonArray()) {
                    if (flag(c.getAsJsonObject(), "related", false)) {
                        c.getAsJsonObject().add("content", related(vod));
                    }
                }
            }
            return o("vodInTabLayout", tabs);
        });
        b.route("GET services/user/reseller-categories", USER, r -> s.list("categories"));
        b.route("GET services/user/featured-content/category/{id}", USER, r -> inCategory(r.v(0), null));
        b.route("GET services/user/vods/category/{id}", USER, r -> inCategory(r.v(0), "vod"));
        b.route("GET services/v3/user/vods/category-layout/filter", USER, r -> {
            JsonArray out = new JsonArray();
            for (String id : r.p("categoryIds", "").split(",")) {
                out.addAll(inCategory(id, "vod"));
            }
            return out;
        });
        b.route("GET services/user/channels-v2", USER, r -> s.list("channels"));
        b.route("GET services/user/channel-lineup", USER, r -> s.list("channels"));
        b.route("GET services/user/radios-v2", USER, r -> s.list("radios"));
        b.route("GET services/user/tritons", USER, r -> s.list("tritons"));
        b.route("GET services/user/random-triton", USER, r -> s.list("tritons").size() > 0 ? s.list("tritons").get(0) : notFound("triton"));
        b.route("GET services/user/reseller-series", USER, r -> filter(s.list("vods"), v -> v.has("serieNames")));
        b.route("GET services/user/movies/{id}", USER, r -> {
            JsonObject v = s.content.get(r.v(0));
            return v != null && "vod".equals(str(v, "type")) ? v : notFound("vod");
        });
        b.route("GET services/user/get-vods-by-vanity", USER, r -> orNotFound(find(s.list("vods"), "vanityCode", r.p("vanityCode"))));
        b.route("GET services/user/related-content/vod/{id}", USER, r -> s.content.containsKey(r.v(0)) ? related(s.content.get(r.v(0))) : notFound("vod"));
        b.route("GET services/v3/user/recommendation/{user}", USER, r ->
                filter(s.list("vods"), v -> find(r.acc.arr("history"), "contentId", str(v, "id")) == null));
        b.route("GET services/user/random-content", USER, r -> {
            for (JsonElement e : concat(s.list("channels"), s.list("radios"))) {
                if (s.hasAccess(r.acc, str(e.getAsJsonObject(), "id"))) {
                    return e;
                }
            }
            return new JsonObject();
        });
        // EPG: channels with their programs.
        b.route("GET services/user/reseller/channels/epg", USER, r -> r.p("channelId") == null ? s.list("channels")
                : filter(s.list("channels"), c -> r.p("channelId").equals(str(c, "id"))));
        b.route("GET services/v3/user/currentTvProgramInfo", USER, r -> {
            JsonObject ch = s.content.get(r.p("channelId"));
            return orNotFound(ch == null ? null : s.currentProgram(ch));
        });
        b.route("GET services/v3/user/live_category/channels/epg", USER, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : s.list("channels")) {
                out.add(o("channelId", str(c.getAsJsonObject(), "id"), "currentTvProgram", s.currentProgram(c.getAsJsonObject())));
            }
            return out;
        });
        b.route("POST services/user/search/content", USER, r -> {
            String q = r.p("query", "").toLowerCase(Locale.ROOT);
            r.acc.arr("searchHistory").add(o("id", s.newId("search"), "query", r.p("query"), "title", r.p("query"), "accountProfileId", r.profileId()));
            return filter(concat(s.list("vods"), concat(s.list("channels"), s.list("radios"))), c -> !q.isEmpty() && texts(c).contains(q));
        });
        // Access: answers from the user's services (626 when the content is in a plan the user has not bought,
        // 627 when the user has more devices than the reseller's "maxDevices"), with the item's preroll ad.
        b.route("POST services/user-v2/check-access", USER, r -> {
            JsonObject item = s.content.get(r.p("dataId"));
            if (item == null) {
                return notFound("content");
            }
            boolean has = s.hasAccess(r.acc, r.p("dataId"));
            boolean full = s.obj("resellerBasic").has("maxDevices") && r.acc.arr("devices").size() > num(s.obj("resellerBasic"), "maxDevices");
            JsonObject res = o("hasAccess", has && !full, "type", str(item, "type"), "content", item);
            if (item.has("prerollId")) {
                res.add("preroll", find(s.list("insideAds"), "id", str(item, "prerollId")));
            }
            if (full) {
                res.addProperty("code", 627);
                res.addProperty("message", "maximum number of users reached");
            } else if (!has) {
                res.addProperty("code", 626);
                res.addProperty("message", "not in the user's services");
            }
            return res;
        });
        // Inside live.
        b.route("GET services/user/inside-live-users/{id}/follow", USER, r -> follow(r, true));
        b.route("GET services/user/inside-live-users/{id}/unfollow", USER, r -> follow(r, false));
        b.route("GET services/user/follow-status/{id}", USER, r -> o("isFollowing", r.acc.arr("following").contains(new JsonPrimitive(r.v(0)))));
        b.route("POST services/user/start-inside-live-event-without-notification", USER, r -> {
            JsonObject e = o("id", s.newId("live"), "insideLiveUserId", r.acc.id(), "status", "active", "startTime", System.currentTimeMillis());
            s.list("insideLiveEvents").add(e);
            return e;
        });
        b.route("POST services/user/stop-inside-live-event", USER, r -> {
            JsonObject e = find(s.list("insideLiveEvents"), "id", r.p("id"));
            if (e != null) {
                e.addProperty("status", "stopped");
            }
            return orNotFound(e);
        });
        b.route("POST services/user/send-inside-live-notifications/{id}", USER, r -> null);
    }

    /** The names, titles and descriptions of an item (its infos included), lower case. */
    private static String texts(JsonElement e) {
        StringBuilder b = new StringBuilder();
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> b.append(texts(x)));
        } else if (e.isJsonObject()) {
            for (var en : e.getAsJsonObject().entrySet()) {
                if (en.getValue().isJsonPrimitive() && en.getKey().matches("name|title|description|fullName")) {
                    b.append(en.getValue().getAsString().toLowerCase(Locale.ROOT)).append('\n');
                } else if (!en.getValue().isJsonPrimitive() && !en.getKey().equals("programs")) {
                    b.append(texts(en.getValue()));
                }
            }
        }
        return b.toString();
    }

    private void addContent(JsonArray out, String id) {
        if (s.content.containsKey(id)) {
            out.add(s.content.get(id));
        }
    }

    private JsonArray inCategory(String categoryId, String type) {
        return filter(type == null ? concat(s.list("vods"), concat(s.list("channels"), s.list("radios"))) : s.list(type + "s"),
                c -> categoryId.equals(str(c, "categoryId")) || (c.has("categories") && find(c.getAsJsonArray("categories"), "id", categoryId) != null));
    }

    private JsonArray related(JsonObject vod) {
        JsonArray out = new JsonArray();
        for (JsonElement c : vod.has("categories") ? vod.getAsJsonArray("categories") : new JsonArray()) {
            for (JsonElement v : inCategory(str(c.getAsJsonObject(), "id"), "vod")) {
                if (!v.equals(vod) && !out.contains(v)) {
                    out.add(v);
                }
            }
        }
        return out;
    }

    private Object follow(Req r, boolean on) {
        JsonArray f = r.acc.arr("following");
        f.remove(new JsonPrimitive(r.v(0)));
        if (on) {
            f.add(r.v(0));
        }
        return o("id", r.v(0), "following", on);
    }

    static JsonArray filter(JsonArray a, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        a.forEach(e -> {
            if (e.isJsonObject() && p.test(e.getAsJsonObject())) {
                out.add(e);
            }
        });
        return out;
    }

    static JsonArray concat(JsonArray a, JsonArray b) {
        JsonArray out = new JsonArray();
        out.addAll(a);
        out.addAll(b);
        return out;
    }

    // ---- plans, services, payments (the stand-in never grants a purchase) ----

    private void shop(BackendStandIn b) {
        b.route("GET services/user/package-plans", USER, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement p : s.list("plans")) {
                JsonObject x = p.getAsJsonObject().deepCopy();
                boolean owned = s.owns(r.acc, str(x, "id"));
                x.addProperty("purchased", owned);
                x.addProperty("purchasedByUser", owned);
                out.add(x);
            }
            return out;
        });
        b.route("GET services/user/package-plans-in-details-screen-app/{id}", USER, r -> {
            JsonObject p = s.plan(r.v(0));
            return orNotFound(p != null ? p : s.plansWith(r.v(0)).stream().findFirst().orElse(null));
        });
        b.route("GET services/user/services-all", USER, r -> services(r.acc));
        b.route("GET services/user-v2/user-services", USER, r -> userServices(r.acc));
        b.route("GET services/user/has-active-subscription", USER, r -> new JsonPrimitive(services(r.acc).size() > 0));
        b.route("POST services/user/subscription/cancel", USER, this::cancel);
        b.route("POST services/user/subscription/cancel-razorpay", USER, this::cancel);
        for (String p : new String[]{"services/user/buy-plan", "services/user-v2/coupon-codes", "services/user/check-coupon-code",
                "services/user-v2/in-app-purchase-plan-android", "services/user-v2/in-app-purchase-vod-android",
                "services/user/razorpay-checkoutId", "services/user/razorpay-subscriptionId", "services/user/razorpay-validate-signature",
                "services/user/events/{e}/ticket-types/{t}/buy", "services/user/events/{e}/ticket-types/{t}/reservations"}) {
            b.route("POST " + p, USER, r -> error(402, 402, "no purchase, coupon or payment is granted by the backend stand-in"));
        }
        b.route("GET services/user/stripe-payment-url", USER, r ->
                o("url", s.base + "web/stripe?planId=" + r.p("planId", "") + "&vodId=" + r.p("vodId", "")));
        b.route("GET services/user/payment-accounts", USER, r -> r.acc.arr("paymentAccounts"));
        b.route("POST services/user/payment-accounts", USER, r -> {
            JsonObject a = r.body().deepCopy();
            a.addProperty("id", s.newId("pa"));
            a.remove("number");
            a.remove("cvc");
            r.acc.arr("paymentAccounts").add(a);
            return r.acc.arr("paymentAccounts");
        });
        b.route("POST services/user/payment-accounts/{id}/default", USER, r -> {
            r.acc.arr("paymentAccounts").forEach(a -> a.getAsJsonObject().addProperty("defaultAccount", r.v(0).equals(str(a.getAsJsonObject(), "id"))));
            return r.acc.arr("paymentAccounts");
        });
        b.route("POST services/user/payment-accounts/paypal", USER, r -> {
            r.acc.user().addProperty("paypalEmail", str(r.body(), "email"));
            return null;
        });
        b.route("GET services/user/cashout-requests", USER, r -> r.acc.arr("cashoutRequests"));
        b.route("POST services/user/cashout-requests", USER, r -> {
            JsonObject c = r.body().deepCopy();
            c.addProperty("id", s.newId("co"));
            c.addProperty("status", "pending");
            c.addProperty("createdDate", System.currentTimeMillis());
            r.acc.arr("cashoutRequests").add(c);
            return c;
        });
        b.route("GET services/user/bought-tickets", USER, r -> r.acc.arr("tickets"));
        b.route("GET services/user/events", USER, r -> s.list("events"));
        b.route("GET services/user/events/{id}", USER, r -> orNotFound(find(s.list("events"), "id", r.v(0))));
        b.route("GET services/user/events/referrer/{id}", USER, r -> orNotFound(find(s.list("events"), "id", r.v(0))));
        b.route("GET services/user/events/{id}/sharing-info", USER, r -> orNotFound(find(s.list("events"), "id", r.v(0))));
        b.route("POST services/user/events/{id}/sharing-info", USER, r -> null);
        b.route("POST services/warder/reservations/{id}", USER, r -> notFound("reservation"));
        b.route("DELETE services/warder/reservations/{id}", USER, r -> notFound("reservation"));
        b.route("GET services/user/brands", USER, r -> s.list("brands"));
    }

    /** The user's active services, each with its package plan. */
    JsonArray services(Store.Account acc) {
        JsonArray out = new JsonArray();
        for (JsonElement e : acc.arr("services")) {
            JsonObject x = e.getAsJsonObject();
            if (s.owns(acc, str(x, "packagePlanId"))) {
                JsonObject c = x.deepCopy();
                c.add("packagePlan", s.plan(str(x, "packagePlanId")));
                out.add(c);
            }
        }
        return out;
    }

    private JsonObject userServices(Store.Account acc) {
        JsonArray services = services(acc);
        JsonObject options = new JsonObject();
        for (String k : new String[]{"downloadOfflineOption", "insideGameOption", "insideCastOption", "selfieAdsOption"}) {
            boolean on = false;
            for (JsonElement x : services) {
                on |= flag(x.getAsJsonObject().getAsJsonObject("packagePlan"), k, false);
            }
            options.addProperty(k, on);
        }
        return o("services", services, "options", options);
    }

    private Object cancel(Req r) {
        JsonObject sv = find(r.acc.arr("services"), "id", r.p("serviceId"));
        if (sv == null) {
            return notFound("service");
        }
        sv.addProperty("cancelingAtPeriodEnd", true);
        sv.addProperty("cancelingDate", System.currentTimeMillis());
        return services(r.acc);
    }

    // ---- campaigns, polls, Q&A, selfie ads, sleep timer, AWS, Triton, bibles, test admin ----

    private void misc(BackendStandIn b) {
        b.route("POST services/public/campaign-poll", OPEN, r -> {
            for (JsonElement c : s.list("campaigns")) {
                String screen = str(c.getAsJsonObject(), "screen");
                if (screen == null || screen.equals(r.p("screen"))) {
                    return c;
                }
            }
            return new Res(204, "application/json", new byte[0]);
        });
        b.route("POST services/public/inside-ad/impression/{id}", APP, r -> {
            JsonObject ad = find(s.list("insideAds"), "id", r.v(0));
            if (ad != null) {
                ad.addProperty("impressions", num(ad, "impressions") + 1);
            }
            return orNotFound(ad);
        });
        b.route("GET services/user/inside-ad-by-id/{id}", USER, r -> orNotFound(find(s.list("insideAds"), "id", r.v(0))));
        b.route("GET services/user/poll-results/{id}", USER, r -> {
            JsonObject p = find(s.list("polls"), "id", r.v(0));
            return p == null ? notFound("poll") : pollFor(r.acc, p);
        });
        b.route("GET services/v3/user/poll-results/{id}/user/{user}", USER, r -> {
            JsonObject p = find(s.list("polls"), "id", r.v(0));
            if (p == null) {
                return notFound("poll");
            }
            return pollFor(r.acc, p);
        });
        b.route("POST services/user/vote", USER, r -> {
            JsonObject p = find(s.list("polls"), "id", r.p("pollId"));
            JsonObject answer = p == null ? null : find(answers(p), "id", r.p("pollAnswerId"));
            if (answer == null) {
                return notFound("poll answer");
            }
            if (find(r.acc.arr("votes"), "pollId", r.p("pollId")) != null) {
                return error(400, 400, "already voted");
            }
            r.acc.arr("votes").add(o("pollId", r.p("pollId"), "answerId", r.p("pollAnswerId")));
            answer.addProperty("voters", num(answer, "voters") + 1);
            p.addProperty("totalVoters", num(p, "totalVoters") + 1);
            for (JsonElement x : answers(p)) {
                x.getAsJsonObject().addProperty("percentage", 100 * num(x.getAsJsonObject(), "voters") / num(p, "totalVoters"));
            }
            return pollFor(r.acc, p);
        });
        b.route("GET services/user-v2/inside-qa-configurations", USER, r -> s.obj("insideQa"));
        b.route("POST services/user-v2/send-mail-with-question", USER, r -> {
            JsonObject q = form(r);
            q.addProperty("from", r.acc.id());
            s.list("questions").add(q);
            return null;
        });
        b.route("GET services/user/sleeptimer", USER, r -> s.obj("sleepTimer"));
        b.route("POST services/user/sts-json", USER, r -> s.obj("awsKey"));
        for (String p : new String[]{"triton-song", "triton-song/like", "triton-song/dislike"}) {
            b.route("POST services/user/" + p, USER, Routes::form);
        }
        b.route("POST services/user/triton-song-history", USER, r -> r.json.isJsonArray() ? r.json : new JsonArray());
        // Selfie ads: there is no review here, so an upload is approved and done at once.
        b.route("GET services/user/selfie-ads", USER, r -> r.acc.arr("selfieAds"));
        b.route("POST services/user/selfie-ads", USER, this::selfieUpload);
        b.route("POST services/user/selfie-ads-upload", USER, this::selfieUpload);
        b.route("POST services/user/selfie-ads/terms-and-conditions/accept", USER, r -> {
            r.acc.user().addProperty("selfieAdsTermsAccepted", true);
            return r.acc.user();
        });
        b.route("POST services/user/selfie-ads/{id}/share", USER, r -> {
            JsonObject ad = find(r.acc.arr("selfieAds"), "id", r.v(0));
            if (ad != null) {
                ad.addProperty("shared", true);
            }
            return orNotFound(ad);
        });
        b.route("DELETE services/user/selfie-ads/{id}", USER, r -> removeWhere(r.acc.arr("selfieAds"), "id", r.v(0)) ? r.acc.arr("selfieAds") : notFound("selfie ad"));
        // Bibles.
        b.route("GET services/public/get-all-bibles", OPEN, r -> s.list("bibles"));
        b.route("POST services/public/get-bible-books", OPEN, r -> filter(s.list("bibleBooks"), x -> r.p("bibleId", "").equals(str(x, "bibleId"))));
        b.route("POST services/public/get-chapters-by-book", OPEN, r -> filter(s.list("bibleChapters"), x -> r.p("bookId", "").equals(str(x, "bookId"))));
        b.route("POST services/public/get-chapters-content", OPEN, r -> orNotFound(find(s.list("bibleChapterContents"), "id", r.p("chapterId"))));
        // Test-only admin: the one way a service (a bought plan) is added to a user.
        b.route("POST _test/grant-service", OPEN, r -> {
            JsonObject body = r.json.isJsonObject() ? r.body() : form(r);
            Store.Account a = s.findAccount(str(body, "username") != null ? str(body, "username") : str(body, "userId"));
            if (a == null || s.plan(str(body, "planId")) == null) {
                return notFound("user or plan");
            }
            a.arr("services").add(o("id", s.newId("svc"), "packagePlanId", str(body, "planId"), "status", true,
                    "activeFrom", System.currentTimeMillis(), "activeTo", 0));
            return services(a);
        });
        b.route("GET _test/mail", OPEN, r -> s.mail);
        b.route("GET _test/questions", OPEN, r -> s.list("questions"));
        // Test-only admin: sends the user a notification (the body's fields).
        b.route("POST _test/notification", OPEN, r -> {
            Store.Account a = s.findAccount(str(r.body(), "username"));
            a.arr("notifications").add(o("id", s.newId("n"), "title", str(r.body(), "title"), "message", str(r.body(), "message"), "code", "1"));
            return a.arr("notifications");
        });
        // Test-only admin: sets fields of the basic reseller (a test that sets one sets it back).
        b.route("POST _test/reseller-basic", OPEN, r -> {
            r.body().entrySet().forEach(e -> s.obj("resellerBasic").add(e.getKey(), e.getValue()));
            return s.obj("resellerBasic");
        });
    }

    private static JsonArray answers(JsonObject poll) {
        return poll.has("pollAnswer") ? poll.getAsJsonArray("pollAnswer") : new JsonArray();
    }

    /** The poll as this user sees it: whether and what the user voted. */
    private static JsonObject pollFor(Store.Account acc, JsonObject poll) {
        JsonObject vote = find(acc.arr("votes"), "pollId", str(poll, "id"));
        JsonObject x = poll.deepCopy();
        x.addProperty("voted", vote != null);
        answers(x).forEach(a -> a.getAsJsonObject().addProperty("votedByUser", vote != null && str(vote, "answerId").equals(str(a.getAsJsonObject(), "id"))));
        return x;
    }

    private Object selfieUpload(Req r) {
        String url = upload(r, "selfie");
        r.acc.arr("selfieAds").add(o("id", s.newId("selfie"), "name", r.p("selfie-ad-user-name", r.header("selfie-ad-user-name")),
                "location", r.p("selfie-ad-user-location", r.header("selfie-ad-user-location")), "url", url, "imageUrl", url,
                "status", "approved", "videoStatus", "uploading_done", "createdOn", System.currentTimeMillis(), "brand", brand(r.header("selfie-ad-brand"))));
        return null;
    }

    /** The seeded brand of that name (with its logo), or a brand of that name alone. */
    private JsonObject brand(String name) {
        JsonObject known = find(s.list("brands"), "name", name);
        return known != null ? known : o("name", name, "logo", "");
    }

    /** The request's query and form fields as a JSON object. */
    static JsonObject form(Req r) {
        JsonObject x = new JsonObject();
        r.params.forEach((k, v) -> x.addProperty(k, v.get(0)));
        return x;
    }
}
