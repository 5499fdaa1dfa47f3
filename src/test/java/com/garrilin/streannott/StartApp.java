package com.garrilin.streannott;

import android.app.Activity;
import android.content.Intent;

import com.garrilin.streannott.activity.SplashscreenActivity;

import org.junit.Test;

/**
 * The README's start command (not part of the test run): starts the backend stand-in, launches the
 * manifest's launcher activity with AppController as the application, lets the start-up run to
 * the screen it leads to and prints that screen.
 */
public class StartApp extends HostedTest {

    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = AppHost.follow(AppHost.start(SplashscreenActivity.class, launcher), null, 3000);
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppHost.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
