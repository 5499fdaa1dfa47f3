package com.garrilin.streannott;

import android.app.Activity;
import android.content.Intent;

import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.model.login.LoginRequest;

/** Signs the demo user in through the app's own start-up and sign-in screen. */
public final class SignedIn {

    private SignedIn() {
    }

    /** Returns the screen the sign-in leads to. */
    public static Activity demo(Class<? extends Activity> until) {
        Activity splash = AppHost.start(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN));
        LoginConnectActivity login = (LoginConnectActivity) AppHost.follow(splash, LoginConnectActivity.class, 3000);
        login.signIn(new LoginRequest("demo@streannott.test", "Demo1234", "1234", LoginRequest.Type.EMAIL, false, true, true));
        return AppHost.follow(login, until, 3000);
    }
}
