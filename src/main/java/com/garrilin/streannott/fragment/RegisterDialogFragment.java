/*
 * Shows a dialog that invites the user to register. Its button clears some static content state,
 * logs out, and starts LoginConnectActivity in a fresh task. The message comes from an optional
 * argument and falls back to R.string.register_user. onResume sizes the window to 90% of the
 * display width each time the dialog resumes. A close button is shown when there are no arguments
 * or ARG_IS_DISMISSIBLE is not false.
 */
package com.garrilin.streannott.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application_layout.AppLayoutFragment;
import com.garrilin.streannott.application_layout.AppLayoutMixedContentFragment;
import com.garrilin.streannott.databinding.DialogFragmentRegisterBinding;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.util.SharedPreferencesHelper;

public class RegisterDialogFragment extends DialogFragment {

    public static final String TAG = RegisterDialogFragment.class.getSimpleName();

    /**
     * Read in onViewCreated with true as the default when the key is absent.
     */
    private static final String ARG_IS_DISMISSIBLE = "isDismissibleArg";

    private DialogFragmentRegisterBinding binding = null;

    public RegisterDialogFragment() {
    }

    public static RegisterDialogFragment newInstance() {

        // With no arguments, the default message is used and the close button is shown.
        return new RegisterDialogFragment();
    }

    public static RegisterDialogFragment newInstance(String registerMsg) {
        RegisterDialogFragment registerDialog = new RegisterDialogFragment();
        Bundle bundle = new Bundle();
        // The same literal key is read back in onViewCreated, where the default text covers a
        // missing value.
        bundle.putString("registerDialogForSkipUserDescription", registerMsg);
        registerDialog.setArguments(bundle);
        return registerDialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each link in the chain is checked because the dialog and its window may not exist yet
        // when onResume runs.
        if (getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getAttributes() != null) {
            Window window = getDialog().getWindow();
            // A transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams layoutParams = window.getAttributes();

            // Resources.getSystem gives the metrics of the whole display, not of the app window;
            // for example, a display 1080 px wide gives a dialog width of 972 px.
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            Rect rect = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);

            // use 90% of the screen width and wrap the height
            layoutParams.width = (int) (rect.width() * 0.9f);
            // Wrapping the height lets the message length decide how tall the dialog is.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogFragmentRegisterBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        String text = getResources().getString(R.string.register_user);
        if (bundle != null)
            text = bundle.getString("registerDialogForSkipUserDescription", text);
        // True when the bundle is null or the key is missing, so only an explicit false hides the
        // close button.
        boolean isDismissible = bundle == null || bundle.getBoolean(ARG_IS_DISMISSIBLE, true);

        binding.dialogRegisterTv.setText(text);
        // Clears any long-click handler on the button, so only the click listener below does
        // anything.
        binding.dialogRegisterBtn.setOnLongClickListener(null);
        binding.dialogRegisterBtn.setOnClickListener((button) -> {
            // Disabling the button right away keeps a second tap from starting another login
            // activity while this one launches.
            button.setEnabled(false);
            button.setClickable(false);

            // The static category and movie state is cleared before logout, so the next session
            // does not start with the old content.
            AppLayoutMixedContentFragment.setCategoryOpen(null);
            AppLayoutFragment.mMovie = null;
            SharedPreferencesHelper.logOut();

            Intent intent = new Intent(getActivity(), LoginConnectActivity.class);
            // CLEAR_TASK removes every activity in the task before LoginConnectActivity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_ACTIVITY_NEW_TASK must be combined with FLAG_ACTIVITY_CLEAR_TASK for the clear
            // to take effect.
            startActivity(intent);
        });

        if (isDismissible) {
            binding.dialogRegisterClose.setVisibility(View.VISIBLE);

            binding.dialogRegisterClose.setOnClickListener((closeView) -> dismiss());
        } else {
            binding.dialogRegisterClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Only delegates to the superclass; the width is applied again in onResume.
        super.onConfigurationChanged(newConfig);
    }

}
