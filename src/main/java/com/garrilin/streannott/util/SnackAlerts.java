/*
 * Shows a long-duration Snackbar anchored to an activity's content view.
 */
package com.garrilin.streannott.util;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short messages at the bottom of a screen.
 */
public class SnackAlerts {

    public static void show(Activity activity, String message) {
        View root = activity.findViewById(android.R.id.content);
        // If no content view is found, the message is dropped rather than causing a crash.
        if (root != null) {
            Snackbar.make(root, message, Snackbar.LENGTH_LONG).show();
        }
    }
}
