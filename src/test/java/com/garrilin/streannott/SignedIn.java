package com.garrilin.streannott;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.model.login.LoginRequest;
import com.garrilin.streannott.util.views.TextInputField;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/** The steps the tests share: users on the backend stand-in, signing in the way the app does, running the app until something holds. */
public final class SignedIn {

    /** The password of the users that newUser() registers (their PIN is 1234). */
    public static final String PASSWORD = "Pass1234";
    /** The app's API key, the Authorization of the app's public calls. */
    public static final String APP_KEY = "YOUR_API_KEY";

    private SignedIn() {
    }

    /** Registers a fresh user over HTTP and confirms its e-mail; returns the e-mail (password PASSWORD, PIN 1234, first name Tess). */
    public static String newUser() {
        String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@streannott.test";
        http("POST", "services/public/register", APP_KEY, "{\"email\":\"" + email + "\",\"password\":\"" + PASSWORD
                + "\",\"pin\":\"1234\",\"firstname\":\"Tess\",\"lastname\":\"Test\",\"dateOfBirth\":631152000000}");
        for (JsonElement mail : JsonParser.parseString(mail()).getAsJsonArray()) {
            if (email.equals(mail.getAsJsonObject().get("to").getAsString())) {
                http("POST", "services/public/confirm-registration?token=" + mail.getAsJsonObject().get("token").getAsString(), APP_KEY, null);
            }
        }
        return email;
    }

    /** Starts the app and follows it to the sign-in screen. */
    public static LoginConnectActivity signInScreen() {
        Activity splash = AppHost.start(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN));
        return (LoginConnectActivity) AppHost.follow(splash, LoginConnectActivity.class, 3000);
    }

    /** Starts the app, signs in with the sign-in screen's own signIn and follows the app; returns the screen it leads to. */
    public static Activity signIn(String email, String password, Class<? extends Activity> until) {
        LoginConnectActivity login = signInScreen();
        login.signIn(new LoginRequest(email, password, null, LoginRequest.Type.EMAIL, false, true, true));
        return AppHost.follow(login, until, 3000);
    }

    /** Starts the app, types the credentials into the sign-in form, presses sign in and follows the app. */
    public static Activity signInThroughForm(String email, String password, Class<? extends Activity> until) {
        Activity login = signInScreen();
        ((TextInputField) login.findViewById(R.id.email_et)).setText(email);
        ((TextInputField) login.findViewById(R.id.passwordEt)).setText(password);
        login.findViewById(R.id.sign_in_btn).performClick();
        return AppHost.follow(login, until, 3000);
    }

    /** Signs the demo user in; returns the screen the sign-in leads to. */
    public static Activity demo(Class<? extends Activity> until) {
        return signIn("demo@streannott.test", "Demo1234", until);
    }

    /** Picks the profile chooser's first profile; returns the main screen's intent, left unstarted. */
    public static Intent pickFirstProfile(Activity chooser) {
        ((ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Signs a new user in and picks its first profile; returns the profile chooser, the main screen left unstarted. */
    public static Activity newUserWithProfileChosen() {
        Activity chooser = signIn(newUser(), PASSWORD, AccountProfileChooserActivity.class);
        pickFirstProfile(chooser);
        return chooser;
    }

    /** Signs a new user in (an account takes only a few devices) and returns the main screen with its layout shown. */
    public static MainLayoutActivity mainScreen() {
        Activity chooser = signIn(newUser(), PASSWORD, AccountProfileChooserActivity.class);
        Activity main = AppHost.start(MainLayoutActivity.class, pickFirstProfile(chooser));
        await(main, R.id.app_layout_tab);
        AppHost.follow(main, null, 1000);
        return (MainLayoutActivity) main;
    }

    /** The backend's test-only call that makes a plan the user's (the one way a plan becomes a user's). */
    public static void grant(String email, String planId) {
        http("POST", "_test/grant-service", null, "{\"username\":\"" + email + "\",\"planId\":\"" + planId + "\"}");
    }

    /** The mails the backend stand-in has sent (its test-only outbox). */
    public static String mail() {
        return http("GET", "_test/mail", null, null);
    }

    /** Sets fields of the backend stand-in's basic reseller (its test-only admin). */
    public static void setReseller(String json) {
        http("POST", "_test/reseller-basic", null, json);
    }

    /** Calls the backend stand-in with the given Authorization (APP_KEY, a user's token or null) and JSON body; returns the body. */
    public static String http(String method, String path, String auth, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend() + "/" + path).openConnection();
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
                return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, the clock moving, until the value is there (not null, not false) or 20 s have passed; returns it. */
    public static <T> T await(Supplier<T> value) {
        long deadline = System.currentTimeMillis() + 20_000;
        T v = value.get();
        while ((v == null || Boolean.FALSE.equals(v)) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep();
            v = value.get();
        }
        return v;
    }

    /** Runs the app, starting each activity it starts, until the condition holds (at most 20 s). */
    public static void until(Activity activity, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            AppHost.follow(activity, null, 100);
        }
    }

    /** Runs the app until the activity shows the view with the given id (at most 20 s); returns it. */
    public static <T extends View> T await(Activity activity, int id) {
        until(activity, () -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /** Runs the app until it starts the given screen; returns that intent without starting it (null after 20 s). */
    public static Intent awaitStart(Class<? extends Activity> screen) {
        return await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName()) ? next : null;
        });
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

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
