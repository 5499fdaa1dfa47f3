/*
 * Shows a bottom sheet where the user enters or creates a PIN, laid out according to the Type read
 * from its arguments. onCreate reads the arguments first and then gets three view models, all
 * scoped to the parent fragment when there is one and to the hosting activity otherwise, so the
 * sheet shares their state with whatever opened it. onViewCreated wires the PIN field and buttons
 * and then applies the layout for the type. Both the continue button and the keyboard done action
 * go through loginWithPin, which picks a submitPinForm overload. Results come back through
 * LiveData observers: reset results and PIN errors appear as snackbars, and the loading flag
 * switches the continue button on and off.
 */
package com.garrilin.streannott.fragment;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.garrilin.streannott.R;
import com.garrilin.streannott.cableoperator.CableOperatorViewModel;
import com.garrilin.streannott.cableoperator.model.ToolboxUserDTO;
import com.garrilin.streannott.databinding.DialogSheetPinBinding;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.TextUtils;
import com.garrilin.streannott.util.ViewBackgroundHelper;
import com.garrilin.streannott.view_models.LoginViewModel;
import com.garrilin.streannott.view_models.PinSheetViewModel;

public class PinSheetFragment extends BottomSheetDialogFragment {

    public static String TAG = PinSheetFragment.class.getSimpleName();

    /**
     * Bundle keys written by the two newInstance factories and read back in setupArguments.
     */
    private static String ARG_USERNAME = "username";
    private static String ARG_PASSWORD = "password";
    private static String ARG_USER_ID = "userId";
    private static String ARG_TYPE = "type";
    private static String ARG_IS_CABLE = "isCable";

    private DialogSheetPinBinding binding;
    private PinSheetViewModel viewModel;
    private LoginViewModel loginViewModel;
    private CableOperatorViewModel cableViewModel;

    private String username, password, userId;
    /**
     * Stays ENTER_PIN only when the fragment has no arguments at all; otherwise setupArguments
     * replaces it with whatever value the bundle holds.
     */
    private Type type = Type.ENTER_PIN;

    public PinSheetFragment() {
    }

    /**
     * Create a new instance of this sheet when the user doesn't exist but it does with cable operator platform.
     */
    public static PinSheetFragment newInstance(ToolboxUserDTO toolboxUser) {
        Bundle arguments = new Bundle();
        // A first-login cable user gets CREATE_PIN and any other cable user gets ENTER_PIN.
        arguments.putSerializable(ARG_TYPE, toolboxUser.isFirstLogin() ? Type.CREATE_PIN : Type.ENTER_PIN);
        // The toolbox user id is stored under the username key, and no password or user id is put
        // in the bundle, so those fields read back as null for this path.
        arguments.putString(ARG_USERNAME, toolboxUser.getId());
        arguments.putBoolean(ARG_IS_CABLE, true);

        PinSheetFragment fragment = new PinSheetFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Create a new instance of this sheet when the user exists.
     *
     * @param type sets what kind of view the sheet should have
     */
    public static PinSheetFragment newInstance(String username, String password, String userId, Type type) {
        // Every value is stored as given, including a null type.
        Bundle arguments = new Bundle();
        arguments.putString(ARG_USERNAME, username);
        arguments.putString(ARG_PASSWORD, password);
        arguments.putString(ARG_USER_ID, userId);
        arguments.putSerializable(ARG_TYPE, type);

        PinSheetFragment fragment = new PinSheetFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built in onCreateDialog, so it is placed in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.SheetDialogStyle);
        // Arguments must be read before the view models are set up, because the factory's
        // first-login flag comes from isFirstLogin, which reads type.
        setupArguments();
        setupViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent because the bottom sheet dialog hosts the returned root view.
        binding = DialogSheetPinBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setResetPinBtn always makes the reset link visible, so setUIViewType has to run after it
        // to hide that link for AFTER_LOGIN and CREATE_PIN.
        setPinField();
        setResetPinBtn();
        setContinueBtn();
        setUIViewType();
        setLogoutBtn();
    }

    /**
     * Set the default arguments if {@link #getArguments()} is not null.
     */
    private void setupArguments() {
        // With no arguments, username, password and userId stay null.
        if (getArguments() != null) {
            username = getArguments().getString(ARG_USERNAME);
            password = getArguments().getString(ARG_PASSWORD);
            userId = getArguments().getString(ARG_USER_ID);
            type = (Type) getArguments().getSerializable(ARG_TYPE);
        }
    }

    private void setupViewModel() {
        Fragment fragment = null;
        try {
            //This fragments is setup to have host the parent fragment as well.
            //If it fails it means the fragments host Activity
            fragment = requireParentFragment();
        } catch (IllegalStateException ignored) {
            // Throws if the fragment is not attached to an activity either.
            requireActivity();
            fragment = null;
        }

        if (fragment != null) {
            // The factory is only used when no PinSheetViewModel exists yet in that store, so the
            // first-login flag only takes effect the first time the model is created in that
            // scope.
            PinSheetViewModel.Factory factory = new PinSheetViewModel.Factory(isFirstLogin());
            viewModel = new ViewModelProvider(requireParentFragment(), factory).get(PinSheetViewModel.class);
            loginViewModel = ViewModelProviders.of(requireParentFragment()).get(LoginViewModel.class);
            cableViewModel = ViewModelProviders.of(requireParentFragment()).get(CableOperatorViewModel.class);
        } else {
            PinSheetViewModel.Factory factory = new PinSheetViewModel.Factory(isFirstLogin());
            viewModel = new ViewModelProvider(requireActivity(), factory).get(PinSheetViewModel.class);
            loginViewModel = ViewModelProviders.of(requireActivity()).get(LoginViewModel.class);
            cableViewModel = ViewModelProviders.of(requireActivity()).get(CableOperatorViewModel.class);
        }
        // Copies the cable operator's toolbox user into the sheet's view model, where loginWithPin
        // reads it back to choose the cable path.
        cableViewModel.toolboxUser.observe(this, toolboxUserDTO -> viewModel.updateToolboxUser(toolboxUserDTO));
        loginViewModel.resetPinRequest.observe(this, resetSuccessful -> {
            if (resetSuccessful) showPinResetSuccess();
            else showResetPinError();

        });
        viewModel.pinErrorState.observe(this, this::showInvalidPinError);
        viewModel.isLoading.observe(this, isLoading -> {
            // The button is disabled while a request is in flight, which stops another submission
            // from starting before the current one ends.
            if (isLoading) binding.pinContinue.setEnabled(false);
            else binding.pinContinue.setEnabled(true);
        });
    }

    private void setResetPinBtn() {
        binding.pinResetBtn.setVisibility(View.VISIBLE);
        // OR-ing the underline flag keeps the paint flags that are already set.
        binding.pinResetBtn.setPaintFlags(binding.pinResetBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // For sheets built from a toolbox user, username holds the toolbox user id.
        binding.pinResetBtn.setOnClickListener(v -> loginViewModel.resetPin(username));
    }

    private void setContinueBtn() {
        ViewBackgroundHelper.setRoundedBackground(binding.pinContinue, getResources().getColor(R.color.enter_btn_bg_color), requireContext());
        // The text colour is derived from the same background colour so the label contrasts with
        // the rounded background.
        binding.pinContinue.setTextColor(TextUtils.getContrastColor(getResources().getColor(R.color.enter_btn_bg_color)));

        binding.pinContinue.setOnClickListener(v -> loginWithPin());
    }

    /**
     * Override the keyboard done action to submit the form.
     */
    private void setPinField() {
        binding.pinEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginWithPin();
            }
            // Returning true consumes every editor action, not only DONE, so other IME actions do
            // nothing in this field.
            return true;
        });
    }

    private void setLogoutBtn() {
        binding.pinLogoutBtn.setPaintFlags(binding.pinLogoutBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.pinLogoutBtn.setOnClickListener(view -> SharedPreferencesHelper.logOut(requireActivity()));
    }

    /**
     * Set the UI depending on the type
     */
    private void setUIViewType() {
        // AFTER_LOGIN shows the logout link, ENTER_PIN shows the reset link, and CREATE_PIN shows
        // the email field with the create label.
        switch (type) {
            case AFTER_LOGIN:
                binding.pinLabel.setText(getString(R.string.enter_pin));
                binding.pinResetBtn.setVisibility(View.GONE);
                binding.pinEmailInput.setVisibility(View.GONE);
                binding.pinLogoutBtn.setVisibility(View.VISIBLE);
                // Focus is posted to the main looper instead of being requested directly, so it
                // happens after onViewCreated has finished.
                new Handler().postDelayed(() -> binding.pinInput.requestFocus(), 1);
                break;
            case ENTER_PIN:
                binding.pinLabel.setText(getString(R.string.enter_pin));
                binding.pinResetBtn.setVisibility(View.VISIBLE);
                binding.pinEmailInput.setVisibility(View.GONE);
                new Handler().postDelayed(() -> binding.pinInput.requestFocus(), 1);
                break;
            case CREATE_PIN:
                binding.pinLabel.setText(getString(R.string.create_pin));
                binding.pinResetBtn.setVisibility(View.GONE);
                binding.pinEmailInput.setVisibility(View.VISIBLE);
                // In create mode the email field is visible, so it takes focus before the PIN
                // field.
                new Handler().postDelayed(() -> binding.pinEmailInput.requestFocus(), 1);
                break;
        }
    }

    /**
     * Example: a cable ENTER_PIN user sends the DTO email with cable set to true; an AFTER_LOGIN
     * user without a DTO sends username, PIN and userId; an ENTER_PIN user without a DTO sends a
     * null email with both flags false.
     */
    private void loginWithPin() {
        ToolboxUserDTO userDTO = viewModel.getToolboxUser();
        String email = null;

        // A toolbox user present in the view model marks the cable operator path, which is why the
        // last argument is true here.
        if (userDTO != null) {
            // Only create mode reads the typed email; every other type takes the email from the
            // toolbox user.
            if (type == Type.CREATE_PIN) email = binding.pinEmailEt.getText().toString();
            else email = viewModel.getToolboxUser().getEmail();
            String pin = binding.pinEt.getText().toString();
            viewModel.submitPinForm(email, pin, type == Type.CREATE_PIN, true);
        } else {
            if (type == Type.AFTER_LOGIN) {
                String pin = binding.pinEt.getText().toString();
                viewModel.submitPinForm(username, pin, userId);
            } else {
                if (type == Type.CREATE_PIN) email = binding.pinEmailEt.getText().toString();
                String pin = binding.pinEt.getText().toString();
                viewModel.submitPinForm(email, pin, type == Type.CREATE_PIN, false);
            }
        }

    }

    /**
     * Runs when resetPinRequest emits true and shows a success icon on the message.
     */
    private void showPinResetSuccess() {
        String label = getString(R.string.please_check_your_email);

        Snackbar snackbar = Snackbar.make(binding.getRoot(), label, Snackbar.LENGTH_SHORT);
        // Anchoring to the sheet's root keeps the snackbar attached to the sheet and not to the
        // activity below it.
        snackbar.setAnchorView(binding.getRoot());
        snackbar.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.field_color));
        // snackbar_text is the Material snackbar's message view; the icon is added to it as a
        // start compound drawable.
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_success, 0, 0, 0);
        textView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_default_half));
        textView.setGravity(Gravity.CENTER);
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.success_color)));
        snackbar.show();
    }

    /**
     * Runs when resetPinRequest emits false and shows a generic error with an error-tinted icon.
     */
    private void showResetPinError() {
        String label = getString(R.string.error);

        Snackbar snackbar = Snackbar.make(binding.getRoot(), label, Snackbar.LENGTH_SHORT);
        snackbar.setAnchorView(binding.getRoot());
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_error_24, 0, 0, 0);
        textView.setGravity(Gravity.CENTER);
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.error_color)));
        textView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_default_half));
        snackbar.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.field_color));

        snackbar.show();
    }

    private void showInvalidPinError(PinSheetViewModel.PinErrors error) {
        String label = "";
        // Maps each error to its message; the default branch covers any value not listed, so label
        // is always replaced before it is shown.
        switch (error) {
            case INVALID:
                label = getString(R.string.invalid_pin_value);
                break;
            case MISMATCH:
                label = getString(R.string.pin_mismatch);
                break;
            case EMAIL:
                label = getString(R.string.invalid_email);
                break;
            case EMAIL_AND_PIN:
                label = getString(R.string.invalid_value);
                break;
            case UNKOWN:
                label = getString(R.string.server_error);
                break;
            case MISSING_USER:
                label = getString(R.string.server_error_try_again);
                break;
            default:
                label = getString(R.string.invalid_value);
                break;
        }


        Snackbar snackbar = Snackbar.make(binding.getRoot(), label, Snackbar.LENGTH_SHORT);
        snackbar.setAnchorView(binding.getRoot());
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_error_24, 0, 0, 0);
        textView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_default_half));
        textView.setGravity(Gravity.CENTER);
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.error_color)));
        snackbar.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.field_color));

        snackbar.show();
    }

    /**
     * Indentify if it is the first login by checking the view type.
     */
    private boolean isFirstLogin() {
        // Null-safe: a bundle without a type counts as not a first login.
        return type != null && type.equals(Type.CREATE_PIN);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Returns the superclass dialog unchanged.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree once the sheet's view is destroyed.
        binding = null;
    }

    /**
     * Chosen by the caller, or derived from isFirstLogin for cable users, and checked by
     * setUIViewType, loginWithPin and isFirstLogin.
     */
    public enum Type {
        ENTER_PIN,
        CREATE_PIN,
        AFTER_LOGIN
    }

}
