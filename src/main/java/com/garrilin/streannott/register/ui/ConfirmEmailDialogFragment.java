/*
 * Shows a dialog that displays the email the user registered with, lets them ask for a new
 * confirmation email, and lets them continue. The arguments stored by newInstance are read back
 * first in onViewCreated. The view is then wired to a ConfirmEmailViewModel shared through the
 * hosting activity. The resend link passes the stored user id to the view model, whose resendEmail
 * result drives a success or error toast, and its published colors restyle the background and
 * text.
 */
package com.garrilin.streannott.register.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.garrilin.streannott.R;
import com.garrilin.streannott.databinding.DialogConfirmEmailBinding;
import com.garrilin.streannott.util.ViewBackgroundHelper;

public class ConfirmEmailDialogFragment extends DialogFragment {

    public static final String TAG = ConfirmEmailDialogFragment.class.getSimpleName();
    /**
     * Bundle keys shared by newInstance, which writes them, and setArguments, which reads them;
     * the two must stay in sync.
     */
    private static final String ARG_USERID = "userIdArg";
    private static final String ARG_EMAIL = "emailArg";

    private DialogConfirmEmailBinding binding;

    /**
     * Copied from the arguments in onViewCreated. They stay null if the fragment was created
     * without arguments.
     */
    private String userId;
    private String email;

    private ConfirmEmailViewModel viewModel;

    /**
     * The framework re-creates fragments through this public no-argument constructor, which is why
     * data travels in arguments rather than constructor parameters.
     */
    public ConfirmEmailDialogFragment() {
        // empty constructor
    }

    public static ConfirmEmailDialogFragment newInstance(String userId, String email) {
        Bundle args = new Bundle();
        ConfirmEmailDialogFragment fragment = new ConfirmEmailDialogFragment();
        args.putString(ARG_USERID, userId);
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window exists only once the dialog is showing, hence the null checks. Doing this in
        // onResume reapplies the size whenever the dialog returns to the foreground.
        if ((getDialog() != null) && (getDialog().getWindow() != null)
                && (getDialog().getWindow().getAttributes() != null)) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            Rect displayRectangle = new Rect();
            // Uses the whole-display metrics from the system resources. Example: a display 1080 px
            // wide gives a dialog 972 px wide (1080 × 0.90, truncated to int), and the height
            // follows the content.
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            displayRectangle.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
            params.width = (int) (displayRectangle.width() * 0.90f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogConfirmEmailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: userId and email must be read before setupEnteredEmail shows the email
        // and before the resend listener is installed, and the view model is fetched before any
        // listener can call it.
        setArguments();
        setupViewModel();
        setupEnteredEmail();
        setupResendBtn();
        setupContinueBtn();
    }

    private void setupViewModel() {
        // Scoped to the activity, so the activity and this dialog share one instance, and its
        // isConfirmed value can be observed outside the dialog.
        viewModel = ViewModelProviders.of(requireActivity()).get(ConfirmEmailViewModel.class);
        // A null result is how the view model reports a failed resend, so null leads to the error
        // toast. Observing with the view lifecycle owner stops updates after onDestroyView, when
        // binding is null.
        viewModel.resendEmail.observe(getViewLifecycleOwner(), userDTO -> {
            if (userDTO != null) {
                showResendSuccess();
            } else {
                showResendError();
            }
        });
        // colors is posted from the view model's constructor, and LiveData hands its latest value
        // to a new observer. The styling therefore applies even when the post happened before
        // observing started.
        viewModel.colors.observe(getViewLifecycleOwner(), colors -> {
            setBackgroundColor(colors.getPopupBackgroundColor().getVal());
            setForegroundTextColor(colors.getPopupTextColor().getVal());
        });
    }

    private void setArguments() {
        if (getArguments() != null) {
            userId = getArguments().getString(ARG_USERID);
            email = getArguments().getString(ARG_EMAIL);
        }
    }

    private void setupEnteredEmail() {
        binding.dialogConfirmEnteredEmail.setText(email);
    }

    private void setBackgroundColor(int color) {
        binding.getRoot().setBackgroundColor(color);
    }

    private void setForegroundTextColor(int color) {
        binding.dialogConfirmEmailNotReceived.setTextColor(color);
        binding.dialogConfirmEnteredEmail.setTextColor(color);
        binding.dialogConfirmResendEmail.setTextColor(color);
        binding.dialogConfirmInstructions.setTextColor(color);
        binding.dialogConfirmTitle.setTextColor(color);
        binding.dialogConfirmSecure.setTextColor(color);
    }

    private void setupResendBtn() {
        // setPaintFlags replaces all paint flags with underline only, so the text reads like a
        // link.
        binding.dialogConfirmResendEmail.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.dialogConfirmResendEmail.setOnClickListener(v -> viewModel.resendConfirmEmail(userId));
    }

    private void setupContinueBtn() {
        ViewBackgroundHelper.setDefaultButtonView(binding.dialogConfirmEmailContinue, requireContext());
        // The click does not dismiss the dialog; it only sets isConfirmed in the view model.
        binding.dialogConfirmEmailContinue.setOnClickListener(v -> viewModel.confirm());
    }

    private void showResendSuccess() {
        Toast.makeText(requireActivity(), getString(R.string.new_email_sent), Toast.LENGTH_SHORT).show();
    }

    private void showResendError() {
        Toast.makeText(requireActivity(), getString(R.string.error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the fragment can outlive its view. Callbacks that run after this point
        // must not touch binding.
        binding = null;
    }
}
