/*
 * The form is built in code and returned in an AlertDialog whose only button starts LoginActivity
 * in a fresh task. The credentials go along as a LoginRequest extra only when both fields are
 * filled; otherwise LoginActivity starts without one.
 */
package com.garrilin.streannott.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garrilin.streannott.R;
import com.garrilin.streannott.login.LoginActivity;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.model.login.LoginRequest;

/**
 * The set-top box sign-in prompt shown over the splash screen: email and password, then the
 * sign-in of LoginActivity runs with them.
 */
public class LoginDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText email = new EditText(getActivity());
        email.setHint(R.string.email_hint);
        // The email variation brings up an email keyboard; the password variation masks the typed
        // text.
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EditText password = new EditText(getActivity());
        password.setHint(R.string.password);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout form = new LinearLayout(getActivity());
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(email);
        form.addView(password);

        // Not cancelable, so back or a tap outside cannot dismiss it; the sign-in button is the
        // only way out.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.sign_in)
                .setView(form)
                .setPositiveButton(R.string.sign_in, (dialog, which) -> {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // TextUtils.isEmpty treats null and zero-length text alike, so text made only
                    // of spaces counts as filled.
                    if (!TextUtils.isEmpty(email.getText()) && !TextUtils.isEmpty(password.getText())) {
                        intent.putExtra(LoginConnectActivity.ARG_LOGIN_REQUEST, new LoginRequest(email.getText().toString(),
                                password.getText().toString(), null, LoginRequest.Type.EMAIL, false, true, true));
                    }
                    // NEW_TASK with CLEAR_TASK removes the activities under LoginActivity, the
                    // splash screen included, so back from it does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                })
                .create();
    }
}
