package com.garrilin.streannott;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Base of the tests that run the app on its host: AppHost.install() prepares the device and the
 * backend stand-in, then the application is created, as on a device where the app starts.
 */
@RunWith(HostRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class HostedTest {

    @Before
    public void installApp() {
        AppHost.install();
        RuntimeEnvironment.getApplication();
    }

    @After
    public void closeApp() {
        AppHost.closeAll();
    }
}
