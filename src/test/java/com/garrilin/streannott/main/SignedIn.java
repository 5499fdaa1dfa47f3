package com.garrilin.streannott.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.model.login.LoginRequest;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

/** Signs a user in the way the app does (splash, sign-in form, profile chooser). */
public final class SignedIn {

    private SignedIn() {
    }

    /**
     * Signs a new user in (each test's app is a new device, and an account takes only a few) and
     * returns the main screen with its layout shown.
     */
    public static MainLayoutActivity mainScreen() {
        String user = register();
        Activity login = AppHost.follow(AppHost.start(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN)), LoginConnectActivity.class, 3000);
        ((LoginConnectActivity) login).signIn(new LoginRequest(user, "Main1234", "1234", LoginRequest.Type.EMAIL, false, true, true));
        Activity chooser = AppHost.follow(login, AccountProfileChooserActivity.class, 3000);
        ListView profiles = (ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        profiles.performItemClick(null, 0, 0);
        Activity main = AppHost.follow(chooser, MainLayoutActivity.class, 3000);
        await(main, R.id.app_layout_tab);
        AppHost.follow(main, null, 1000);
        return (MainLayoutActivity) main;
    }

    /** Registers and confirms a new user on the backend stand-in; returns its e-mail. */
    private static String register() {
        String user = "main-" + UUID.randomUUID() + "@streannott.test";
        call("POST", "services/public/register", "{\"email\": \"" + user + "\", \"password\": \"Main1234\", \"pin\": \"1234\", \"firstname\": \"Main\"}");
        for (JsonElement mail : new JsonParser().parse(call("GET", "_test/mail", null)).getAsJsonArray()) {
            if (user.equals(mail.getAsJsonObject().get("to").getAsString())) {
                call("POST", "services/public/confirm-registration?token=" + mail.getAsJsonObject().get("token").getAsString(), null);
            }
        }
        return user;
    }

    private static String call(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend() + "/web/" + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "YOUR_API_KEY");
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return in.hasNext() ? in.next() : "";
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run until the activity shows the view with the given id (at most 20 s); returns it. */
    public static <T extends View> T await(Activity activity, int id) {
        until(activity, () -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /** Lets the app run until the condition holds (at most 20 s). */
    public static void until(Activity activity, java.util.function.BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            AppHost.follow(activity, null, 100);
        }
    }

    /** The shown views with the given id under root, in layout order. */
    public static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            if (root.getId() == id) {
                found.add(root);
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    found.addAll(views(((ViewGroup) root).getChildAt(i), id));
                }
            }
        }
        return found;
    }
}
