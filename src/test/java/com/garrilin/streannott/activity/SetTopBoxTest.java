package com.garrilin.streannott.activity;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.model.SettopboxDevicesDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * Job 49: on a set-top box build (device type 720) the splash's enter button listens for keys; the
 * first key press registers the box by its maker's name and stores the answer. The phone build
 * sets no such listener, so the test hands the key to the splash's own onKey.
 */
public class SetTopBoxTest extends HostedTest {

    @Test
    public void aKeyPressRegistersTheBox() {
        SplashscreenActivity splash = (SplashscreenActivity) AppHost.start(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN));
        splash.onKey(splash.findViewById(R.id.login_enter_btn), KeyEvent.KEYCODE_DPAD_CENTER,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        assertTrue(SignedIn.await(() -> {
            for (SettopboxDevicesDTO device : AppDatabaseProvider.provideSettoboxDevicesDataSource().getDevices()) {
                if (Build.MANUFACTURER.equals(device.getName())) {
                    return true;
                }
            }
            return false;
        }));
    }
}
