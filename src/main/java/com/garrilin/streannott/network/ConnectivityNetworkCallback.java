package com.garrilin.streannott.network;

import android.net.ConnectivityManager;
import android.net.Network;

import com.garrilin.streannott.application.AppController;

/**
 * Keeps AppController.hasConnection() in step with the device's internet networks.
 */
public class ConnectivityNetworkCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public void onAvailable(Network network) {
        AppController.getInstance().setHasConnection(true);
    }

    @Override
    public void onLost(Network network) {
        AppController.getInstance().setHasConnection(false);
    }
}
