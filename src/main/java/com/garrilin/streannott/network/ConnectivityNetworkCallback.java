/*
 * App-wide network callback with no per-screen state. It sets AppController's connection flag when
 * a network is gained or lost. On every gain, loss or capability change, it also asks JobScheduler
 * to run NetworkTypeService right away.
 */
package com.garrilin.streannott.network;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.garrilin.streannott.application.AppController;

/**
 * Keeps AppController.hasConnection() in step with the device's internet networks, and on each
 * change has NetworkTypeService post or clear its Wi-Fi notice for the downloads.
 */
public class ConnectivityNetworkCallback extends ConnectivityManager.NetworkCallback {

    /**
     * A fixed id means each schedule call replaces any pending job with this id instead of
     * queueing another, so a burst of network changes collapses into fewer checks.
     */
    private static final int NETWORK_TYPE_JOB_ID = 456456;

    @Override
    public void onAvailable(Network network) {
        AppController.getInstance().setHasConnection(true);
        scheduleNetworkTypeCheck();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        scheduleNetworkTypeCheck();
    }

    @Override
    public void onLost(Network network) {
        AppController.getInstance().setHasConnection(false);
        scheduleNetworkTypeCheck();
    }

    private static void scheduleNetworkTypeCheck() {
        Context context = AppController.getInstance();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // An override deadline of 0 with no other constraints lets the job run at once.
        scheduler.schedule(new JobInfo.Builder(NETWORK_TYPE_JOB_ID, new ComponentName(context, NetworkTypeService.class))
                .setOverrideDeadline(0)
                .build());
    }
}
