/*
 * Network callback tied to one Activity. It updates AppController's connection flag both ways,
 * shows an offline notice on loss and dismisses it when a network returns. Callbacks may arrive
 * off the main thread, so each one hands its UI work to the Activity through runOnUi. The owner
 * must call destroy when the screen goes away.
 */
package com.garrilin.streannott.network;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.appcompat.app.AlertDialog;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.util.ConnectionHelper;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

/**
 * Tells the user of a screen when the connection is lost (downloaded content still plays) and
 * takes the notice away when it is back.
 */
public class ConnectionProblemOfflineMode extends ConnectivityManager.NetworkCallback {

    private Activity activity;
    private AlertDialog dialog;

    public ConnectionProblemOfflineMode(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvailable(Network network) {
        AppController.getInstance().setHasConnection(true);
        runOnUi(this::dismiss);
    }

    @Override
    public void onLost(Network network) {
        AppController.getInstance().setHasConnection(false);
        runOnUi(this::showOfflineModeDialog);
    }

    /**
     * Shows the network problem notice, once at a time, unless the device is in fact online.
     */
    public void showOfflineModeDialog() {
        // Returns early when the screen is gone or finishing, or a notice is already up, so
        // repeated onLost calls do not stack dialogs.
        if (activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        // Losing one network need not mean there is no internet. The real state is rechecked here,
        // and the flag is set back to true instead of showing the notice.
        if (ConnectionHelper.isConnectedToInternet(activity)) {
            AppController.getInstance().setHasConnection(true);
            return;
        }
        String language = SharedPreferencesHelper.getSelectedLanguage();
        dialog = Helper.showAlert(activity,
                LocaleHelper.getStringWithLocaleById(R.string.network_problem_title, language, activity),
                LocaleHelper.getStringWithLocaleById(R.string.network_problem_text, language, activity),
                LocaleHelper.getStringWithLocaleById(R.string.ok, language, activity));
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showOfflineModeDialog builds a
        // fresh dialog.
        dialog = null;
    }

    private void runOnUi(Runnable action) {
        // Copied to a local so that a destroy between the null check and the call cannot turn the
        // reference into null.
        Activity current = activity;
        if (current != null) {
            current.runOnUiThread(action);
        }
    }

    /**
     * After this, later callbacks still update the connection flag but no longer touch any UI.
     */
    public void destroy() {
        dismiss();
        activity = null;
    }
}
