/*
 * Covers signing in. The email form stores the user's name, token, id, services and reseller, then
 * lands on the profile chooser. A wrong password keeps the login screen and shows the
 * invalid-parameters dialog. The password check puts nothing of the password in its URL. The skip
 * button, and a reseller with autoSignIn, both sign in as the same guest user and reach the main
 * screen. The login screen still shows its sign-in button after the stored basic reseller is
 * deleted.
 */
package com.garrilin.streannott.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 2 and 3: email sign-in (and its wrong-password error), the skip button and the start-up's auto sign-in. */
public class SignInTest extends HostedTest {

    @Test
    public void emailSignInStoresTheUserAndOpensTheApp() {
        // The stand-in reseller has account profiles: a signed-in user chooses one first.
        Activity screen = SignedIn.signInThroughForm("demo@streannott.test", "Demo1234", AccountProfileChooserActivity.class);

        assertTrue(screen instanceof AccountProfileChooserActivity);
        assertEquals("demo@streannott.test", SharedPreferencesHelper.getUsername());
        assertNotNull(SharedPreferencesHelper.getAccessToken());
        assertNotNull(SharedPreferencesHelper.getUserId());
        assertNotNull(UserDatabaseProvider.provideUserServicesDataSource().getUserServices());
        assertNotNull(SharedPreferencesHelper.getFullReseller());
    }

    @Test
    public void wrongPasswordShowsTheLoginError() {
        // No target screen is given, since this sign-in must fail and stay on the login screen.
        Activity screen = SignedIn.signInThroughForm("demo@streannott.test", "Wrong999", null);

        assertTrue(screen instanceof LoginConnectActivity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(screen.getString(R.string.invalid_parameters),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void thePasswordCheckCarriesThePasswordInItsBodyNotInItsUrl() {
        // Only the call's request is built, never executed, so its URL is checked without a
        // network round trip.
        okhttp3.Request check = AppController.getInstance().getAuthApiInterface()
                .checkPassword2(null, "demo@streannott.test", "Demo1234", Config.RESELLER_ID).request();
        assertFalse(check.url().toString().contains("Demo1234"));
    }

    @Test
    public void skipSignsInAsTheResellersAutoSignInUser() {
        Activity login = SignedIn.signInScreen();
        login.findViewById(R.id.skip_login_btn).performClick();

        // The auto sign-in user skips the profile chooser.
        assertNotNull(SignedIn.awaitStart(MainLayoutActivity.class));
        assertEquals("guest@streannott.test", SharedPreferencesHelper.getUsername());
        assertTrue(SharedPreferencesHelper.getLoggedWithSkip());
    }

    @Test
    public void startUpSignsInAsTheAutoSignInUserWhenTheResellerSaysSo() {
        // The reseller setting changes on the backend for this test only. The finally block resets
        // it to false, so later tests start without auto sign-in even when an assert fails.
        SignedIn.setReseller("{\"autoSignIn\": true}");
        try {
            AppHost.start(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN));
            assertNotNull(SignedIn.awaitStart(MainLayoutActivity.class));
        } finally {
            SignedIn.setReseller("{\"autoSignIn\": false}");
        }
        // The username is checked after the reset; it was stored by the auto sign-in.
        assertEquals("guest@streannott.test", SharedPreferencesHelper.getUsername());
    }

    @Test
    public void theSignInScreenOpensWithoutAStoredBasicReseller() {
        // Opening the sign-in screen once stores the basic reseller. Deleting it (blocking until
        // done) and starting the login screen again tests the path where nothing is stored.
        SignedIn.signInScreen();
        AppDatabaseProvider.provideBasicResellerDataSource().deleteBasicReseller().blockingAwait();
        Activity login = AppHost.start(LoginConnectActivity.class, new Intent());
        assertEquals(View.VISIBLE, login.findViewById(R.id.sign_in_btn).getVisibility());
    }
}
