/*
 * Sign-in runs on three pieces of shared state: the progress dialog pd, lastRequest (the request
 * actually sent most recently) and pinRequest (the copy to resend once a PIN arrives). Every
 * attempt goes through signIn, and this activity, as Login's TokenListener, gets the outcome in
 * tokenResponse or tokenError. Two activity-scoped view models drive the screen from outside: one
 * switches between the email and cable-operator forms, and the other delivers the PIN that
 * signInWithPin resends. A PIN retry happens only after tokenError has built pinRequest, so the
 * order is a failed attempt, the PIN sheet, the PIN, then a second attempt.
 */
package com.garrilin.streannott.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.activity.ForgotPasswordActivity;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.cableoperator.LoginCableOperatorFragment;
import com.garrilin.streannott.databinding.ActivityLoginConnectBinding;
import com.garrilin.streannott.fragment.PinSheetFragment;
import com.garrilin.streannott.miniorange.MiniOrangeConfig;
import com.garrilin.streannott.miniorange.MiniOrangeIntroFragment;
import com.garrilin.streannott.model.login.LoginRequest;
import com.garrilin.streannott.model.login.Token;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.oauth.Login;
import com.garrilin.streannott.register.ui.RegisterActivity;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.util.ConnectionHelper;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.view_models.LoginViewModel;
import com.garrilin.streannott.view_models.PinSheetViewModel;

/**
 * The sign-in screen. It hosts the email form (LoginConnectFragment), which it swaps for the
 * cable-operator form on request, or the miniOrange login where the build offers it. A sign-in
 * runs oauth.Login; a token is stored with the credentials and RetrofitTasks then loads the user
 * and moves on. Where the reseller needs a PIN the PIN sheet is shown and the sign-in is repeated
 * with the PIN it gives.
 */
public class LoginConnectActivity extends BaseActivity implements LoginConnectFragment.OnFragmentInteractionListener, Login.TokenListener {

    /**
     * Set by the registration screen: sign in at once with the credentials it stored.
     */
    public static final String ARG_FROM_REGISTER = "fromRegister";
    /**
     * The PIN chosen at registration, sent with that sign-in.
     */
    public static final String ARG_PIN = "pin";
    /**
     * A LoginRequest to run as soon as the screen opens (the set-top box login dialog).
     */
    public static final String ARG_LOGIN_REQUEST = "loginRequest";

    /**
     * Tag of the current form fragment; onBackPressed looks it up to tell whether the
     * cable-operator form is showing.
     */
    private static final String TAG_FORM = "loginForm";

    protected ActivityLoginConnectBinding binding;
    private LoginViewModel loginViewModel;
    /**
     * Only one progress dialog exists at a time; signIn dismisses the previous one before
     * replacing this reference.
     */
    private ProgressDialog pd;
    /**
     * Set by signIn only after the connectivity check passes, so tokenError reads the type and
     * social flag of the attempt that really ran.
     */
    private LoginRequest lastRequest;
    /**
     * Null until a pin_not_found_error arrives; signInWithPin then fills in its PIN and resends
     * it.
     */
    private LoginRequest pinRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginConnectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The social entries live in the form itself; this row is not used.
        binding.bottomButtonsWrapper.setVisibility(View.GONE);
        binding.loginConnectWith.setVisibility(View.GONE);
        setBackground();

        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // If this LiveData already holds a value, the observer gets it once the activity starts
        // and replaces the form again; null or false gives the email form.
        loginViewModel.showCableOperatorLoginState.observe(this, this::showForm);
        // The view model is scoped to this activity, so a fragment that fetches PinSheetViewModel
        // from the activity shares this instance, and its pinState reaches signInWithPin.
        new ViewModelProvider(this).get(PinSheetViewModel.class).pinState.observe(this, this::signInWithPin);

        // On recreation the fragment manager restores the fragments and the intent's sign-in has
        // already run, so both steps are skipped; repeating them would replace the restored form
        // and sign in a second time.
        if (savedInstanceState == null) {
            // With miniOrange available, the form wrapper is hidden and no form fragment is added
            // unless the cable-operator state emits.
            if (MiniOrangeConfig.getInstance().isSupported()) {
                binding.loginConnectFormWrapper.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.login_miniorange_wrapper, MiniOrangeIntroFragment.newInstance(), MiniOrangeIntroFragment.TAG)
                        .commit();
            } else {
                showForm(false);
            }
            // Runs in both branches, so a request passed in the intent starts even while the
            // miniOrange intro is shown.
            signInFromIntent();
        }
    }

    private void setBackground() {
        String backgroundImage = AppDatabaseProvider.provideBasicResellerDataSource().getBackgroundImage();
        // An empty or null image URL leaves the image view as the layout defines it; no
        // placeholder or error image is set.
        if (!TextUtils.isEmpty(backgroundImage)) {
            Picasso.get().load(backgroundImage).into(binding.backgroundImageView);
        }
    }

    private void showForm(Boolean cableOperator) {
        // Boolean.TRUE.equals treats null like false, so an unset state gives the email form.
        Fragment form = Boolean.TRUE.equals(cableOperator) ? new LoginCableOperatorFragment() : new LoginConnectFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_connect_fragment_wrapper, form, TAG_FORM)
                .commit();
    }

    private void signInFromIntent() {
        LoginRequest request = (LoginRequest) getIntent().getSerializableExtra(ARG_LOGIN_REQUEST);
        // An explicit LoginRequest extra wins; the registration shortcut runs only without one and
        // only when both stored credentials are non-empty, otherwise nothing starts.
        if (request == null && getIntent().getBooleanExtra(ARG_FROM_REGISTER, false)
                && !TextUtils.isEmpty(SharedPreferencesHelper.getUsername())
                && !TextUtils.isEmpty(SharedPreferencesHelper.getPassword())) {
            // getStringExtra returns null when ARG_PIN was not passed, so the request then carries
            // no PIN.
            request = new LoginRequest(SharedPreferencesHelper.getUsername(), SharedPreferencesHelper.getPassword(),
                    getIntent().getStringExtra(ARG_PIN), LoginRequest.Type.EMAIL, true, true, true);
        }
        if (request != null) {
            signIn(request);
        }
    }

    @Override
    public void signIn(LoginRequest loginRequest) {
        // With no connection only the network dialog shows; lastRequest and any visible progress
        // dialog are left as they were.
        if (!ConnectionHelper.isConnectedToInternet(this)) {
            ConnectionHelper.showNetworkProblemDialog(this);
            return;
        }
        lastRequest = loginRequest;
        // Dismisses a dialog left from an earlier attempt before pd is overwritten; otherwise it
        // would stay on screen with no reference to it.
        hideProgress();
        pd = new ProgressDialog(this);
        pd.setMessage(ResellerProvider.getLoginMessageType(this));
        // Not cancellable, so neither touch nor back dismisses it; it goes away only through
        // hideProgress or whatever receives it from tokenResponse.
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();
        new Login(this).execute(loginRequest);
    }

    private void signInWithPin(String pin) {
        Fragment sheet = getSupportFragmentManager().findFragmentByTag(PinSheetFragment.TAG);
        if (sheet instanceof DialogFragment) {
            ((DialogFragment) sheet).dismissAllowingStateLoss();
        }
        // Without a pending pinRequest, for example after recreation resets the field to null, the
        // PIN is dropped and nothing is sent.
        if (pinRequest != null) {
            // The same request object is reused, so signIn makes it lastRequest, and a second
            // pin_not_found_error builds the next retry from it.
            pinRequest.setPin(pin);
            signIn(pinRequest);
        }
    }

    @Override
    public void tokenResponse(Token token, String usernameBe, boolean isSocialRegister, LoginRequest request) {
        // Prefers the backend's username; for example, a null or empty usernameBe stores the
        // request's username instead.
        SharedPreferencesHelper.putUsername(TextUtils.isEmpty(usernameBe) ? request.getUsername() : usernameBe);
        SharedPreferencesHelper.putPassword(request.getPassword());
        SharedPreferencesHelper.putLoggedWithSkip(request.isSkip());
        SharedPreferencesHelper.putToken(token);

        Uri data = getIntent().getData();
        // pd is handed on still showing, because this method does not dismiss it; the intent's
        // data Uri goes as a string, or null when there is none.
        RetrofitTasks.getUserAndUserServicesAndResellerOnLogin(this, pd, data != null ? data.toString() : null,
                isSocialRegister, request.getTypeAsString());
    }

    @Override
    public void tokenError(String error, String usernameBe, String password) {
        // Dismissed first, so whichever follows, the PIN sheet or an alert, appears without the
        // progress dialog.
        hideProgress();
        // Needs lastRequest; without it, a pin_not_found_error falls through to the generic
        // invalid_parameters alert.
        if ("pin_not_found_error".equals(error) && lastRequest != null) {
            // The password was accepted: the same user signs in again, with the PIN, once given.
            pinRequest = new LoginRequest(usernameBe, password, null, lastRequest.getType(),
                    lastRequest.isSocialRegister(), false, false);
            // Shown under PinSheetFragment.TAG so that signInWithPin can find and dismiss it; the
            // sheet gets the request's username, while pinRequest uses usernameBe.
            PinSheetFragment.newInstance(lastRequest.getUsername(), password, null, PinSheetFragment.Type.ENTER_PIN)
                    .show(getSupportFragmentManager(), PinSheetFragment.TAG);
            return;
        }
        // For example, "timeout_token_error" gives server_error_try_again, and any other unknown
        // code, or null, gives invalid_parameters.
        int message;
        if ("unconfirmed_email_token".equals(error)) {
            message = R.string.please_check_your_email;
        } else if ("misc_token_error".equals(error) || "timeout_token_error".equals(error)) {
            message = R.string.server_error_try_again;
        } else {
            message = R.string.invalid_parameters;
        }
        showAlert(R.string.login_error, message);
    }

    @Override
    public void forgotPassword() {
        // This screen is not finished here, so leaving that screen returns to this one.
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    @Override
    public void register() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * No Facebook sign-in SDK is in this build, so nobody is signed in this way.
     */
    @Override
    public void signInFb() {
        showAlert(R.string.signin_fb, R.string.not_ready_text);
    }

    /**
     * No Google sign-in SDK is in this build, so nobody is signed in this way.
     */
    @Override
    public void signInGoogle() {
        showAlert(R.string.signin_google, R.string.not_ready_text);
    }

    @Override
    public void enableLoginBtn() {
        // The forms enable their own buttons.
    }

    /**
     * Signs in as the reseller's auto sign-in user.
     */
    @Override
    public void skipLogin() {
        // With no reseller record, or with either auto sign-in credential empty, nothing happens
        // and no alert is shown.
        BasicResellerDTO reseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
        if (reseller != null && !TextUtils.isEmpty(reseller.getAutoSignInUsername()) && !TextUtils.isEmpty(reseller.getAutoSignInPassword())) {
            signIn(new LoginRequest(reseller.getAutoSignInUsername(), reseller.getAutoSignInPassword(), null,
                    LoginRequest.Type.SKIP, false, false, false));
        }
    }

    private void showAlert(int title, int message) {
        // Title, message and button text are each resolved for the language that
        // getSelectedLanguage returns.
        String language = SharedPreferencesHelper.getSelectedLanguage();
        Helper.showAlert(this,
                LocaleHelper.getStringWithLocaleById(title, language, this),
                LocaleHelper.getStringWithLocaleById(message, language, this),
                LocaleHelper.getStringWithLocaleById(R.string.ok, language, this));
    }

    private void hideProgress() {
        // Checks for null and for showing, so calling it with no dialog or an already dismissed
        // one does nothing.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // While the cable-operator form is shown, back goes through the view model instead of
        // leaving the screen; any other form gets the default handling.
        if (getSupportFragmentManager().findFragmentByTag(TAG_FORM) instanceof LoginCableOperatorFragment) {
            loginViewModel.showCableLogin(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        hideProgress();
        super.onDestroy();
    }
}
