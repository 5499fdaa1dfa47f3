/*
 * Lets a user ask for a password-reset email, then sends them back to the login screen. onCreate
 * reads the basic reseller record, binds the views, logs a screen visit, and styles the toolbar
 * and reset button. forgotPassword checks the email and asks for confirmation before it enqueues
 * the reset request. Its callback picks one of three alerts from which user lists come back in the
 * response. Back navigation and the dialog buttons go to LoginConnectActivity, and some of these
 * paths carry this screen's intent data URI with them.
 */
package com.garrilin.streannott.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.garrilin.streannott.R;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.interfaces.PreLoginUIInterface;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.user.ForgotPassResponse;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.ViewBackgroundHelper;
import com.garrilin.streannott.util.views.TextInputField;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface, PreLoginUIInterface {

    private TextView forgot_password_title;
    private TextInputField forgot_password_email;
    private TextView mResetButton;

    /**
     * Basic reseller record, read synchronously from the local database provider when the screen
     * is created.
     */
    private BasicResellerDTO resellerDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        resellerDTO = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();

        // Must run before setResetBtn, which dereferences mResetButton, and before onResume, which
        // sets the email field's hint.
        findViews();
        new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Forgot Password");
        setupActionBar();
        setInstructions();
        setResetBtn();
    }

    private void findViews() {
        mResetButton = findViewById(R.id.reset_password_btn);
        forgot_password_title = findViewById(R.id.forgot_password_title);
        forgot_password_email = findViewById(R.id.forgot_password_email);
    }

    private void setInstructions() {
    }

    @Override
    public void setupActionBar() {
        // Makes the layout's toolbar the support action bar. The default title is hidden in favour
        // of the custom view from Helper, and a tinted left-arrow is shown as the up indicator.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_left_24);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            // ContextCompat.getDrawable may return null, so tinting is wrapped; any exception here
            // is swallowed and the rest of the action bar setup still runs.
            try {
                drawable.setTint(ContextCompat.getColor(this, R.color.actionbar_overflow_text_color));
            } catch (Exception ignored) { }
            getSupportActionBar().setHomeAsUpIndicator(drawable);
            View customView = Helper.createActionBarCustomView(this, false, false);
            getSupportActionBar().setCustomView(customView);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.forgotpass_background_color)));
        }
    }

    private void setResetBtn() {
        // The label is uppercased in code, and setAllCaps also keeps any later text uppercase on
        // screen.
        mResetButton.setText(getResources().getString(R.string.are_you_sure_forgot_pass).toUpperCase());
        mResetButton.setAllCaps(true);
        ViewBackgroundHelper.setDefaultButtonView(mResetButton,this);
    }

    /**
     * Returning true shows the options menu, which is built only from the menu_empty resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_empty, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the home (up arrow) item has an action, and it goes through onBackPressed. Every
        // item returns true, so the selection counts as handled either way.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    /**
     * Replaces the default back behaviour by starting LoginConnectActivity with a slide-from-end
     * animation. The data URI of the intent that opened this screen is passed on when there is
     * one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, LoginConnectActivity.class);
        if (getIntent() != null) {
            intent.setData(getIntent().getData());
        }
        startActivity(intent, ActivityUtil.getSlideFromEndAnim());
    }

    /**
     * Public with a single View parameter, the signature used by android:onClick handlers.
     */
    public void forgotPassword(View view) {

        // The email is checked before any dialog or request. Invalid input only shows the
        // invalid-email alert in the else branch.
        if (Helper.isValidEmail(forgot_password_email.getText().toString())) {
            final AlertDialog alertDialog = Helper.showAreYouSureDialog(this, getResources().getString(R.string.are_you_sure_forgot_pass), getResources().getString(R.string.are_you_sure_forgot_pass_text));
            // Setting the positive button's listener directly replaces the dialog's own click
            // handling. The confirmation stays open while the request runs and is closed in
            // onResponse or onFailure.
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asynchronous Retrofit call. On Android its callbacks arrive on the main
                    // thread, so the alerts and activity starts below can touch the UI directly.
                    AppController.getInstance().getAuthApiInterface().forgotPassword("YOUR_API_KEY", forgot_password_email.getText().toString(), "", Config.RESELLER_ID).enqueue(new Callback<ForgotPassResponse>() {
                        @Override
                        public void onResponse(Call<ForgotPassResponse> call, Response<ForgotPassResponse> response) {
                            alertDialog.dismiss();
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // With no focused view, a new unattached View is used instead. Its
                            // window token is null, so the keyboard-hide call then does nothing.
                            View focusView = getCurrentFocus();

                            if (focusView == null) {
                                focusView = new View(v.getContext());
                            }

                            inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                            // For an unsuccessful HTTP response, only the confirmation dialog is
                            // closed and no message is shown.
                            if (response.isSuccessful()) {
                                // Accounts without a social login are checked first. If both lists
                                // have entries, the email-sent alert wins over the social-login
                                // message.
                                if (response.body().getUserWithoutSocial() != null && response.body().getUserWithoutSocial().size() > 0) {
                                    // mail has been sent
                                    AlertDialog alertDialog1 = Helper.showOnlyAlert(ForgotPasswordActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.email_has_been_sent), getResources().getString(R.string.ok));
                                    // showOnlyAlert may return null, so the OK handler is attached
                                    // only when a dialog came back.
                                    if (alertDialog1 != null) {
                                        alertDialog1.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
                                            if (ForgotPasswordActivity.this != null) {
                                                alertDialog1.dismiss();
                                                // Returns to login without copying this screen's
                                                // intent data, unlike the social-login branch and
                                                // onBackPressed.
                                                startActivity(new Intent(ForgotPasswordActivity.this, LoginConnectActivity.class));
                                            }
                                        });
                                    }
                                } else if (response.body().getUserWithSocial() != null && response.body().getUserWithSocial().size() > 0 && !TextUtils.isEmpty(response.body().getLoggedType())) {
                                    // The logged type from the response becomes the format
                                    // argument of the social-login message.
                                    String value = response.body().getLoggedType();
                                    String message = getResources().getString(R.string.forgot_password_social_login1, value);
                                    AlertDialog alertDialog1 = Helper.showOnlyAlert(ForgotPasswordActivity.this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok));
                                    if (alertDialog1 != null) {
                                        alertDialog1.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
                                            if (ForgotPasswordActivity.this != null) {
                                                alertDialog1.dismiss();
                                                Intent intent1 = new Intent(ForgotPasswordActivity.this, LoginConnectActivity.class);
                                                if (getIntent() != null) {
                                                    intent1.setData(getIntent().getData());
                                                }
                                                // Forwards the incoming data URI to login, as
                                                // onBackPressed does.
                                                startActivity(intent1);
                                            }
                                        });
                                    }
                                } else if (response.body().getUserWithSocial() != null && response.body().getUserWithSocial().size() == 0 && (response.body().getUserWithoutSocial() == null || response.body().getUserWithoutSocial().size() == 0)) {
                                    // Reached only when the social list is present but empty and
                                    // the non-social list is null or empty. If the social list
                                    // itself is null and no non-social users came back, no branch
                                    // matches and no alert appears.
                                    Helper.showOnlyAlert(ForgotPasswordActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.invalid_email_address_text), getResources().getString(R.string.ok));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ForgotPassResponse> call, Throwable t) {
                            // A network or conversion failure only closes the confirmation dialog,
                            // with no message to the user.
                            alertDialog.dismiss();
                        }
                    });
                }
            });
        } else {
            Helper.showOnlyAlert(this, getResources().getString(R.string.app_name), getResources().getString(R.string.invalid_email), getResources().getString(R.string.ok));
        }
    }

    @Override
    protected void onResume() {
        // The hint is set again on every resume in the language stored in preferences, so a
        // language chosen while this screen was hidden shows up on return.
        forgot_password_email.setHint(LocaleHelper.getStringWithLocaleById(R.string.register_email, SharedPreferencesHelper.getSelectedLanguage(), this));
        super.onResume();
    }
}
