/*
 * Builds its dialog from DialogMaxUsersBinding, fills the message and the OK button from string
 * resources, styles the button and closes the dialog on tap.
 */
package com.garrilin.streannott.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.garrilin.streannott.R;
import com.garrilin.streannott.databinding.DialogMaxUsersBinding;
import com.garrilin.streannott.util.ViewBackgroundHelper;

/**
 * Tells the user that too many people are watching with this account; OK closes it.
 */
public class MaxUsersDialog extends DialogFragment {

    public static String TAG = MaxUsersDialog.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated against container but not attached; the DialogFragment places it.
        DialogMaxUsersBinding binding = DialogMaxUsersBinding.inflate(inflater, container, false);
        binding.dialogMaxUsersDesc.setText(getString(R.string.no_access_max_users));
        binding.dialogMaxUsersOk.setText(getString(R.string.ok));
        ViewBackgroundHelper.applyDefaultDialogBtnStyle(binding.dialogMaxUsersOk);
        // dismissAllowingStateLoss lets the tap close the dialog even after the host's state has
        // been saved, where dismiss would throw IllegalStateException.
        binding.dialogMaxUsersOk.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }
}
