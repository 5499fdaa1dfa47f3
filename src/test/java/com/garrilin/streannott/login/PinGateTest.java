/*
 * enterPin signs in through the form, starts the PIN gate, waits for the sheet under tag pin,
 * types a PIN and presses continue. It returns the gate so a test can reach its view model. The
 * right PIN must lead to the profile chooser. A wrong one must leave the view model with a
 * mismatch error and no PIN state. The sheet must also come back after the activity is recreated.
 */
package com.garrilin.streannott.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.PinActivity;
import com.garrilin.streannott.fragment.PinSheetFragment;
import com.garrilin.streannott.view_models.PinSheetViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 6: the PIN gate checks the PIN (check-pin) and then opens the profile chooser. */
public class PinGateTest extends HostedTest {

    private static FragmentActivity enterPin(String pin) {
        // Sign-in through the form comes first, so the gate runs for a signed-in account.
        SignedIn.signInThroughForm("demo@streannott.test", "Demo1234", AccountProfileChooserActivity.class);
        FragmentActivity gate = (FragmentActivity) AppHost.start(PinActivity.class, new Intent());
        SignedIn.await(() -> gate.getSupportFragmentManager().findFragmentByTag("pin") != null);
        Fragment sheet = gate.getSupportFragmentManager().findFragmentByTag("pin");
        View view = sheet.requireView();
        ((EditText) view.findViewById(R.id.pin_et)).setText(pin);
        view.findViewById(R.id.pin_continue).performClick();
        return gate;
    }

    @Test
    public void theRightPinOpensTheProfileChooser() {
        enterPin("1234");
        assertNotNull(SignedIn.awaitStart(AccountProfileChooserActivity.class));
    }

    @Test
    public void aWrongPinKeepsTheGateClosed() {
        // A ViewModelProvider on the gate activity returns the PinSheetViewModel scoped to that
        // activity rather than a fresh one.
        PinSheetViewModel pins = new ViewModelProvider(enterPin("9999")).get(PinSheetViewModel.class);
        // The check finishes asynchronously, so the error is polled; pinState stays null because
        // no PIN was accepted.
        assertTrue(SignedIn.await(() -> pins.pinErrorState.getValue() == PinSheetViewModel.PinErrors.MISMATCH));
        assertNull(pins.pinState.getValue());
    }

    @Test
    public void theSheetComesBackWhenTheScreenTurns() {
        SignedIn.signInThroughForm("demo@streannott.test", "Demo1234", AccountProfileChooserActivity.class);
        ActivityController<PinActivity> gate = Robolectric.buildActivity(PinActivity.class, new Intent()).setup();
        SignedIn.await(() -> gate.get().getSupportFragmentManager().findFragmentByTag("pin") != null);
        // recreate destroys and rebuilds the activity as a configuration change would; the
        // fragment manager must restore the sheet under the same tag.
        gate.recreate();
        assertTrue(gate.get().getSupportFragmentManager().findFragmentByTag("pin") instanceof PinSheetFragment);
        // The controller built here is driven by hand, so it is also torn down by hand.
        gate.pause().stop().destroy();
    }
}
