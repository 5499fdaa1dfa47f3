package com.garrilin.streannott;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendStandIn;
import com.garrilin.streannott.inside_game.GameService;
import com.garrilin.streannott.inside_game.announcement.InsideGameOverlayService;
import com.garrilin.streannott.services.InsideLiveService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device for the tests and the start command: starts the backend stand-in once per JVM
 * (the app's first base URL points at it through the streannott.server.url setting), starts
 * activities under Robolectric and follows the activities that they start in turn.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * What the device does before the app's first start: grants the normal permissions that the
     * manifest asks for (as an install does) and starts the backend stand-in. Call it before the
     * application is created (the tests load it lazily).
     */
    public static void install() {
        ShadowInstrumentation instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
        String[] normal = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WAKE_LOCK, Manifest.permission.FOREGROUND_SERVICE};
        try {
            // Robolectric keeps this one package-private: it grants to the app's own process.
            Method grant = ShadowInstrumentation.class.getDeclaredMethod("grantPermissions", String[].class);
            grant.setAccessible(true);
            grant.invoke(instrumentation, (Object) normal);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        forgetStaticState();
        // A device has been up for a while when the app starts; Robolectric's clock starts near 0.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        // The device's wall clock shows the real time, as the app's own clock does (Robolectric's starts in 1970).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        backend();
    }

    /**
     * Robolectric gives each test a fresh application but keeps the classes' static fields: drop
     * the app's databases and Segment's clients, so that each test's app opens its own. The last
     * test's app goes first, so that its late background work cannot reopen its database.
     */
    private static void forgetStaticState() {
        try {
            clear(com.garrilin.streannott.application.AppController.class, "mInstance");
            clear(com.garrilin.streannott.storage.user.UserDatabase.class, "INSTANCE");
            clear(com.garrilin.streannott.storage.app.AppDatabase.class, "INSTANCE");
            clear(com.garrilin.streannott.cloudmessaging.DeviceRepository.class, "instance");
            forgetSegmentClient();
            // Runs that the last test's client posted to Segment's main-thread handler would run in this test.
            java.lang.reflect.Field handler = com.segment.analytics.Analytics.class.getDeclaredField("HANDLER");
            handler.setAccessible(true);
            ((android.os.Handler) handler.get(null)).removeCallbacksAndMessages(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The last test's Segment client still posts work to the main looper, which Robolectric has
     * emptied of the client's own start: it is shut down and given its (empty) integrations.
     */
    private static void forgetSegmentClient() throws ReflectiveOperationException {
        java.lang.reflect.Field singleton = com.segment.analytics.Analytics.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        com.segment.analytics.Analytics last = (com.segment.analytics.Analytics) singleton.get(null);
        singleton.set(null, null);
        if (last != null) {
            java.lang.reflect.Field integrations = com.segment.analytics.Analytics.class.getDeclaredField("integrations");
            integrations.setAccessible(true);
            if (integrations.get(last) == null) {
                integrations.set(last, new java.util.LinkedHashMap<>());
            }
            last.shutdown();
        }
        java.lang.reflect.Field instances = com.segment.analytics.Analytics.class.getDeclaredField("INSTANCES");
        instances.setAccessible(true);
        ((List<?>) instances.get(null)).clear();
    }

    private static void clear(Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Starts the backend stand-in unless it runs already. */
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
        provideBoundServices();
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent);
        started.add(controller);
        return controller.setup().get();
    }

    private static final List<org.robolectric.android.controller.ActivityController<? extends Activity>> started = new ArrayList<>();

    /**
     * Closes the activities that the test started, as the device does when the app's process
     * ends: their players stop, so that none goes on posting into the next test's app.
     */
    public static void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // Already finished or destroyed by the app.
            }
        }
        started.clear();
    }

    /**
     * Robolectric starts no service on bindService: like the device, create each service that the
     * app binds and hand its binder to the connections that ask for it.
     */
    private static void provideBoundServices() {
        Application app = RuntimeEnvironment.getApplication();
        if (servicesProvidedFor == app) {
            return;
        }
        servicesProvidedFor = app;
        // A device calls no onServiceDisconnected on unbindService (Robolectric does by default).
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        for (Class<? extends Service> type : Arrays.asList(InsideLiveService.class, InsideGameOverlayService.class, GameService.class)) {
            Intent intent = new Intent(app, type);
            Service service = Robolectric.buildService(type, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
        }
    }

    private static Application servicesProvidedFor;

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
            // The device's clock moves on while the app waits for the network.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
