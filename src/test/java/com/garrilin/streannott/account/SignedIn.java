package com.garrilin.streannott.account;

import android.app.Activity;
import android.content.Intent;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.model.login.LoginRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Signs a user in the way the app does: start-up, the sign-in screen's own signIn, on to the profile chooser. */
public final class SignedIn {

    public static final String PASSWORD = "Pass1234";

    private SignedIn() {
    }

    /** Starts the app and signs the user in; returns the profile chooser the app lands on. */
    public static Activity signIn(String username, String password) {
        Activity splash = AppHost.start(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN));
        LoginConnectActivity login = (LoginConnectActivity) AppHost.follow(splash, LoginConnectActivity.class, 3000);
        login.signIn(new LoginRequest(username, password, null, LoginRequest.Type.EMAIL, false, true, true));
        return AppHost.follow(login, AccountProfileChooserActivity.class, 3000);
    }

    /** Registers and confirms a fresh user over the backend's API; returns its e-mail (password PASSWORD, PIN 1234). */
    public static String newUser() {
        String email = "u" + System.nanoTime() + "@streannott.test";
        http("POST", "services/public/register", "application/json", "{\"email\":\"" + email
                + "\",\"password\":\"" + PASSWORD + "\",\"pin\":\"1234\",\"firstname\":\"Tess\",\"lastname\":\"Test\",\"dateOfBirth\":631152000000}");
        Matcher m = Pattern.compile("\"to\":\"" + Pattern.quote(email) + "\",\"kind\":\"confirm-registration\",\"token\":\"([^\"]+)\"")
                .matcher(http("GET", "_test/mail", null, null));
        if (m.find()) {
            http("POST", "services/public/confirm-registration?token=" + m.group(1), null, null);
        }
        return email;
    }

    /** Calls the backend stand-in as the app (its API key); returns the body. */
    public static String http(String method, String path, String type, String body) {
        return http(method, path, "YOUR_API_KEY", type, body);
    }

    /** Calls the backend stand-in with the given Authorization header; returns the body. */
    public static String http(String method, String path, String auth, String type, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend() + "/" + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", auth);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(bytes);
            }
            return bytes.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
