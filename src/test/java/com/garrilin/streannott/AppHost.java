package com.garrilin.streannott;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device for the tests and the start command: starts the backend stand-in once per JVM
 * (the app's first base URL points at it through the streannott.server.url setting), starts
 * activities under Robolectric and follows the activities that they start in turn.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts the backend stand-in unless it runs already; call before the application is created. */
    public static synchronized String backend() {
        String url = System.getProperty("streannott.server.url");
        if (url == null) {
            BackendStandIn server = BackendStandIn.start(0);
            url = "http://127.0.0.1:" + server.port();
            System.setProperty("streannott.server.url", url);
        }
        return url;
    }

    public static Activity start(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Lets the main looper and the network run, starting each activity that the current one
     * starts, until nothing new has been started for quietMillis or until an activity of the given
     * class is on top.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity current, Class<? extends Activity> until, long quietMillis) {
        long deadline = System.currentTimeMillis() + 30_000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    current = start(type, next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                quietSince = System.currentTimeMillis();
                if (until != null && until.isInstance(current)) {
                    return current;
                }
                continue;
            }
            if (until == null && System.currentTimeMillis() - quietSince > quietMillis) {
                return current;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return current;
            }
        }
        return current;
    }

    /** The texts of the visible text views of an activity, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
