/*
 * Checks the two mail-sending recovery flows. From the sign-in screen, forgot password opens its
 * activity, an email is typed and the confirmation dialog is accepted; separately, a PIN sheet
 * shown for the demo account is asked to send its PIN. Each test then polls the backend's captured
 * mail until it contains a JSON fragment naming the recipient and the mail kind.
 */
package com.garrilin.streannott.login;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.ForgotPasswordActivity;
import com.garrilin.streannott.fragment.PinSheetFragment;
import com.garrilin.streannott.util.views.TextInputField;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** Job 5: forgot password (forgot-password-v2) and forgot PIN (forgot-pin) send their mails. */
public class ForgotTest extends HostedTest {

    @Test
    public void forgotPasswordSendsTheResetMail() {
        Activity login = SignedIn.signInScreen();
        login.findViewById(R.id.forgot_password).performClick();
        Activity forgot = AppHost.follow(login, ForgotPasswordActivity.class, 3000);
        ((TextInputField) forgot.findViewById(R.id.forgot_password_email)).setText("guest@streannott.test");
        forgot.findViewById(R.id.reset_password_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The fragment must match exactly, keys included, in the order to then kind.
        assertTrue(SignedIn.await(() -> SignedIn.mail().contains("\"to\":\"guest@streannott.test\",\"kind\":\"reset-password\"")));
    }

    @Test
    public void forgotPinSendsThePin() {
        FragmentActivity login = (FragmentActivity) SignedIn.signInScreen();
        PinSheetFragment.newInstance("demo@streannott.test", "Demo1234", null, PinSheetFragment.Type.ENTER_PIN)
                .show(login.getSupportFragmentManager(), PinSheetFragment.TAG);
        // show() commits the fragment asynchronously, so the test waits until the tag finds it
        // before reaching into its view.
        SignedIn.await(() -> login.getSupportFragmentManager().findFragmentByTag(PinSheetFragment.TAG) != null);
        login.getSupportFragmentManager().findFragmentByTag(PinSheetFragment.TAG).requireView()
                .findViewById(R.id.pin_reset_btn).performClick();

        assertTrue(SignedIn.await(() -> SignedIn.mail().contains("\"to\":\"demo@streannott.test\",\"kind\":\"pin\"")));
    }
}
