/*
 * Asks the user to register by logging them out and sending them to the login screen. An optional
 * description comes in through the newInstance arguments, falling back to the register_user
 * string. The close button is shown unless the arguments turn dismissal off. The view binding
 * lives from onCreateView to onDestroyView, and onResume sizes the window to 90% of the screen
 * width.
 */
package com.garrilin.streannott.dialogs;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.garrilin.streannott.util.ViewBackgroundHelper;

public class RegisterDialog extends DialogFragment {

    public static final String TAG = RegisterDialog.class.getSimpleName();

    /**
     * Neither factory here sets this key, so without it the dialog is dismissible.
     */
    private static final String ARG_IS_DISMISSIBLE = "isDismissibleArg";

    private DialogFragmentRegisterBinding binding = null;

    public RegisterDialog() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null
                && getDialog().getWindow() != null
                && getDialog().getWindow().getAttributes() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            Rect mDisplaySize = new Rect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
            // For example, a 1080 px wide display gives 972 px.
            params.width = (int) (mDisplaySize.width() * 0.9f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public static RegisterDialog newInstance() {
        return new RegisterDialog();
    }

    public static RegisterDialog newInstance(String description) {
        final RegisterDialog registerDialog = new RegisterDialog();
        final Bundle args = new Bundle();
        // This key must match the one read in onViewCreated.
        args.putString("registerDialogForSkipUserDescription", description);
        registerDialog.setArguments(args);
        return registerDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogFragmentRegisterBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle extra = getArguments();
        final String defaultDescription = getResources().getString(R.string.register_user);
        // Bundle.getString with a default also returns the default when the stored value is null,
        // so newInstance(null) shows the standard text.
        final String description = extra != null ? extra.getString("registerDialogForSkipUserDescription", defaultDescription) : defaultDescription;
        final boolean isDismissible = extra != null ? extra.getBoolean(ARG_IS_DISMISSIBLE, true) : true;

        binding.dialogRegisterTv.setText(description);

        ViewBackgroundHelper.applyDefaultDialogBtnStyle(binding.dialogRegisterBtn);
        // Drops any long-press handler so only a tap acts on the button.
        binding.dialogRegisterBtn.setOnLongClickListener(null);
        binding.dialogRegisterBtn.setOnClickListener(registerBtnView -> {
            // Disabling the button at once stops a second tap from logging out and starting the
            // login screen twice.
            registerBtnView.setEnabled(false);
            registerBtnView.setClickable(false);
            // The static open category and movie are cleared along with the saved session, so
            // nothing from the old account carries into the next login.
            AppLayoutMixedContentFragment.setCategoryOpen(null);
            AppLayoutFragment.mMovie = null;
            SharedPreferencesHelper.logOut();
            Intent intent = new Intent(getActivity(), LoginConnectActivity.class);
            // CLEAR_TASK together with NEW_TASK clears every activity in the task and starts the
            // login screen as its root, so the user cannot go back into the old session.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        if (isDismissible) {
            binding.dialogRegisterClose.setVisibility(View.VISIBLE);
            binding.dialogRegisterClose.setOnClickListener(loginCloseView -> dismiss());
        } else {
            binding.dialogRegisterClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding stops the fragment holding the destroyed view. The binding must
        // not be used after this point.
        binding = null;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
