/*
 * Drives the cable-operator sign-in end to end against the hosted backend, going through the view
 * models instead of the entry button. The shown helper waits until a fragment with a given tag
 * exists and has a view, so each step reads views only after its fragment is laid out. The steps
 * run in a fixed order. First the form opens through LoginViewModel, then country and operator are
 * picked through CableOperatorViewModel. Next the web page gets a redirect that carries a toolbox
 * token, the PIN sheet is filled, the dialog is accepted, and the test ends on the profile
 * chooser.
 */
package com.garrilin.streannott.cableoperator;

import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.cableoperator.model.CableOperatorCountry;
import com.garrilin.streannott.cableoperator.model.CableOperatorInfoDTO;
import com.garrilin.streannott.fragment.PinSheetFragment;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.view_models.LoginViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 7: the cable-operator form picks a provider, its login page hands back a toolbox token, the
 * toolbox user creates a PIN and is signed in. This build hides the form's entry button, so the
 * test asks for the form the way that button does.
 */
public class CableOperatorSignInTest extends HostedTest {

    private static Fragment shown(androidx.fragment.app.FragmentManager manager, String tag) {
        // The lookup is repeated inside the condition so that getView is only called on a fragment
        // that exists.
        SignedIn.await(() -> manager.findFragmentByTag(tag) != null && manager.findFragmentByTag(tag).getView() != null);
        return manager.findFragmentByTag(tag);
    }

    @Test
    public void theToolboxUserCreatesAPinAndIsSignedIn() {
        FragmentActivity login = (FragmentActivity) SignedIn.signInScreen();
        new ViewModelProvider(login).get(LoginViewModel.class).showCableLogin(true);
        // showCableLogin takes effect asynchronously. Waiting for the type makes sure the
        // "loginForm" tag holds the cable form and not another login form.
        SignedIn.await(() -> login.getSupportFragmentManager().findFragmentByTag("loginForm") instanceof LoginCableOperatorFragment);
        Fragment form = shown(login.getSupportFragmentManager(), "loginForm");
        // The view model is scoped to the form fragment, so it is the instance kept for that
        // fragment's lifetime.
        CableOperatorViewModel cable = new ViewModelProvider(form).get(CableOperatorViewModel.class);
        // Each country lists its own operators: Mexico two, Argentina one.
        cable.updateCurrentCountrySelection(new CableOperatorCountry("Mexico", "MX"));
        // The operator list loads asynchronously. Waiting for a size of two tells the Mexico list
        // apart from an empty or earlier one.
        SignedIn.await(() -> cable.operatorsDropdownState.getValue() != null && cable.operatorsDropdownState.getValue().size() == 2);
        assertEquals("Demo Fiber MX", cable.operatorsDropdownState.getValue().get(1).getLabel());
        cable.updateCurrentCountrySelection(CableOperatorCountry.getCableOperatorCountries().get(0));
        // Changing the country replaces the list. Waiting for a size of one confirms that the
        // first built-in country's list has loaded.
        SignedIn.await(() -> cable.operatorsDropdownState.getValue().size() == 1);
        assertEquals("Demo Cable", cable.operatorsDropdownState.getValue().get(0).getLabel());
        // Each dropdown entry wraps the operator DTO, so the item is cast back before it is
        // picked.
        cable.updatePickedOperator((CableOperatorInfoDTO) cable.operatorsDropdownState.getValue().get(0).getItem());
        SignedIn.await(() -> cable.getPickedOperatorValue() != null);
        // The button is clicked only once the picked operator is set, because the login step needs
        // it.
        form.requireView().findViewById(R.id.cable_login_btn).performClick();

        WebView page = shown(form.getChildFragmentManager(), "CABLE_WEB").requireView().findViewById(R.id.dialog_cable_webview);
        // Calling the WebView client directly with the redirect URL plus a toolbox_user_token
        // parameter does what the provider page's redirect would do after a successful login.
        page.getWebViewClient().shouldOverrideUrlLoading(page, cable.redirectUrlState.getValue() + "&toolbox_user_token=toolbox-demo-token");

        // Handing over the toolbox token opens the PIN sheet as a child of the form fragment.
        Fragment pin = shown(form.getChildFragmentManager(), PinSheetFragment.TAG);
        ((EditText) pin.requireView().findViewById(R.id.pin_email_et)).setText("cable@streannott.test");
        ((EditText) pin.requireView().findViewById(R.id.pin_et)).setText("1234");
        pin.requireView().findViewById(R.id.pin_continue).performClick();
        // No toolbox plan: the app says so, and signs in on OK.
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Accepting the no-plan dialog finishes the sign-in. The username "sub-1" comes from the
        // backend's toolbox account.
        assertNotNull(SignedIn.awaitStart(AccountProfileChooserActivity.class));
        assertEquals("sub-1", SharedPreferencesHelper.getUsername());
    }
}
