package com.garrilin.streannott;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Base of the tests that run the app on its host: the application is created when a test first
 * needs it, after AppHost.install() has prepared the device and the backend stand-in.
 */
@RunWith(HostRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class HostedTest {

    @Before
    public void installApp() {
        AppHost.install();
    }

    @After
    public void closeApp() {
        AppHost.closeAll();
    }
}
