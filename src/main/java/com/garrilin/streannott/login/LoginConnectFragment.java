/*
 * Shows an email and password login screen and passes each user action to the host activity
 * through OnFragmentInteractionListener. onAttach requires the activity to implement that
 * listener. onCreateView inflates the binding, and onViewCreated then runs init: init wires the
 * click handlers, setViews shows or hides options from the stored reseller record, and
 * setupButtonsOrder picks a layout. onActivityCreated obtains the view models afterwards. onResume
 * then rewrites the visible labels in the language saved in preferences, so those texts replace
 * the ones set during init.
 */
package com.garrilin.streannott.login;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.databinding.FragmentLoginConnectBinding;
import com.garrilin.streannott.model.login.LoginRequest;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.register.RegisterUtil;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.ViewBackgroundHelper;
import com.garrilin.streannott.util.XMSUtil;
import com.garrilin.streannott.util.views.TextInputField;
import com.garrilin.streannott.view_models.LoginViewModel;
import com.garrilin.streannott.view_models.PinSheetViewModel;

/**
 * Acts as the click listener for most of its buttons, so onClick dispatches on the view id.
 */
public class LoginConnectFragment extends Fragment implements View.OnClickListener {
    /**
     * Valid only between onCreateView and onDestroyView, which sets it to null; anything touching
     * it outside that window gets a null reference.
     */
    private FragmentLoginConnectBinding binding;
    private OnFragmentInteractionListener mListener;
    /**
     * Loaded in setViews and read again by setupVerticalButtonOrder; may be null, and every check
     * in setViews treats null as "feature off".
     */
    BasicResellerDTO mBasicReseller;
    private PinSheetViewModel pinViewModel;
    private LoginViewModel loginViewModel;

    public LoginConnectFragment() { }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so init cannot read these models directly;
        // the cable-login lambda dereferences loginViewModel only when clicked, by which time it
        // is set.
        setViewModels();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentLoginConnectBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    private void setViewModels() {
        // Scoped to this fragment, so a new PinSheetViewModel is created per fragment instance.
        pinViewModel = new ViewModelProvider(LoginConnectFragment.this)
                .get(PinSheetViewModel.class);

        // Scoped to the activity, so the same LoginViewModel instance is shared with the host and
        // any sibling fragment of that activity.
        loginViewModel = new ViewModelProvider(requireActivity())
                .get(LoginViewModel.class);
        loginViewModel.languagedChange.observe(this, value -> {

        });
    }

    private void init() {
        // Only dims the button; enabled and clickable are set by the password listener below once
        // the text changes.
        binding.signInBtn.setAlpha(0.5f);

        binding.signInBtn.setOnClickListener(this);
        binding.signInFbBtn.setOnClickListener(this);
        binding.signInGoogleBtn.setOnClickListener(this);
        binding.forgotPassword.setOnClickListener(this);
        binding.signUp.setOnClickListener(this);
        binding.skipLoginBtn.setOnClickListener(this);
        binding.passwordEt.addTextListener(new TextInputField.TextListener() {
            @Override
            public void onTextChanged(String text) {
                // Requires at least four characters: "abcd" (length 4) enables the button, "abc"
                // (length 3) dims and disables it again.
                if(text.length() > 3){
                    binding.signInBtn.setAlpha(1f);
                    binding.signInBtn.setEnabled(true);
                    binding.signInBtn.setClickable(true);
                }else{
                    binding.signInBtn.setAlpha(0.5f);
                    binding.signInBtn.setEnabled(false);
                    binding.signInBtn.setClickable(false);
                }
            }
        });
        // Google sign-in needs Google Mobile Services, so the button is removed on devices without
        // them.
        if (!XMSUtil.isGMSAvailable()) {
            binding.signInGoogleBtn.setVisibility(View.GONE);
        }

        binding.signInCable.setOnClickListener(v ->
            LoginConnectFragment.this.loginViewModel.showCableLogin(true)
        );

        // setViews must run before setupButtonsOrder because it loads mBasicReseller, which the
        // vertical layout uses to pick button colours and registration visibility.
        setViews();

        setupButtonsOrder();
    }

    private void setViews() {
        mBasicReseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();

        binding.signUp.setText(RegisterUtil.getLoginRegisterLabelString(requireContext()));
        // 8 is Paint.UNDERLINE_TEXT_FLAG, so the link-style labels are underlined; assigning the
        // value replaces any other paint flags instead of adding to them.
        binding.signUp.setPaintFlags(8);
        binding.forgotPassword.setPaintFlags(8);
        // Skip-login appears only when the reseller exists, allows skipping, and has both a
        // non-empty auto sign-in username and a non-empty password; if any of these is missing,
        // the whole wrapper is hidden.
        if (mBasicReseller != null && mBasicReseller.isSkipLogin() && !TextUtils.isEmpty(mBasicReseller.getAutoSignInUsername()) && !TextUtils.isEmpty(mBasicReseller.getAutoSignInPassword())) {
            binding.skipLoginWrapper.setVisibility(View.VISIBLE);
            binding.skipLoginBtn.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.europa_et));
            binding.skipLoginBtn.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_login)));
            binding.skipLoginBtn.setTextColor(com.garrilin.streannott.util.TextUtils.getContrastColor(getResources().getColor(R.color.color_login)));

        } else {
            binding.skipLoginWrapper.setVisibility(View.GONE);
        }

        ViewBackgroundHelper.setBackgroundTint(binding.signInBtn , getResources().getColor(R.color.enter_btn_bg_color));
        binding.signInBtn.setTextColor(com.garrilin.streannott.util.TextUtils.getContrastColor(getResources().getColor(R.color.enter_btn_bg_color)));

        boolean hasCableOperator = ResellerProvider.supportsCableOperatorLogin();
        // The "or" label and separator appear if either social logins or cable-operator login is
        // offered, while the Facebook and Google buttons depend on social logins alone.
        boolean socialAreaVisible = (mBasicReseller != null && mBasicReseller.getShowSocialLogins()) || hasCableOperator;

        binding.orSocialLoginLabel.setVisibility(socialAreaVisible ?  View.VISIBLE : View.GONE);
        binding.signInFbBtn.setVisibility(mBasicReseller != null && mBasicReseller.getShowSocialLogins() ? View.VISIBLE : View.GONE);
        binding.signInGoogleBtn.setVisibility(mBasicReseller != null && mBasicReseller.getShowSocialLogins() ? View.VISIBLE : View.GONE);
        binding.separatorView.setVisibility(socialAreaVisible ? View.VISIBLE : View.GONE);
        binding.signInCable.setVisibility(hasCableOperator ? View.VISIBLE : View.GONE);

        if (ResellerProvider.isRegistrationRestricted(mBasicReseller)) {
            // A new RelativeLayout.LayoutParams carries no rules, so forgot-password loses its
            // previous positioning and spans the full width, centred, taking the place of the
            // hidden sign-up link.
            binding.forgotPassword.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            binding.forgotPassword.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            binding.signUp.setVisibility(View.GONE);
        } else {
            binding.signUp.setVisibility(View.VISIBLE);
        }

        // Must follow the visibility assignment above, which would otherwise show the Google
        // button again whenever social logins are on.
        if (!XMSUtil.isGMSAvailable()) {
            binding.signInGoogleBtn.setVisibility(View.GONE);
        }

        if(ResellerProvider.showForgotPassQuestionMark()){
            binding.forgotPassword.setText(getString(R.string.forgot_password) + "?");
        }else {
            binding.forgotPassword.setText(getString(R.string.forgot_password));
        }

        // Turns off credential autofill for both fields.
        binding.emailEt.enableCredentialsAutofill(false);
        binding.passwordEt.enableCredentialsAutofill(false);
    }

    private void setupButtonsOrder() {
        LoginButtonsOrderType loginButtonsOrderType = ResellerProvider.getLoginButtonsOrderType();

        // Only SIDE and VERTICAL are handled; any other value leaves both wrappers as the layout
        // inflated them.
        switch (loginButtonsOrderType) {
            case SIDE:
                setupSideButtonOrder();
                break;
            case VERTICAL:
                setupVerticalButtonOrder();
                break;
        }
    }

    private void setupSideButtonOrder() {
        binding.registerWrapper.setVisibility(View.VISIBLE);
        binding.loginVerticalBtnsWrapper.setVisibility(View.GONE);
    }

    private void setupVerticalButtonOrder() {
        binding.registerWrapper.setVisibility(View.GONE);
        binding.loginVerticalBtnsWrapper.setVisibility(View.VISIBLE);

        // Colours come from the reseller record through ViewBackgroundHelper, and both vertical
        // buttons share them.
        int defaultButtonColor = ViewBackgroundHelper.getDefaultButtonColor(mBasicReseller, requireContext());
        int defaultButtonTextColor = ViewBackgroundHelper.getDefaultButtonTextColor(mBasicReseller, requireContext());

        ViewBackgroundHelper.setBackgroundTint(binding.loginVerticalRegisterBtn , defaultButtonColor);
        binding.loginVerticalRegisterBtn.setTextColor(defaultButtonTextColor);
        binding.loginVerticalRegisterBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.register();
            }
        });

        // Uses the same restriction check as setViews, so the vertical register button and the
        // sign-up link hide together.
        if (ResellerProvider.isRegistrationRestricted(mBasicReseller)) {
            binding.loginVerticalRegisterBtn.setVisibility(View.GONE);
        } else {
            binding.loginVerticalRegisterBtn.setVisibility(View.VISIBLE);
        }

        ViewBackgroundHelper.setBackgroundTint(binding.loginVerticalForgotPassBtn , defaultButtonColor);
        binding.loginVerticalForgotPassBtn.setTextColor(defaultButtonTextColor);
        binding.loginVerticalForgotPassBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.forgotPassword();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast on attach if the host cannot receive the callbacks, so mListener is non-null
        // after a successful attach.
        if (activity instanceof LoginConnectFragment.OnFragmentInteractionListener) {
            mListener = (LoginConnectFragment.OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgot_password:
                if(mListener != null){
                    mListener.forgotPassword();
                }
                break;
            case R.id.sign_in_btn:
                String email = binding.emailEt.getText().toString();
                String pass = binding.passwordEt.getText().toString();
                // The keyboard is hidden before validation, so it is dismissed even when the input
                // is rejected.
                Helper.hideKeyboard(AppController.getInstance(), binding.passwordEt);
                // Only input that passes loginValidator reaches the host, wrapped as an EMAIL-type
                // LoginRequest with no third credential value.
                if (loginValidator(email, pass)) {
                    if (mListener != null) {
                        LoginRequest loginRequest = new LoginRequest(email, pass, null, LoginRequest.Type.EMAIL, false, true, true);
                        mListener.signIn(loginRequest);
                    }
                }
                break;
            case R.id.sign_in_fb_btn:
                if(mListener != null){
                    mListener.signInFb();
                }
                break;
            case R.id.sign_in_google_btn:
                if(mListener != null){
                    mListener.signInGoogle();
                }
                break;
            case R.id.sign_up:
                if (mListener != null) {
                    mListener.register();
                }
                break;
            case R.id.skip_login_btn:
                if (mListener != null) {
                    mListener.skipLogin();
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels follow the language saved in preferences rather than the device locale, and they
        // are refreshed on every resume so a language chosen elsewhere is applied on return.
        String lang = SharedPreferencesHelper.getSelectedLanguage();

        binding.passwordEt.setHint(LocaleHelper.getStringWithLocaleById(R.string.password, lang, getActivity()));
        binding.emailEt.setHint(LocaleHelper.getStringWithLocaleById(R.string.email_hint, lang, getActivity()));
        binding.signInBtn.setText(LocaleHelper.getStringWithLocaleById(R.string.sign_in, lang, getActivity()));
        String forgotPassword = LocaleHelper.getStringWithLocaleById(R.string.forgot_password, lang, getActivity());;
        // Mirrors setViews: the question mark is appended only when the reseller setting asks for
        // it.
        if(ResellerProvider.showForgotPassQuestionMark()){
            forgotPassword += "?";
        }
        binding.forgotPassword.setText(forgotPassword);
        // Uses the same label source as setViews, so the sign-up text is set twice with the same
        // result.
        binding.signUp.setText(RegisterUtil.getLoginRegisterLabelString(requireContext()));
        binding.googleSignin.setText(LocaleHelper.getStringWithLocaleById(R.string.signin_google, lang, getActivity()));
        binding.fbSignin.setText(LocaleHelper.getStringWithLocaleById(R.string.signin_fb, lang, getActivity()));
        binding.orSocialLogin.setText(LocaleHelper.getStringWithLocaleById(R.string.or, lang, getActivity()));
        binding.skipLoginBtn.setText(LocaleHelper.getStringWithLocaleById(R.string.skip_login, lang, getActivity()));
        binding.signInCableLabel.setText(LocaleHelper.getStringWithLocaleById(R.string.sign_in_cable_operator, lang, getActivity()));
    }

    /**
     * Rejects an empty email or a password shorter than three characters: "ab" fails and "abc"
     * passes. Only the empty-email case shows an error on a field; password failures return false
     * silently.
     */
    private boolean loginValidator(String email, String pass) {

        if (TextUtils.isEmpty(email)) {
            // Any exception from setting the error message is swallowed, and the method still
            // returns false.
            try {
                binding.emailEt.setError(getString(R.string.required_field));
            }catch (Exception e){
            }

            return false;
        }

        if (TextUtils.isEmpty(pass)) {
            return false;
        }

        if (pass.length() < 3) {
            return false;
        }

        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding so the destroyed view hierarchy is not kept alive while the
        // fragment instance remains.
        binding = null;
    }

    /**
     * Implemented by the host activity; the fragment performs no login itself and forwards every
     * action through these methods.
     */
    public interface OnFragmentInteractionListener {
        void signIn(LoginRequest loginRequest);

        void forgotPassword();

        void register();

        void signInFb();

        void signInGoogle();

        void enableLoginBtn();

        void skipLogin();
    }
}
