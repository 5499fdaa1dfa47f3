/*
 * Checks the cold start from the splash screen. The splash is started as a main-action launch and
 * followed until the sign-in screen appears. The test then reads back the stored basic reseller
 * and the server base URL, which show that the start-up requests reached the backend named by the
 * streannott.server.url system property.
 */
package com.garrilin.streannott;

import android.app.Activity;
import android.content.Intent;

import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.UrlHandler;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 1: start-up fetches the server URLs and the basic reseller, then routes to sign-in. */
public class StartupTest extends HostedTest {

    @Test
    public void startUpStoresTheResellerAndLeadsToSignIn() {
        Activity splash = AppHost.start(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity screen = AppHost.follow(splash, LoginConnectActivity.class, 3000);

        assertTrue(screen instanceof LoginConnectActivity);
        assertNotNull(AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller());
        // services/configurations answered with the stand-in's own URLs.
        assertTrue(AppController.getServerBaseUrl().startsWith(System.getProperty("streannott.server.url")));
        // The URL helper must build requests from the same base the application received at
        // start-up, not from a separate default.
        assertEquals(AppController.getServerBaseUrl(), UrlHandler.getBaseUrl());
    }
}
