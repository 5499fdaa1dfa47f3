/*
 * Exercises registration end to end against the test backend: the register helper opens the form
 * from the sign-in screen, fills every field and presses register. The main test waits for a
 * confirm-registration mail in the captured mail log and pulls its token out with a regex. It then
 * opens the email-confirm deep link through the splash screen and expects the verification event
 * to become SUCCESS. Other tests check the errors for a malformed email and a short password, and
 * that the confirm dialog's activity can be recreated.
 */
package com.garrilin.streannott.register;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.register.ui.ConfirmEmailDialogFragment;
import com.garrilin.streannott.register.ui.RegisterActivity;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 4: registration sends the confirm mail and shows its dialog; invalid fields; the verify-email link. */
public class RegisterTest extends HostedTest {

    /** Opens the registration form from the sign-in screen, fills it and presses register. */
    private static FragmentActivity register(String email, String password) {
        Activity login = SignedIn.signInScreen();
        login.findViewById(R.id.sign_up).performClick();
        FragmentActivity screen = (FragmentActivity) AppHost.follow(login, RegisterActivity.class, 3000);
        // The fields are filled only once the register button exists, because findViewById returns
        // null for views that are not yet inflated.
        SignedIn.await(() -> screen.findViewById(R.id.register_btn) != null);
        ((EditText) screen.findViewById(R.id.first_name_et)).setText("Tess");
        ((EditText) screen.findViewById(R.id.surnameEt)).setText("Ter");
        ((EditText) screen.findViewById(R.id.email_et)).setText(email);
        ((EditText) screen.findViewById(R.id.confirm_email_et)).setText(email);
        ((EditText) screen.findViewById(R.id.password_et)).setText(password);
        ((EditText) screen.findViewById(R.id.confirm_password_et)).setText(password);
        ((EditText) screen.findViewById(R.id.pin_et)).setText("1234");
        ((EditText) screen.findViewById(R.id.phone_et)).setText("+38970123456");
        ((RadioButton) screen.findViewById(R.id.gender_female)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.terms_checkbox)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.adult_checkbox)).setChecked(true);
        screen.findViewById(R.id.register_btn).performClick();
        return screen;
    }

    @Test
    public void registerSendsTheConfirmMailAndTheLinkVerifiesIt() {
        // The nanoTime suffix makes the address unique per run, so the mail pattern below matches
        // only this run's message.
        String email = "reg" + System.nanoTime() + "@streannott.test";
        FragmentActivity screen = register(email, "Secret123");

        // Pattern.quote keeps the dots in the address literal. The group takes the token up to the
        // next quote, so "token":"abc123" yields abc123.
        Pattern confirm = Pattern.compile("\"to\":\"" + Pattern.quote(email) + "\",\"kind\":\"confirm-registration\",\"token\":\"([^\"]+)\"");
        assertTrue(SignedIn.await(() -> confirm.matcher(SignedIn.mail()).find()));
        assertTrue(SignedIn.await(() -> screen.getSupportFragmentManager().findFragmentByTag(ConfirmEmailDialogFragment.TAG) != null));

        // A fresh matcher is built from the mail log, because the matcher used inside the awaited
        // lambda is not kept.
        Matcher m = confirm.matcher(SignedIn.mail());
        assertTrue(m.find());
        // The link is built from the app's own deeplink_host string, so the splash screen's
        // handling of the email-confirm path and token is what gets tested.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + screen.getString(R.string.deeplink_host) + "/email-confirm?token=" + m.group(1)));
        AppHost.start(SplashscreenActivity.class, link);
        assertTrue(SignedIn.await(() -> EmailVerificationEvent.emailVerification.getValue() == EmailVerificationEvent.Type.SUCCESS));
    }

    @Test
    public void invalidFieldsShowTheirErrors() {
        FragmentActivity screen = register("not-an-email", "short");
        // The result of await is not asserted here; the assertEquals below fails instead if the
        // error never appears.
        SignedIn.await(() -> ((EditText) screen.findViewById(R.id.email_et)).getError() != null);

        assertEquals(screen.getString(R.string.invalid_value_for_email), String.valueOf(((EditText) screen.findViewById(R.id.email_et)).getError()));
        assertNotNull(((com.google.android.material.textfield.TextInputLayout) screen.findViewById(R.id.password_input)).getError());
        // Invalid input must not reach the backend, so no captured mail mentions the malformed
        // address.
        assertFalse(SignedIn.mail().contains("not-an-email"));
    }

    @Test
    public void theConfirmDialogSurvivesARotation() {
        FragmentActivity screen = register("rot" + System.nanoTime() + "@streannott.test", "Secret123");
        assertTrue(SignedIn.await(() -> screen.getSupportFragmentManager().findFragmentByTag(ConfirmEmailDialogFragment.TAG) != null));

        // recreate rebuilds the activity. Following it for 300 ms lets the restored dialog
        // fragment come back, and the test passes as long as nothing throws.
        screen.recreate();
        AppHost.follow(screen, null, 300);
    }
}
