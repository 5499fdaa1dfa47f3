/*
 * Hosts the registration screen: it builds a RegisterRepository and a RegisterViewModel, then
 * drives the whole UI from the view model's LiveData. The screen type picks both the toolbar style
 * and which registration fragment fills the container. Loading, confirmation and result streams
 * toggle a progress dialog, show or dismiss the e-mail confirmation dialog, and route to success
 * or error handling. Success records analytics, may store credentials, and either shows a coupon
 * alert or moves on to LoginConnectActivity. Back and the toolbar home button both open
 * LoginConnectActivity, forwarding the URI this activity was started with.
 */
package com.garrilin.streannott.register.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.ActivityUtil;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.analytics.FacebookAnalytics;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.analytics.KochavaAnalytics;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.interfaces.PreLoginUIInterface;
import com.garrilin.streannott.login.LoginActivity;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.register.model.RegistrationResult;
import com.garrilin.streannott.register.repo.RegisterRepository;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.constants.ErrorCodes;

public class RegisterActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface, PreLoginUIInterface {

    RegisterViewModel viewModel;
    ConfirmEmailViewModel confirmEmailViewModel;
    AlertDialog emailConfirmationDialog;
    /**
     * Points at the most recent progress dialog; showRegisterProgress makes a new one each time
     * loading turns true, and hideRegisterProgress dismisses only the one referenced here.
     */
    ProgressDialog pd;

    /**
     * Left empty because the toolbar depends on the screen type, which setActionBar applies once
     * the view model emits it.
     */
    @Override
    public void setupActionBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Sends two separate screen-open analytics events, one built with a screen bundle and one
        // as a screen-visited event.
        FirebaseAnalyticsBundleBuilder builder = new FirebaseAnalyticsBundleBuilder();
        builder.appendScreen("Register").buildAndSend("OpenScreen");
        new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Register");

        // Observers registered here get the current LiveData values once the activity is started,
        // so the toolbar and fragment appear after onStart, not during onCreate.
        setupViewModel();
        setupActionBar();
    }

    @Override
    protected void onResume() {
        AppController.activityResumed();
        super.onResume();
    }

    private void setupViewModel() {

        // Uses the default factory scoped to this activity, so any component asking the activity's
        // ViewModelProvider for ConfirmEmailViewModel shares this instance.
        confirmEmailViewModel = new ViewModelProvider(this).get(ConfirmEmailViewModel.class);

        RegisterRepository repository = new RegisterRepository(
                AppDatabaseProvider.provideBasicResellerDataSource(),
                AppDatabaseProvider.provideRegisterColorSource(),
                AppController.getInstance().getAuthApiInterface()
        );

        // The factory runs only when no RegisterViewModel exists yet for this activity; after a
        // configuration change the retained instance is returned and the repository built above
        // goes unused.
        viewModel = new ViewModelProvider(this, new RegisterViewModel.Factory(repository))
                .get(RegisterViewModel.class);

        // Every emission reconfigures the toolbar and replaces the fragment; "compact" selects the
        // compact variant, and any other value, including "extended", selects the extended one.
        viewModel.screenType.observe(this, screenType -> {
            setActionBar(screenType);
            setupFragments(screenType);
        });

        viewModel.colors.observe(this, colors -> {
            // The background colour is applied only in compact mode; if colours arrive while
            // screenType is still null or empty, the check fails and the colour is not applied
            // until colors emits again.
            if(!TextUtils.isEmpty(viewModel.screenType.getValue()) && viewModel.screenType.getValue().equals("compact")) {
                findViewById(R.id.register_background).setBackgroundColor(colors.getBackgroundColor().getVal());
            }
        });

        viewModel.showConfirm.observe(this, result -> {
            if(result.isRequiresConfirmation()) {
                // Requires the user to have at least one e-mail, since the first entry is passed
                // straight to the dialog.
                showConfirmRegisterDialog(result.user.getId(), result.user.getEmails().get(0));
            } else {
                hideConfirmRegisterDialog();
            }
        });

        // Results that still need e-mail confirmation are handled by showConfirm
        viewModel.registerResult.observe(this, result -> {
            if(result == null) {
                // A null result is reported with code -1, which onRegisterError turns into the
                // server error alert unless -1 equals USER_ALREADY_EXIST.
                onRegisterError(-1);
            } else if(!result.isRequiresConfirmation()) {
                // A result with a user counts as success; without one, its code chooses the error
                // alert.
                if(result.user != null) {
                    onRegisterSuccess(result);
                } else {
                    onRegisterError(result.code);
                }
            }
        });

        // The emitted value is ignored: any emission, true or false, calls
        // updateConfirmation(true).
        confirmEmailViewModel.isConfirmed.observe(this, isConfirmed -> viewModel.updateConfirmation(true));

        viewModel.isLoading.observe(this, isLoading -> {
            if(isLoading) {
                showRegisterProgress();
            } else {
                hideRegisterProgress();
            }
        });
    }

    private void setActionBar(String screenType) {
        // Both branches below show the toolbar, hide the title and use this arrow as the up
        // indicator; they differ in toolbar background and custom view.
        Drawable backButtonDrawable = ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_left_24);
        switch (screenType) {
            case "compact":
                Toolbar toolbar = findViewById(R.id.toolbar);
                toolbar.setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(Color.TRANSPARENT);

                setSupportActionBar(toolbar);

                // setSupportActionBar has just installed the toolbar, so getSupportActionBar
                // returns it here.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // If the drawable is null or tinting throws, the exception is swallowed and the
                // drawable is still passed on untinted.
                try {
                    backButtonDrawable.setTint(ContextCompat.getColor(this, R.color.actionbar_overflow_text_color));
                } catch (Exception ignored) {}
                getSupportActionBar().setHomeAsUpIndicator(backButtonDrawable);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayShowCustomEnabled(true);

                break;
            case "extended":
            // Unknown screen types fall through to the extended layout, which adds the custom view
            // from Helper and the register background colour.
            default:
                Toolbar toolbar2 = (Toolbar) findViewById(R.id.toolbar);
                toolbar2.setVisibility(View.VISIBLE);

                setSupportActionBar(toolbar2);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);

                try {
                    backButtonDrawable.setTint(ContextCompat.getColor(this, R.color.actionbar_overflow_text_color));
                } catch (Exception ignored) {}

                getSupportActionBar().setHomeAsUpIndicator(backButtonDrawable);
                getSupportActionBar().setDisplayShowCustomEnabled(true);
                getSupportActionBar().setCustomView(Helper.createActionBarCustomView(this, false, false));
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.register_background_color)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home is routed through onBackPressed so the toolbar arrow and the system back key behave
        // the same.
        int id = item.getItemId();
        switch (id)
        {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so no selection reaches the superclass.
        return true;
    }

    private void setupFragments(String screenType) {
        switch (screenType) {
            case "compact":
                // replace removes the previous fragment, so repeated screenType emissions never
                // stack fragments; commitAllowingStateLoss lets the swap run even if the emission
                // arrives after state was saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.registerContainer, new RegisterCompactFragment()).commitAllowingStateLoss();
                break;
            case "extended":
            default:
                getSupportFragmentManager().beginTransaction().replace(R.id.registerContainer, new RegisterExtendedFragment()).commitAllowingStateLoss();
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // An empty menu is inflated and true returned, so the options menu is shown but holds no
        // items.
        getMenuInflater().inflate(R.menu.menu_empty, menu);
        return true;
    }

    private void onRegisterSuccess(RegistrationResult registrationResult) {
        UserDTO userDTO = registrationResult.user;

        // Analytics for a completed e-mail registration are sent before any navigation or alert.
        KochavaAnalytics.sendRegistrationCompleteEvent(this.getApplicationContext(), userDTO.getId(), userDTO.getUsername(), "Email");
        FacebookAnalytics.logCompletedRegistrationEvent("Email");

        // Credentials are stored only when the first e-mail is non-empty and the pre-registration
        // data carries a non-empty password; the size check keeps get(0) from failing on an empty
        // list.
        if (userDTO.getEmails().size() != 0 &&
                !TextUtils.isEmpty(userDTO.getEmails().get(0))) {
            if (registrationResult.preRegisterUser != null) {
                if (!TextUtils.isEmpty(registrationResult.preRegisterUser.getPassword())) {
                    SharedPreferencesHelper.putUsername(userDTO.getUsername());
                    SharedPreferencesHelper.putPassword(registrationResult.preRegisterUser.getPassword());
                }
            }
        }

        // Coupon statuses 1, 2 and 3 each show an alert and keep this activity open; any other
        // value continues to LoginConnectActivity.
        if (userDTO.getCouponCodeStatus() == 1) {
            showCouponActiveAlert();
        } else if (userDTO.getCouponCodeStatus() == 2) {
            showCouponExpiredAlert();
        } else if (userDTO.getCouponCodeStatus() == 3) {
            showCouponNotExistsAlert();
        } else {

            Intent intent = new Intent(this, LoginConnectActivity.class);
            if(getIntent() != null) {
                // Forwards the URI this activity was started with, as onBackPressed also does.
                intent.setData(getIntent().getData());
            }
            intent.putExtra(LoginConnectActivity.ARG_FROM_REGISTER, true);
            // The PIN extra is added only when pre-registration data exists and its PIN is
            // non-empty.
            if(registrationResult.preRegisterUser != null && !TextUtils.isEmpty(registrationResult.preRegisterUser.getPin())) {
                intent.putExtra(LoginConnectActivity.ARG_PIN, registrationResult.preRegisterUser.getPin());
            }
            startActivity(intent);
            // Finishing removes the registration screen from the back stack once
            // LoginConnectActivity is started.
            finish();
        }
    }

    private void onRegisterError(int code) {
        switch (code) {
            // BASIC_ERROR and GENERAL_ERROR show the same server alert as the default branch; only
            // USER_ALREADY_EXIST gets its own message.
            case ErrorCodes.BASIC_ERROR:
            case ErrorCodes.GENERAL_ERROR:
                showServerErrorAlert();
                break;
            case ErrorCodes.USER_ALREADY_EXIST:
                showUserAlreadyExistsAlert();
                break;
            default:
                showServerErrorAlert();
        }
    }

    private void showConfirmRegisterDialog(String userId, String userEmail) {
        ConfirmEmailDialogFragment dialogFragment = ConfirmEmailDialogFragment.newInstance(userId, userEmail);
        // The dialog cannot be cancelled by the user, so it closes only through
        // hideConfirmRegisterDialog or its own code; each call shows a new instance under the same
        // tag.
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), ConfirmEmailDialogFragment.TAG);
    }

    private void hideConfirmRegisterDialog() {
        // Looks the dialog up by tag, so only the fragment that findFragmentByTag returns is
        // dismissed.
        if(getSupportFragmentManager().findFragmentByTag(ConfirmEmailDialogFragment.TAG) != null) {
            ((DialogFragment) getSupportFragmentManager().findFragmentByTag(ConfirmEmailDialogFragment.TAG)).dismiss();
        }
    }

    private void showRegisterProgress() {
        pd = new ProgressDialog(this);
        // Joins two string resources with a space into a single message.
        pd.setMessage(getString(R.string.registering_dialog_title) + " " + getString(R.string.login_dialog_text));
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();
    }

    private void hideRegisterProgress() {
        // Dismissal runs only while the dialog is showing, and any exception from dismiss is
        // logged instead of crashing the activity.
        if (pd != null && pd.isShowing()) {
            try {
                pd.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void showUserAlreadyExistsAlert() {
        String title = LocaleHelper.getStringWithLocaleById(R.string.username_mail_exist_title, SharedPreferencesHelper.getSelectedLanguage(), this);
        // The same localized string serves as both title and body.
        String text = title;
        String buttonText = LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this);
        Helper.showAlert(this, title, text, buttonText);
    }

    private void showCouponExpiredAlert() {
        String title = LocaleHelper.getStringWithLocaleById(R.string.coupon_is_not_active_title, SharedPreferencesHelper.getSelectedLanguage(), this);
        String text = LocaleHelper.getStringWithLocaleById(R.string.coupon_is_not_active_text, SharedPreferencesHelper.getSelectedLanguage(), this);
        String buttonText = LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this);

        AlertDialog dialog = Helper.showAlert(this, title, text, buttonText);
        final Activity activity = this;
        if (dialog != null) {
            // Setting a listener directly on the positive button replaces the dialog's automatic
            // dismiss, so the alert stays up while LoginActivity opens and this activity is not
            // finished.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            });
        }
    }

    private void showCouponNotExistsAlert() {
        String title = LocaleHelper.getStringWithLocaleById(R.string.coupon_is_not_active_title, SharedPreferencesHelper.getSelectedLanguage(), this);
        String text = LocaleHelper.getStringWithLocaleById(R.string.coupon_is_not_exist_text, SharedPreferencesHelper.getSelectedLanguage(), this);
        String buttonText = LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this);

        AlertDialog dialog = Helper.showAlert(this, title, text, buttonText);
        final Activity activity = this;
        if (dialog != null) {
            // Same override as in the expired-coupon alert: the button opens LoginActivity instead
            // of just dismissing.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> activity.startActivity(new Intent(activity, LoginActivity.class)));
        }
    }

    private void showCouponActiveAlert() {
        String title = LocaleHelper.getStringWithLocaleById(R.string.coupon_is_not_active_title, SharedPreferencesHelper.getSelectedLanguage(), this);
        String text = LocaleHelper.getStringWithLocaleById(R.string.coupon_active_social_text, SharedPreferencesHelper.getSelectedLanguage(), this);
        String buttonText = LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this);

        // Built with Helper.showOnlyAlert instead of showAlert; the button is still overridden to
        // open LoginActivity.
        AlertDialog dialog = Helper.showOnlyAlert(this, title, text, buttonText);
        final Activity activity = this;
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> activity.startActivity(new Intent(activity, LoginActivity.class)));
        }
    }

    private void showServerErrorAlert() {
        // All alert strings are resolved with the language stored in preferences, not the system
        // locale.
        String title = LocaleHelper.getStringWithLocaleById(R.string.server_error, SharedPreferencesHelper.getSelectedLanguage(), this);
        String message = LocaleHelper.getStringWithLocaleById(R.string.server_error_try_again, SharedPreferencesHelper.getSelectedLanguage(), this);
        String buttonText = LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this);
        Helper.showAlert(this, title, message, buttonText);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // super is not called and the activity is not finished, so this screen stays in the back
        // stack beneath LoginConnectActivity, which opens with a slide-from-start animation.
        Intent intent = new Intent(this, LoginConnectActivity.class);
        if(getIntent() != null) {
            intent.setData(getIntent().getData());
        }
        startActivity(intent, ActivityUtil.getSlideFromStartAnim());
    }

    private AlertDialog getAlertDialogForEmailConfirmation() {
        // Builds a non-cancelable dialog with a centred account-created message and an OK button,
        // both localized to the stored language.
        AlertDialog alertDialog = Helper.showDialogWithCenteredMessage(this,
                LocaleHelper.getStringWithLocaleById(R.string.account_created, SharedPreferencesHelper.getSelectedLanguage(), this),
                LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this));
        alertDialog.setCancelable(false);
        return alertDialog;
    }

}
