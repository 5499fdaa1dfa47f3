package com.garrilin.streannott.player;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.model.login.LoginRequest;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/** Test steps shared by the player tests: a fresh user registered on the backend stand-in and signed in through the app. */
public final class Session {

    private Session() {
    }

    /** Registers a fresh user over HTTP, confirms its e-mail and returns it (password Test1234). */
    public static String newUser() {
        String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@streannott.test";
        http("POST", "services/public/register", "{\"username\":\"" + email + "\",\"email\":\"" + email
                + "\",\"password\":\"Test1234\",\"firstname\":\"Tess\"}");
        for (JsonElement mail : JsonParser.parseString(http("GET", "_test/mail", null)).getAsJsonArray()) {
            if (email.equals(mail.getAsJsonObject().get("to").getAsString())) {
                http("POST", "services/public/confirm-registration?token=" + mail.getAsJsonObject().get("token").getAsString(), null);
            }
        }
        return email;
    }

    /**
     * Starts the app, signs in on its sign-in screen and picks the first profile; returns the
     * profile chooser, with the main screen that it starts left unstarted.
     */
    public static Activity signIn(String email, String password) {
        Activity login = AppHost.follow(AppHost.start(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN)), LoginConnectActivity.class, 3000);
        ((LoginConnectActivity) login).signIn(new LoginRequest(email, password, null, LoginRequest.Type.EMAIL, false, true, true));
        Activity chooser = AppHost.follow(login, AccountProfileChooserActivity.class, 3000);
        ListView profiles = (ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        profiles.performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return chooser;
    }

    /** A request to the backend stand-in with the app key; returns the body. */
    public static String http(String method, String path, String json) {
        return http(method, path, json, "YOUR_API_KEY");
    }

    public static String http(String method, String path, String json, String authorization) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend() + "/" + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", authorization);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
