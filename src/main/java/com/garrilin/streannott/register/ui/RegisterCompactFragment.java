/*
 * Shows a compact registration form whose colors, logo and field visibility come from a
 * RegisterViewModel shared with the host activity, and hands the typed values back to it for
 * validation. onViewCreated builds the view model first, then observes its colors, logo, per-field
 * configuration and form-error LiveData, and each of these drives one setter that styles, shows or
 * hides part of the binding. The register button collects the inputs into a RegisterFormInput and
 * calls register. The view model answers through formError, which either marks invalid fields or,
 * when null, clears every error. The binding exists only between onCreateView and onDestroyView.
 */
package com.garrilin.streannott.register.ui;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.WebViewActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.databinding.FragmentRegisterCompactBinding;
import com.garrilin.streannott.model.reseller.RegisterColors;
import com.garrilin.streannott.register.RegisterUtil;
import com.garrilin.streannott.register.model.RegisterField;
import com.garrilin.streannott.register.model.RegisterFormInput;
import com.garrilin.streannott.register.model.RegisterFormResult;
import com.garrilin.streannott.register.repo.RegisterRepository;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.ViewBackgroundHelper;

public class RegisterCompactFragment extends Fragment {
    public static String TAG = RegisterCompactFragment.class.getSimpleName();

    /**
     * View binding for the inflated layout; it is set in onCreateView and nulled in onDestroyView,
     * so it may only be touched while the fragment's view exists.
     */
    FragmentRegisterCompactBinding binding;
    /**
     * Activity-scoped view model, assigned in setupViewModel before any observer is registered.
     */
    RegisterViewModel viewModel;

    /**
     * The framework recreates fragments through a public no-argument constructor, so any inputs
     * have to come from elsewhere (here the activity-scoped view model) rather than constructor
     * parameters.
     */
    public RegisterCompactFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
       // Inflated without the container, so the root is not attached here; the fragment manager
       // attaches the returned view itself.
       binding = FragmentRegisterCompactBinding.inflate(inflater);
       return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the observers below, because they all dereference viewModel.
        setupViewModel();
        // LiveData replays its current value to a new observer, so each setter runs once at once
        // with what the view model set in its constructor, and again on any later change.
        // Observing with the view lifecycle owner stops delivery once the view is destroyed and
        // the binding is null.
        viewModel.colors.observe(getViewLifecycleOwner(), registerColors -> {
            setColors(registerColors);
        });

        viewModel.logo.observe(getViewLifecycleOwner(), s -> {
            setLogo(s);
        });

        viewModel.nameField2.observe(getViewLifecycleOwner(), registerField -> {
            setNameField(registerField);
        });

        viewModel.emailField.observe(getViewLifecycleOwner(), registerField -> {
            setEmailField(registerField);
        });

        viewModel.passField.observe(getViewLifecycleOwner(), registerField -> {
            setPasswordField(registerField);
        });

        viewModel.confirmPassField.observe(getViewLifecycleOwner(), registerField -> {
            setConfirmPassField(registerField);
        });

        viewModel.termsField.observe(getViewLifecycleOwner(), registerField -> {
            setPrivacyPolicyAndTerms(registerField);
        });

        // The view model posts null when validation passes and a RegisterFormResult when at least
        // one field failed.
        viewModel.formError.observe(getViewLifecycleOwner(), registerFormResult -> {
            if (registerFormResult != null) {
                showFormErrors(registerFormResult);
            } else {
                clearErrors();
            }

        });

        // These two do not depend on view model data and only wire static text and click handling.
        setAlreadyHaveAccount();
        setupRegisterButton();

    }

    /**
     * Builds the repository from the app database sources and the auth API. The provider is scoped
     * to the activity, so the factory runs only the first time. Later fragments of the same
     * activity receive the existing instance with its already-loaded fields.
     */
    private void setupViewModel() {
        RegisterRepository repository = new RegisterRepository(
                AppDatabaseProvider.provideBasicResellerDataSource(),
                AppDatabaseProvider.provideRegisterColorSource(),
                AppController.getInstance().getAuthApiInterface());
        RegisterViewModel.Factory modelFactory = new RegisterViewModel.Factory(repository);
        viewModel = new ViewModelProvider(requireActivity(), modelFactory).get(RegisterViewModel.class);
    }

    /**
     * A non-empty logo string is loaded by Glide into the logo view; a null or empty one falls
     * back to the launcher icon.
     */
    private void setLogo(String logo) {
        if (!TextUtils.isEmpty(logo)) {
            Glide.with(this).load(logo).into(binding.registerCompactLogo);
        } else {
            Drawable drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_launcher);
            binding.registerCompactLogo.setImageDrawable(drawable);
        }
    }

    /**
     * All four inputs share the same text and field tint, and the labels share one text color. The
     * checkbox tint is a single-state ColorStateList, so checked and unchecked draw in the same
     * color.
     */
    private void setColors(RegisterColors colors) {
        binding.getRoot().setBackgroundColor(colors.getBackgroundColor().getVal());

        binding.registerFieldName.setFieldTextColor(colors.getTextFieldColor().getVal());
        binding.registerFieldName.setBackgroundTint(colors.getFieldColor().getVal());

        binding.registerFieldEmail.setFieldTextColor(colors.getTextFieldColor().getVal());
        binding.registerFieldEmail.setBackgroundTint(colors.getFieldColor().getVal());

        binding.registerFieldPassword.setFieldTextColor(colors.getTextFieldColor().getVal());
        binding.registerFieldPassword.setBackgroundTint(colors.getFieldColor().getVal());

        binding.registerFieldConfirPassword.setFieldTextColor(colors.getTextFieldColor().getVal());
        binding.registerFieldConfirPassword.setBackgroundTint(colors.getFieldColor().getVal());

        binding.registerAlreadyHaveAccount.setTextColor(colors.getTextColor().getVal());
        binding.registerLogin.setTextColor(colors.getTextColor().getVal());
        binding.registerPrivacyLabel.setTextColor(colors.getTextColor().getVal());

        binding.registerPrivacyCheckbox.setButtonTintList(ColorStateList.valueOf(colors.getCheckboxColor().getVal()));

    }

    /**
     * Shows the name input only when its configuration is visible; the text listener removes a
     * shown error as soon as the user edits the field.
     */
    private void setNameField(RegisterField registerField) {
        if (registerField.isVisible()) {
            binding.registerFieldName.setVisibility(View.VISIBLE);
            binding.registerFieldName.addTextListener(text -> binding.registerFieldName.clearError());
        } else {
            binding.registerFieldName.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the name field, plus an email input type so the keyboard suits addresses.
     */
    private void setEmailField(RegisterField registerField) {
        if (registerField.isVisible()) {
            binding.registerFieldEmail.enableCredentialsAutofill(false); // disable autofill credentials
            binding.registerFieldEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            binding.registerFieldEmail.setVisibility(View.VISIBLE);
            binding.registerFieldEmail.addTextListener(text -> binding.registerFieldEmail.clearError());
        } else {
            binding.registerFieldEmail.setVisibility(View.GONE);
        }
    }

    /**
     * Password and confirm-password inputs use the password variation so typed text is masked, and
     * they clear their error on each edit.
     */
    private void setPasswordField(RegisterField registerField) {
        if (registerField.isVisible()) {
            binding.registerFieldPassword.enableCredentialsAutofill(false);
            binding.registerFieldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.registerFieldPassword.setVisibility(View.VISIBLE);
            binding.registerFieldPassword.addTextListener(text -> binding.registerFieldPassword.clearError());
        } else {
            binding.registerFieldPassword.setVisibility(View.GONE);
        }
    }

    private void setConfirmPassField(RegisterField registerField) {
        if (registerField.isVisible()) {
            binding.registerFieldConfirPassword.enableCredentialsAutofill(false);
            binding.registerFieldConfirPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.registerFieldConfirPassword.setVisibility(View.VISIBLE);
            binding.registerFieldConfirPassword.addTextListener(text -> binding.registerFieldConfirPassword.clearError());
        } else {
            binding.registerFieldConfirPassword.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the consent label from a formatted string containing the app name, then makes the
     * terms-of-use and privacy-policy phrases inside it tappable. Both URLs are read once here, so
     * each span opens the URL captured when this ran. An empty URL makes the tap do nothing.
     */
    private void setPrivacyPolicyAndTerms(RegisterField field) {
        if (field.isVisible()) {
            String privacyUrl = viewModel.getPrivacyPolicyUrl();
            String termsUrl = viewModel.getTermsUrl();

            String appName = getString(R.string.app_name);
            String privacyPolicyString = getString(R.string.accept_terms_and_conditions, appName);
            Spannable spannableString = new SpannableString(privacyPolicyString);
            String termsOfUse = getString(R.string.terms_of_use).toLowerCase();
            String privacyPolicy = getString(R.string.privacy_policy).toLowerCase();

            // Without LinkMovementMethod the TextView would not pass taps on to the
            // ClickableSpans.
            binding.registerPrivacyLabel.setMovementMethod(LinkMovementMethod.getInstance());
            ClickableSpan termOfUseClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (!TextUtils.isEmpty(termsUrl)) {
                        openPrivacyPolicy(termsUrl);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link text in the link color and removes the default underline.
                    ds.setColor(requireContext().getResources().getColor(R.color.link_color));
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan privacyPolicyClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (!TextUtils.isEmpty(privacyUrl)) {
                        openPrivacyPolicy(privacyUrl);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(requireContext().getResources().getColor(R.color.link_color));
                    ds.setUnderlineText(false);
                }
            };

           spannableString.setSpan(termOfUseClickableSpan, privacyPolicyString.toLowerCase().indexOf(termsOfUse),
                privacyPolicyString.toLowerCase().indexOf(termsOfUse) + termsOfUse.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(privacyPolicyClickableSpan, privacyPolicyString.toLowerCase().indexOf(privacyPolicy),
                privacyPolicyString.toLowerCase().indexOf(privacyPolicy) + privacyPolicy.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.registerPrivacyLabel.setText(spannableString);

            // Checking the box removes the error set by showUncheckedPrivacyError; unchecking
            // leaves the checkbox as it is.
            binding.registerPrivacyCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    binding.registerPrivacyCheckbox.setError(null);
                }
            });

            // The wrapper holds both the checkbox and its label, so they are shown or hidden
            // together.
            binding.registerPrivacyWrapper.setVisibility(View.VISIBLE);
        } else {
            binding.registerPrivacyWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the URL in WebViewActivity; any exception while building or starting the intent is
     * logged instead of propagating.
     */
    private void openPrivacyPolicy(String temporaryUrl) {
        try {
            startActivity(WebViewActivity.createIntent(getActivity(), temporaryUrl, true));
        } catch (Exception e) {
            Log.e(TAG, "openPolicy error: ", e);
        }
    }

    /**
     * Fills the "already have an account" text with the app name and underlines the login label.
     * Tapping either one goes through the activity's normal back handling.
     */
    private void setAlreadyHaveAccount() {
        String appName = getString(R.string.app_name);
        String haveAccountString = String.format(getString(R.string.already_have_account), appName);
        binding.registerAlreadyHaveAccount.setText(haveAccountString);
        binding.registerLogin.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        binding.registerAlreadyHaveAccount.setOnClickListener(v -> {
           requireActivity().onBackPressed();
        });

        binding.registerLogin.setOnClickListener(v -> {
            requireActivity().onBackPressed();
        });
    }

    /**
     * Styles the button and takes its label from RegisterUtil. A tap reads the current text of all
     * four inputs and the checkbox, including hidden ones, and leaves every validity decision to
     * the view model.
     */
    private void setupRegisterButton() {
        binding.registerBtn.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.europa_et));
        ViewBackgroundHelper.setDefaultButtonView(binding.registerBtn, requireContext());
        binding.registerBtn.setText(RegisterUtil.getRegisterLabelString(requireContext()));
        binding.registerBtn.setOnClickListener(view -> {
            RegisterFormInput formInput = new RegisterFormInput();
            formInput.setFirstname(binding.registerFieldName.getText());
            formInput.setEmail(binding.registerFieldEmail.getText());
            formInput.setPassword(binding.registerFieldPassword.getText());
            formInput.setConfirmPassword(binding.registerFieldConfirPassword.getText());
            formInput.setTerms(binding.registerPrivacyCheckbox.isChecked());
            // The compact form has no gender input, so a fixed -1 is sent, and a configured GENDER
            // rule judges that value.
            formInput.setGender(-1);

            // The outcome arrives asynchronously through formError rather than as a return value.
            viewModel.register(formInput);
        });

    }


    /**
     * Marks each field whose flag is false. Errors on fields that now pass are not cleared here;
     * they go away when that field is edited or when formError becomes null.
     */
    private void showFormErrors(RegisterFormResult result) {
        if (!result.isNameValid()) {
            showInvalidNameError();
        }
        if (!result.isEmailValid()) {
            showInvalidEmailError();
        }
        if (!result.isEmailValid()) {
            showInvalidEmailError();
        }
        if (!result.isPasswordValid()) {
            showInvalidPasswordError();
        }
        if (!result.isConfirmValid()) {
            showInvalidConfirmPasswordError();
        }
        if (!result.isTermsValid()) {
            showUncheckedPrivacyError();
        }
    }

    private void showInvalidNameError() {
        String requiredFieldString = getString(R.string.required_field);
        binding.registerFieldName.setError(requiredFieldString);
    }

    private void showInvalidEmailError() {
        String invalidEmailString = getString(R.string.invalid_email);
        binding.registerFieldEmail.setError(invalidEmailString);
    }

    private void showInvalidPasswordError() {
        String invalidPasswordString = getString(R.string.new_password_validation);
        binding.registerFieldPassword.setError(invalidPasswordString);
    }

    private void showInvalidConfirmPasswordError() {
        String invalidConfirmPass = getString(R.string.invalid_value_for_confirm_password);
        binding.registerFieldConfirPassword.setError(invalidConfirmPass);
    }

    /**
     * setError with an explicit icon is used on the checkbox; TextView needs the icon's bounds set
     * beforehand or it draws with no size.
     */
    private void showUncheckedPrivacyError() {
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_error_24);
        drawable.setBounds(
                0,
                0,
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicWidth());

        String requiredString = getString(R.string.required_field);
        binding.registerPrivacyCheckbox.setError(requiredString, drawable);
    }

    /**
     * Runs when formError becomes null, which means validation passed and registration has
     * started.
     */
    private void clearErrors() {
        binding.registerFieldName.clearError();
        binding.registerFieldPassword.clearError();
        binding.registerFieldConfirPassword.clearError();
        binding.registerFieldEmail.clearError();
        binding.registerPrivacyCheckbox.setError(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view hierarchy be garbage-collected while the fragment
        // instance may live on in the back stack.
        binding = null;
    }
}
