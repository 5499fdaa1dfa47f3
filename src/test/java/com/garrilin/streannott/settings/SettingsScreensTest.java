/*
 * Drives four settings screens under Robolectric and checks what each leaves behind beyond its
 * views. The notification switch is checked against the user record on the backend. The language
 * list is checked against the stored language, the reseller data in the database and the restart
 * dialog. Help and instructions are checked by their visible texts and image resource, and
 * download options by starting the screen a second time. Each test first signs in through
 * SignedIn, either a newly created user or the demo account, and starts screens with AppHost.
 */
package com.garrilin.streannott.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.HelpActivity;
import com.garrilin.streannott.activity.InstructionActivity;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.activity.NotificationActivity;
import com.garrilin.streannott.language.LanguageActivity;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.LanguageDTO;
import com.garrilin.streannott.offline.ui.DownloadOptionsActivity;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.DeviceUtil;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 28 (device notifications), 32 (language), 33 (help, instructions), 34 (download options). */
public class SettingsScreensTest extends HostedTest {

    @Test
    public void notificationSwitchTogglesTheDeviceOnTheBackend() {
        // The switch's effect is read back from the backend, so this signed-in user is the one
        // whose device record is fetched below with the full access token.
        SignedIn.signIn(SignedIn.newUser(), SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        Activity screen = AppHost.follow(AppHost.start(NotificationActivity.class, new Intent()), null, 1000);
        Switch allowed = screen.findViewById(R.id.notification_switch);
        // The switch starts checked, so the single click below turns notifications off, and the
        // backend record must then say false.
        assertTrue(allowed.isChecked());

        allowed.performClick();
        AppHost.follow(screen, null, 1000);

        // The user record is requested for this device's id and matched as a raw substring, so a
        // change in spacing around the serialised field would fail the test. The body doubles as
        // the assertion message, so a failure shows it in full.
        String user = SignedIn.http("GET", "services/user?deviceId=" + DeviceUtil.getDeviceId(),
                SharedPreferencesHelper.getFullAccessToken(), null);
        assertTrue(user, user.contains("\"allowNotifications\":false"));
    }

    @Test
    public void pickedLanguageIsStoredResellerRefetchedAndAppRestarted() {
        SignedIn.demo(AccountProfileChooserActivity.class);
        // The reseller read from the database gets the app name stale and is stored through
        // putResellerBasic. The assertion after follow expects Streannott Demo from the database
        // again, which only passes if the reseller data was written anew after the pick.
        BasicResellerDTO stale = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
        stale.setOttAppName("stale");
        SharedPreferencesHelper.putResellerBasic(stale);
        Activity screen = AppHost.start(LanguageActivity.class, new Intent());

        ListView list = screen.findViewById(R.id.languages_listview);
        // Every row is scanned and the one with language code ES is clicked, with both position
        // and id set to its index. If no row has ES, nothing is clicked and the next assertion
        // fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("ES".equals(((LanguageDTO) list.getAdapter().getItem(i)).getLanguageCode())) {
                list.performItemClick(null, i, i);
            }
        }
        // This is checked before follow runs, so the language must be stored during the click
        // itself.
        assertEquals("ES", SharedPreferencesHelper.getSelectedLanguage());
        AppHost.follow(screen, null, 1000);
        assertEquals("Streannott Demo", AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller().getOttAppName());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainLayoutActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpShowsTheResellersHelpsInTheLanguageAndInstructionsItsImage() {
        SignedIn.demo(AccountProfileChooserActivity.class);
        // The English question must be present and the Spanish one absent, so only the helps of
        // one language may be shown. The list of texts is the failure message.
        List<String> texts = AppHost.visibleTexts(AppHost.follow(AppHost.start(HelpActivity.class, new Intent()), null, 1000));
        assertTrue(texts.toString(), texts.contains("How do I watch live TV?"));
        assertFalse(texts.contains("¿Cómo veo la TV en directo?"));

        ImageView image = AppHost.start(InstructionActivity.class, new Intent()).findViewById(R.id.settings_instructions_imageview);
        // The image is compared by the drawable resource it was created from, read through
        // Robolectric's shadow, here the portrait variant.
        assertEquals(R.drawable.instruction_1_portrait, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadOptionsAreStoredAndShownAgain() {
        SignedIn.demo(AccountProfileChooserActivity.class);
        Activity screen = AppHost.start(DownloadOptionsActivity.class, new Intent());
        // No save step follows these two clicks, so the choices must be stored by the clicks
        // themselves.
        screen.findViewById(R.id.radio_high).performClick();
        screen.findViewById(R.id.download_over_wifi_only_switch).performClick();

        // A second instance is started so its views reflect what was stored, not state the first
        // instance still holds. The high choice must read back as download size 2.
        Activity again = AppHost.start(DownloadOptionsActivity.class, new Intent());
        assertEquals(2, SharedPreferencesHelper.getDownloadSize());
        assertTrue(((RadioButton) again.findViewById(R.id.radio_high)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.radio_standard)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.download_over_wifi_only_switch)).isChecked());
    }
}
