/*
 * Checks the settings list of SettingsActivity by clicking its rows through open. That helper
 * finds a row by its AppSetting tag and returns the next activity the application started. The
 * row-to-screen mapping is read from those intents. The logout, Instagram logout and account
 * removal rows are each confirmed through the latest dialog's positive button, and the tests check
 * the cleared user, the access token and the restart at SplashscreenActivity. Account removal uses
 * a newly created user and also checks on the backend that its old token is rejected.
 */
package com.garrilin.streannott.settings;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.CellularDataActivity;
import com.garrilin.streannott.activity.NotificationActivity;
import com.garrilin.streannott.activity.ProfileActivity;
import com.garrilin.streannott.activity.SettingsActivity;
import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.language.LanguageActivity;
import com.garrilin.streannott.model.reseller.AppSetting;
import com.garrilin.streannott.offline.ui.DownloadOptionsActivity;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 31 (each settings row opens its screen) and 11 (log out, remove my account). */
public class SettingsTest extends HostedTest {

    @Test
    public void eachRowOpensItsScreen() {
        SignedIn.demo(AccountProfileChooserActivity.class);
        Activity settings = AppHost.start(SettingsActivity.class, new Intent());

        // Robolectric's getNextStartedActivity removes the intent it returns, so each row is
        // checked against its own start. A row that started nothing gives null and fails here with
        // a NullPointerException.
        assertEquals(ProfileActivity.class.getName(), open(settings, "profile").getComponent().getClassName());
        assertEquals(LanguageActivity.class.getName(), open(settings, "language").getComponent().getClassName());
        assertEquals(CellularDataActivity.class.getName(), open(settings, "useCellularData").getComponent().getClassName());
        assertEquals(DownloadOptionsActivity.class.getName(), open(settings, "download_options").getComponent().getClassName());
        assertEquals(NotificationActivity.class.getName(), open(settings, "notification").getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheSessionAndRestarts() {
        SignedIn.demo(AccountProfileChooserActivity.class);
        Activity settings = AppHost.start(SettingsActivity.class, new Intent());

        // The returned intent is not used; the row's confirmation is taken as the latest dialog.
        open(settings, "logout");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // After confirming, the user is gone from the user database and the access token reads as
        // an empty string, not null.
        assertNull(UserDatabaseProvider.provideUserDataSource().getUser());
        assertEquals("", SharedPreferencesHelper.getAccessToken());
        assertEquals(SplashscreenActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void instagramLogoutRestarts() {
        SignedIn.demo(AccountProfileChooserActivity.class);
        // The Instagram token is set before SettingsActivity starts, so the screen is built with
        // it already present.
        SharedPreferencesHelper.setInstagramAccessToken("instagram-token");
        Activity settings = AppHost.start(SettingsActivity.class, new Intent());

        open(settings, "logoutInstagram");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(SplashscreenActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removeMyAccountDeletesTheUserOnTheBackend() {
        String email = SignedIn.newUser();
        SignedIn.signIn(email, SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        // The token is kept before removal so the same token can be sent to the backend after
        // deletion.
        String token = SharedPreferencesHelper.getFullAccessToken();
        Activity settings = AppHost.start(SettingsActivity.class, new Intent());

        open(settings, "deleteMyAccount");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Here follow is given SplashscreenActivity as its target and a limit of 3000, larger than
        // in the other calls, and its result must be the splash screen.
        Activity next = AppHost.follow(settings, SplashscreenActivity.class, 3000);

        assertTrue(next instanceof SplashscreenActivity);
        assertNull(UserDatabaseProvider.provideUserDataSource().getUser());
        // The old token is sent to services/user; the backend answers invalid_token when no
        // account matches a token, so the text must contain it.
        assertTrue(SignedIn.http("GET", "services/user", token, null).contains("invalid_token"));
    }

    /** Clicks the settings row with the tag; returns the intent the row started, if any. */
    static Intent open(Activity settings, String tag) {
        ListView list = settings.findViewById(R.id.settings_listview);
        // Rows are matched by tag rather than position, so the tests do not depend on row order.
        // The first match is clicked with its index as both position and id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (tag.equals(((AppSetting) list.getAdapter().getItem(i)).getTag())) {
                list.performItemClick(null, i, i);
                // The result is null when the click started no activity.
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        // A missing tag fails the test here instead of returning null.
        throw new AssertionError("no settings row " + tag);
    }
}
