package com.garrilin.streannott.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.util.views.TextInputField;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The sign-in steps the tests of the sign-in area share, taken the way a user takes them. */
public final class LoginFlow {

    private LoginFlow() {
    }

    /** Starts the app and follows it to the sign-in screen. */
    public static Activity signInScreen() {
        Activity splash = AppHost.start(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN));
        return AppHost.follow(splash, LoginConnectActivity.class, 3000);
    }

    /** Types the credentials into the sign-in form, presses sign in and follows the app. */
    public static Activity signIn(String email, String password, Class<? extends Activity> until) {
        Activity login = signInScreen();
        ((TextInputField) login.findViewById(R.id.email_et)).setText(email);
        ((TextInputField) login.findViewById(R.id.passwordEt)).setText(password);
        login.findViewById(R.id.sign_in_btn).performClick();
        return AppHost.follow(login, until, 3000);
    }

    /** Runs the app until it starts the given screen; returns that intent without starting it. */
    public static Intent awaitStart(Class<? extends Activity> screen) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
            sleep();
        }
        return null;
    }

    /** Runs the app until the condition holds (or 20 s have passed). */
    public static boolean await(java.util.function.BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep();
        }
        return condition.getAsBoolean();
    }

    /** The mails the backend stand-in has sent (its test-only outbox). */
    public static String mail() {
        try (InputStream in = new URL(AppHost.backend() + "/_test/mail").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets fields of the backend stand-in's basic reseller (its test-only admin). */
    public static void setReseller(String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(AppHost.backend() + "/_test/reseller-basic").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            c.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
