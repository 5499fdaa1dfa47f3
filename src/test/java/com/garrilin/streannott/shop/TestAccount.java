package com.garrilin.streannott.shop;

import android.content.Intent;
import android.os.Looper;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.login.LoginConnectActivity;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.login.TokenResponse;
import com.garrilin.streannott.oauth.OAuth2Client;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.UrlHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * A fresh user of the backend stand-in, signed in on the app the way the sign-in screens end:
 * token stored, then the full reseller and the user stored.
 */
public final class TestAccount {

    public final String username = "t" + UUID.randomUUID().toString().substring(0, 8) + "@streannott.test";

    public TestAccount() throws IOException {
        http("POST", "services/public/register", "YOUR_API_KEY",
                "{\"username\":\"" + username + "\",\"email\":\"" + username + "\",\"password\":\"Pass1234\"}");
        // The reseller asks for a confirmed e-mail: follow the link of the mail the backend sent.
        for (JsonElement mail : JsonParser.parseString(http("GET", "_test/mail", null, null)).getAsJsonArray()) {
            if (username.equals(mail.getAsJsonObject().get("to").getAsString())) {
                http("POST", "services/public/confirm-registration?token=" + mail.getAsJsonObject().get("token").getAsString(), "YOUR_API_KEY", null);
            }
        }
    }

    /** Starts the app up to sign-in (server URLs and basic reseller stored), then signs in. */
    public TestAccount signIn() throws IOException {
        AppHost.follow(AppHost.start(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN)), LoginConnectActivity.class, 3000);
        TokenResponse response = new OAuth2Client(username, "Pass1234", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                UrlHandler.getBaseUrl(), null).getAccessToken();
        SharedPreferencesHelper.putToken(response.getToken());
        String token = SharedPreferencesHelper.getFullAccessToken();
        AppController app = AppController.getInstance();
        SharedPreferencesHelper.setFullReseller(app.getApiInterface().getResellerFull(token, Config.RESELLER_ID, null).execute().body());
        SharedPreferencesHelper.putUser(app.getApiInterface().getUser(token, true).blockingFirst());
        return this;
    }

    /** The backend's test-only call: the one way a plan becomes the user's. */
    public void grant(String planId) throws IOException {
        http("POST", "_test/grant-service", null, "{\"username\":\"" + username + "\",\"planId\":\"" + planId + "\"}");
    }

    /** A call on the backend stand-in as this signed-in user. */
    public String get(String path) throws IOException {
        return http("GET", path, SharedPreferencesHelper.getFullAccessToken(), null);
    }

    static String http(String method, String path, String auth, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("streannott.server.url") + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (auth != null) {
            c.setRequestProperty("Authorization", auth);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper, the clock moving, until the value is there (or 10 s have passed). */
    public static <T> T await(Supplier<T> value) {
        long deadline = System.currentTimeMillis() + 10_000;
        T v = value.get();
        while ((v == null || Boolean.FALSE.equals(v)) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            v = value.get();
        }
        return v;
    }
}
