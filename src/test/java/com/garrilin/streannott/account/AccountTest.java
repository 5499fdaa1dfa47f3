/*
 * Drives the account screens against the backend. Each test signs in either a fresh user from
 * SignedIn.newUser or the demo account. It starts the screen under test and acts on its views, or
 * hands it the result a gallery, file picker or barcode scanner would return. It then checks what
 * the app stored locally and what the backend reports through SignedIn.http, using the access
 * token saved at sign-in. The private save overloads hold the edit-name-and-save steps, and scan
 * holds the steps of feeding the QR scanner a Base64-encoded result.
 */
package com.garrilin.streannott.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileActivity;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.BuyActivity;
import com.garrilin.streannott.activity.LoginCodeActivity;
import com.garrilin.streannott.activity.LoginWithCodeActivity;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.activity.ProfileActivity;
import com.garrilin.streannott.activity.QrScannerActivity;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 (account profiles), 10 (edit user, change password, avatar upload) and 12 (TV sign-in by code and QR, QR buy). */
public class AccountTest extends HostedTest {

    @Test
    public void profilesAreCreatedEditedDeletedAndChosen() throws Exception {
        // For a user with a password, sign-in ends on the profile chooser, so the chooser's views
        // can be used directly below.
        Activity chooser = SignedIn.signIn(SignedIn.newUser(), SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        // Read right after sign-in, so every backend check below queries the session this test
        // created.
        String token = SharedPreferencesHelper.getFullAccessToken();

        // Choose: the chooser lists the new user's one profile; the one picked is stored and the main screen opens.
        ListView list = (ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        // A freshly registered user starts with exactly one profile, so position 0 is that
        // profile.
        assertEquals(1, list.getAdapter().getCount());
        // A null view with position 0 is enough to fire the list's item listener, which stores the
        // choice and starts the next screen.
        list.performItemClick(null, 0, 0);
        assertEquals("Tess", SharedPreferencesHelper.getLastLoggedInAccountProfile().getName());
        // getNextStartedActivity takes the oldest queued start off the application's queue, which
        // here is the one the item click made.
        assertEquals(MainLayoutActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Create, as the menu's "add profile" entry opens the screen, with a picture picked from the gallery: shown and stored.
        Activity add = AppHost.start(AccountProfileActivity.class, new Intent().putExtra("accountProfileData", new AccountProfile()));
        // Writes a real 4 by 4 PNG into the cache directory, so the Uri handed back as the gallery
        // result points to a file that can be decoded.
        File picked = new File(add.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        add.findViewById(R.id.account_profile_iv).performClick();
        // The picture click opens a bottom sheet. Its gallery option starts a picker for a result,
        // which the next line answers with the file's Uri.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_dialog_option_gallery).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Lets the decoding and the image update run before the drawable is checked.
        AppHost.follow(add, null, 1000);
        assertTrue(((ImageView) add.findViewById(R.id.account_profile_iv)).getDrawable() instanceof BitmapDrawable);
        save(add, "Second");
        // The backend's user document lists the profiles by name, so the new name there shows the
        // create reached the server.
        assertTrue(SignedIn.http("GET", "services/user", token, null).contains("\"name\":\"Second\""));
        AccountProfile created = null;
        for (AccountProfile p : UserDatabaseProvider.provideUserDataSource().getUser().getAccountProfiles()) {
            created = "Second".equals(p.getName()) ? p : created;
        }
        // Passing the image path as the message makes a failure print what was stored. The
        // img/profile- path shows the picked picture was uploaded as this profile's image.
        assertTrue(created.getImage(), created.getImage().contains("img/profile-"));

        // Saving with the existing profile as the extra renames it instead of adding another.
        save(created, "Renamed");
        assertTrue(SignedIn.http("GET", "services/user", token, null).contains("\"name\":\"Renamed\""));

        Activity edit = AppHost.start(AccountProfileActivity.class, new Intent().putExtra("accountProfileData", created));
        edit.findViewById(R.id.account_profile_delete_btn).performClick();
        // Lets the delete request finish before the backend is asked again.
        AppHost.follow(edit, null, 1000);
        // Checks for the bare name, so no trace of the renamed profile may remain in the user
        // document.
        assertFalse(SignedIn.http("GET", "services/user", token, null).contains("Renamed"));
    }

    /**
     * Starts the profile screen on the given profile and then saves it under the new name.
     */
    private static void save(AccountProfile profile, String name) {
        save(AppHost.start(AccountProfileActivity.class, new Intent().putExtra("accountProfileData", profile)), name);
    }

    private static void save(Activity screen, String name) {
        ((EditText) screen.findViewById(R.id.account_profile_name_et)).setText(name);
        screen.findViewById(R.id.accout_profile_save_tv).performClick();
        // Lets the save request complete; the screen only finishes once saving has gone through,
        // which the next line checks.
        AppHost.follow(screen, null, 1000);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void userIsEditedAndPasswordChanged() {
        // The email is kept because the password check at the end needs it as the username.
        String email = SignedIn.newUser();
        SignedIn.signIn(email, SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        String token = SharedPreferencesHelper.getFullAccessToken();
        // Following the started screen lets it load the signed-in user into its form fields.
        ProfileActivity screen = (ProfileActivity) AppHost.follow(AppHost.start(ProfileActivity.class, new Intent()), null, 1000);

        ((EditText) screen.findViewById(R.id.register_firstname)).setText("Edited");
        // Calls the button's handler directly, passing the button as the clicked view.
        screen.registerUser(screen.findViewById(R.id.register_button));
        AppHost.follow(screen, null, 1000);
        assertTrue(SignedIn.http("GET", "services/user", token, null).contains("\"firstname\":\"Edited\""));
        // The local user record must follow the backend edit too, not just the server.
        assertEquals("Edited", UserDatabaseProvider.provideUserDataSource().getUser().getFirstname());

        // Opens the change-password dialog; the old password is the one the user registered with.
        screen.changePassword();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.change_password_old)).setText(SignedIn.PASSWORD);
        ((EditText) dialog.findViewById(R.id.change_password_new)).setText("Newpass99");
        ((EditText) dialog.findViewById(R.id.change_password_new_again)).setText("Newpass99");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.follow(screen, null, 1000);
        // A successful change replaces the stored password, so later sign-ins use the new one.
        assertEquals("Newpass99", SharedPreferencesHelper.getPassword());
        // The public check-password endpoint is called with the app key rather than a user token,
        // and confirms the backend now accepts the new password.
        assertTrue(SignedIn.http("POST", "services/public/check-password?username=" + email + "&password=Newpass99", SignedIn.APP_KEY, null)
                .contains("\"passFound\":true"));
    }

    @Test
    public void wrongOldPasswordShowsItsError() {
        // Signs in the demo account, whose stored password is Demo1234 as the last assertion
        // expects.
        SignedIn.demo(AccountProfileChooserActivity.class);
        ProfileActivity screen = (ProfileActivity) AppHost.follow(AppHost.start(ProfileActivity.class, new Intent()), null, 500);
        screen.changePassword();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.change_password_old)).setText("Wrong999");
        ((EditText) dialog.findViewById(R.id.change_password_new)).setText("Newpass99");
        ((EditText) dialog.findViewById(R.id.change_password_new_again)).setText("Newpass99");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.follow(screen, null, 1000);

        // The rejected change shows a new dialog, and its message view holds the error text.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.invalid_old_password_text), message.getText().toString());
        // A rejected change must leave the stored password as it was.
        assertEquals("Demo1234", SharedPreferencesHelper.getPassword());
    }

    @Test
    public void tvShowsACodeThatASignedInPhoneRedeems() {
        SignedIn.demo(AccountProfileChooserActivity.class);
        Activity tv = AppHost.follow(AppHost.start(LoginCodeActivity.class, new Intent()), null, 500);
        // Tapping the progress wrapper asks the backend for a sign-in code, which fills the code
        // view once the follow below lets the reply arrive.
        tv.findViewById(R.id.login_code_progress_wrapper).performClick();
        AppHost.follow(tv, null, 1000);
        String code = ((TextView) tv.findViewById(R.id.login_code_tv)).getText().toString();
        // Codes are six characters, one for each digit box on the phone screen.
        assertEquals(6, code.length());

        Activity phone = AppHost.start(LoginWithCodeActivity.class, new Intent());
        int[] digits = {R.id.tv_code_digit_1, R.id.tv_code_digit_2, R.id.tv_code_digit_3, R.id.tv_code_digit_4, R.id.tv_code_digit_5, R.id.tv_code_digit_6};
        // Types one character per box, in order, as a user entering the code would.
        for (int i = 0; i < 6; i++) {
            ((TextView) phone.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        // Running the main looper's queued work lets the boxes' input handling finish before
        // submit is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        phone.findViewById(R.id.tv_code_submit_btn).performClick();
        // Lets the phone's redeem request reach the backend, which links the code to the demo
        // user.
        AppHost.follow(phone, null, 1000);

        // The TV redeems its code for a session of the signed-in user.
        assertTrue(SignedIn.http("POST", "services/public/login-code?code=" + code, SignedIn.APP_KEY, null).contains("access_token"));
    }

    @Test
    public void scannedTvCodeSignsTheTvInAndScannedVodCodeOpensItsPurchase() {
        SignedIn.demo(AccountProfileChooserActivity.class);
        // The scanned text has the form device id, slash, reseller id; the LOGIN option treats it
        // as a TV to sign in.
        scan(QrScannerActivity.LOGIN, "tv-1/" + Config.RESELLER_ID);
        String success = RuntimeEnvironment.getApplication().getString(R.string.sign_in_on_device_success);
        // Waits until the latest dialog exists and its message equals the success text, because
        // the sign-in request ends later than the scan.
        assertTrue(SignedIn.await(() -> ShadowDialog.getLatestDialog() != null && success.equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString())));

        // With the BUY option the same form names a VOD, and its purchase screen must be started.
        scan(QrScannerActivity.BUY, "vod-river/" + Config.RESELLER_ID);
        assertNotNull(SignedIn.awaitStart(BuyActivity.class));
    }

    @Test
    public void scannedBuyCodeThatIsNotBase64ShowsInvalidCode() {
        SignedIn.demo(AccountProfileChooserActivity.class);
        // With the camera permission granted, the scanner goes straight on to start its scan
        // activity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = AppHost.start(QrScannerActivity.class, QrScannerActivity.getIntent(RuntimeEnvironment.getApplication(), QrScannerActivity.BUY));
        Intent scan = shadowOf(scanner).getNextStartedActivityForResult().intent;
        // The raw text hello is handed back as the scan result, without the Base64 encoding that
        // scan applies.
        shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "hello"));
        shadowOf(Looper.getMainLooper()).idle();

        // The scanner must show the invalid-code text instead of going on to a purchase.
        assertTrue(AppHost.visibleTexts(scanner).contains(scanner.getString(R.string.invalid_code)));
    }

    /** Opens the QR scanner for the option and hands it the scanner's result for the text. */
    private static void scan(int option, String text) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = AppHost.start(QrScannerActivity.class, QrScannerActivity.getIntent(RuntimeEnvironment.getApplication(), option));
        Intent scan = shadowOf(scanner).getNextStartedActivityForResult().intent;
        // Takes the scanner's own start off the application's queue of started activities, so the
        // next started screen read from it is one the result leads to.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The scanner expects a Base64 payload. NO_WRAP keeps line breaks out of it, so "tv-1/"
        // plus the reseller id arrives as a single line.
        shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT,
                Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        SignedIn.signIn(SignedIn.newUser(), SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        String token = SharedPreferencesHelper.getFullAccessToken();
        ProfileActivity screen = (ProfileActivity) AppHost.follow(AppHost.start(ProfileActivity.class, new Intent()), null, 1000);
        File picked = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        screen.findViewById(R.id.ivSelectIcon).performClick();
        // The avatar icon must open a content picker, the ACTION_GET_CONTENT intent; its result is
        // answered below with the PNG file.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Lets the upload and the user refresh complete before the stored image is read.
        AppHost.follow(screen, null, 1000);

        String image = UserDatabaseProvider.provideUserDataSource().getUser().getImage();
        // String.valueOf keeps the failure message printable when the image is null. The
        // img/avatar- path shows the upload's answer was stored on the user.
        assertTrue(String.valueOf(image), image != null && image.contains("img/avatar-"));
        // The backend's user document must hold the same image path that was stored locally.
        assertTrue(SignedIn.http("GET", "services/user", token, null).contains(image));
    }
}
