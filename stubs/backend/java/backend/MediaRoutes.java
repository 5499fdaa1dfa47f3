// Stand-in of the app's backend, NOT the real one: the load balancer ({url, ipFilterActive}
// pointing at small HLS playlists served here), images, the web pages (buy, Stripe, welcome),
// the inside-ad VAST tag, the Microsoft Dynamics push-channel registration and a plain inside-game
// server (token, server time, next game, wins, lives, stats, cash-out). Nothing here takes a payment.
package backend;

import backend.BackendStandIn.Req;
import backend.BackendStandIn.Res;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static backend.BackendStandIn.Auth.OPEN;
import static backend.BackendStandIn.Auth.USER;
import static backend.BackendStandIn.error;
import static backend.Store.find;
import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.str;

final class MediaRoutes {

    /** A 1x1 transparent PNG, the picture of every image URL. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    private static final Map<String, String> LB_KINDS = Map.of("vods-secure", "vod", "channels-secure", "channel",
            "radios-secure", "radio", "tvprograms", "program", "user-videos", "recording", "inside-live-event", "live");

    private MediaRoutes() {
    }

    static void register(BackendStandIn b) {
        Store s = b.store;
        // Load balancer: checks the access_token and the user's access, then points at the stand-in's playlist.
        b.route("GET loadbalancer/services/v1/{kind}/{id}/playlist.m3u8", OPEN, r -> balance(s, r, false));
        b.route("GET loadbalancer/services/v1/{kind}/{id}/trailer/playlist.m3u8", OPEN, r -> balance(s, r, true));
        b.route("GET hls/{kind}/{id}/index.m3u8", OPEN, r -> {
            StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < 3; i++) {
                m.append("#EXTINF:4.0,\nseg").append(i).append(".ts\n");
            }
            if (!r.v(0).equals("channel") && !r.v(0).equals("radio") && !r.v(0).equals("live")) {
                m.append("#EXT-X-ENDLIST\n");
            }
            return Res.text(200, "application/vnd.apple.mpegurl", m.toString());
        });
        b.route("GET hls/{kind}/{id}/{segment}", OPEN, r -> new Res(200, "video/mp2t", TsSegment.BYTES));
        b.route("GET img/{name}", OPEN, r -> new Res(200, "image/png", PNG));
        // Web pages the app opens: none of them takes a payment.
        for (String page : new String[]{"buy", "buy-ideal", "stripe", "welcome", "cancel", "toolbox"}) {
            b.route("GET " + page, OPEN, r -> Res.text(200, "text/html", "<html><body><h1>Backend stand-in: " + page
                    + "</h1><p>No payment can be made here.</p></body></html>"));
        }
        b.route("GET inside-ad-ima", OPEN, r -> Res.text(200, "application/xml", "<VAST version=\"3.0\"/>"));
        // Microsoft Dynamics push channel (MicrosoftApi.parametrizedUrl under the reseller's publicUrl).
        b.route("POST ms/api/v1.0/orgs/{org}/pushchannel/apps/{app}/devices/{contact}", OPEN, r -> {
            JsonObject cfg = s.obj("resellerBasic").getAsJsonObject("microsoftDynamicsDetails");
            if (!r.v(0).equals(str(cfg, "microsoftDynamicsPushNotificationOrganizationId")) || !r.v(1).equals(str(cfg, "microsoftDynamicsPushNotificationAppId"))
                    || !String.valueOf(str(cfg, "microsoftDynamicsPushNotificationAppToken")).equals(str(r.body(), "ApiToken"))) {
                return error(401, 401, "unknown org, app or token");
            }
            s.list("microsoftDevices").add(o("contactId", r.v(2), "device", r.body()));
            return null;
        });
        game(b, s);
    }

    private static Object balance(Store s, Req r, boolean trailer) {
        String kind = LB_KINDS.get(r.v(0));
        Store.Account acc = s.accountForToken(r.p("access_token"));
        if (kind == null) {
            return error(404, 404, "unknown stream kind");
        }
        if (acc == null) {
            return error(401, 401, "invalid access token");
        }
        JsonObject item = s.content.get(r.v(1));
        boolean known = item != null || kind.equals("recording") || kind.equals("live");
        if (!known) {
            return error(404, 404, "no such stream");
        }
        if (!trailer && item != null && !s.hasAccess(acc, r.v(1))) {
            return error(403, 626, "not in the user's services");
        }
        if (r.p("device-id") != null && !trailer) {
            JsonObject d = find(acc.arr("devices"), "deviceId", r.p("device-id"));
            if (d == null) {
                acc.arr("devices").add(d = o("deviceId", r.p("device-id")));
            }
            d.addProperty("playing", r.v(1));
            d.addProperty("playingProfile", r.p("accountProfileId"));
        }
        return o("url", s.base + "hls/" + kind + "/" + r.v(1) + (trailer ? "-trailer" : "") + "/index.m3u8", "ipFilterActive", false);
    }

    // ---- inside game (UrlPaths.INSIDE_GAME_BASE = <server>/inside-game/api/) ----

    private static void game(BackendStandIn b, Store s) {
        String g = "inside-game/api/";
        b.route("POST " + g + "oauth/token", OPEN, r -> Routes.token(s, r, false));
        b.route("GET " + g + "server-time", USER, r -> Routes.serverTime());
        b.route("GET " + g + "games/next", USER, r -> {
            JsonArray games = s.list("insideGames");
            if (games.size() == 0) {
                return error(404, 404, "no game scheduled");
            }
            JsonObject next = games.get(0).getAsJsonObject().deepCopy();
            long every = 15 * 60_000L;
            next.addProperty("startDate", (System.currentTimeMillis() / every + 1) * every);
            return next;
        });
        b.route("GET " + g + "users/{user}/wins", USER, r -> r.acc.arr("gameWins"));
        b.route("GET " + g + "users/{user}/extra-lives", USER, r -> o("userId", r.acc.id(), "insideGameExtraLives", num(r.acc.st, "extraLives")));
        b.route("GET " + g + "extra-lives", USER, r -> s.list("extraLivesToBuy"));
        b.route("POST " + g + "cash-out", USER, r -> {
            double balance = r.acc.user().has("balanceInsideGame") ? r.acc.user().get("balanceInsideGame").getAsDouble() : 0;
            if (balance <= 0) {
                return error(400, 400, "nothing to cash out");
            }
            r.acc.arr("cashoutRequests").add(o("id", s.newId("co"), "amount", balance, "status", "pending"));
            r.acc.user().addProperty("balanceInsideGame", 0.0);
            return null;
        });
        b.route("GET " + g + "stats/games/{game}", USER, r -> leaderboard(s, r.v(0), 0));
        b.route("GET " + g + "stats/{time}", USER, r ->
                leaderboard(s, null, r.v(0).equals("this-week") ? System.currentTimeMillis() - 7 * 24 * 3600_000L : 0));
    }

    /** Users ranked by the sum of their "gameScores" (of one game, or since a time). */
    private static JsonArray leaderboard(Store s, String gameId, long since) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Account a : s.accounts) {
            long score = 0;
            for (JsonElement e : a.arr("gameScores")) {
                JsonObject o = e.getAsJsonObject();
                long time = o.has("time") ? o.get("time").getAsLong() : 0;
                if ((gameId == null || gameId.equals(str(o, "gameId"))) && (time == 0 || time >= since)) {
                    score += o.get("score").getAsLong();
                }
            }
            if (score > 0) {
                rows.add(o("userId", a.id(), "firstname", str(a.user(), "firstname"), "lastname", str(a.user(), "lastname"), "image", str(a.user(), "image"), "prize", score));
            }
        }
        rows.sort((x, y) -> Long.compare(y.get("prize").getAsLong(), x.get("prize").getAsLong()));
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", i + 1);
            out.add(rows.get(i));
        }
        return out;
    }
}
