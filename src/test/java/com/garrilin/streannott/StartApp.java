package com.garrilin.streannott;

import android.app.Activity;
import android.content.Intent;

import com.garrilin.streannott.activity.SplashscreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The README's start command (not part of the test run): starts the backend stand-in, launches the
 * manifest's launcher activity with AppController as the application, lets the start-up run to
 * the screen it leads to and prints that screen.
 */
@RunWith(HostRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    @Before
    public void install() {
        AppHost.install();
    }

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
