/*
 * Started service that reacts when the user removes the app's task: it sends a stream-end request
 * with no listener, disposes the app-wide CompositeDisposable and stops itself.
 */
package com.garrilin.streannott.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.util.Logger;

public class KillingAppDetectorService extends Service {
    public KillingAppDetectorService() {
        Logger.log("KillingAppDetectorService cons");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.log("KillingAppDetectorService onBind");
        // Returning null means clients can't bind, so the service must be started.
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Logger.log("KillingAppDetectorService  onTaskRemoved called");
        super.onTaskRemoved(rootIntent);

        RetrofitTasks.sendStreamEndRequest(null);

        AppController.mCompositeDisposable.dispose();
        stopSelf();
    }
}
