/*
 * Bound service that tracks one live broadcast announced through local broadcasts and tells
 * attached UI callbacks whether to show or hide a notification view for it. A receiver registered
 * in onCreate stores the title, id and URL, plus the user id parsed from the URL's query. It marks
 * the view as showing and asks the backend whether the current user follows that user; each
 * successful answer pushes the full state to every callback. A stop broadcast for the same user
 * hides the view. Clients bind through LocalBinder, add a callback, and can call needToShowView to
 * replay the current state.
 */
package com.garrilin.streannott.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsideLiveService extends Service {

    private static final String TAG = InsideLiveService.class.getSimpleName();

    private final IBinder mBinder = new LocalBinder();
    /**
     * Callbacks are notified in insertion order; the same callback added twice is called twice.
     */
    private List<InsideLiveServiceCallback> callbacks = new LinkedList<>();

    private String mTitle;
    private String mInsideLiveId;
    private String mUrl;

    /**
     * True from a start broadcast until hideView or viewRemoved; it drives needToShowView and
     * guards the stop path.
     */
    private boolean showView;
    private boolean mIsFollowed;

    private String mInsideLiveUserId;

    private InsideLiveFromFCMBroadcastReceiver insideLiveFromFCMBroadcastReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        insideLiveFromFCMBroadcastReceiver = new InsideLiveFromFCMBroadcastReceiver();
        // The action string includes the reseller id, so only broadcasts for this reseller match;
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
        ContextCompat.registerReceiver(this, insideLiveFromFCMBroadcastReceiver,
                new IntentFilter("insideLiveBroadcastReceiver" + Config.RESELLER_ID),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // the call is wrapped and the error is only printed.
            unregisterReceiver(insideLiveFromFCMBroadcastReceiver);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public class InsideLiveFromFCMBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The stop extra is checked first, so an intent carrying both extras is handled only
            // as a stop.
            if (intent != null && intent.getExtras() != null && intent.hasExtra("broadcastInsideLiveStop")) {
                // A stop is ignored unless its flag is true, a view is showing, and its
                // insideLiveUserId extra equals the user id taken from the last start URL; a stop
                // for another broadcaster leaves the view alone.
                if(intent.getBooleanExtra("broadcastInsideLiveStop", false) &&
                        showView && mInsideLiveId != null && mInsideLiveUserId != null && mInsideLiveUserId.equals(intent.getStringExtra("insideLiveUserId"))) {
                    hideView();
                    for (InsideLiveServiceCallback callback : callbacks)
                        callback.onInsideLiveStateChange();
                }
            } else if (intent != null && intent.getExtras() != null && intent.hasExtra("insideLiveId")) {
                Logger.log("InsideAdFromFCMBroadcastReceiver onReceive " + intent.getStringExtra("insideLiveId"));
                mInsideLiveId = intent.getStringExtra("insideLiveId");
                mTitle = intent.getStringExtra("insideLiveMessage");
                mUrl = intent.getStringExtra("broadcastInsideLiveUrl");
                Uri data = Uri.parse(mUrl);
                // The broadcaster's user id comes from the URL query, not from an extra, and later
                // stop broadcasts and the follow check both use it.
                mInsideLiveUserId = data.getQueryParameter("insideLiveUserId");
                if(mInsideLiveId != null) {
                    checkFollowStatus(true);
                }
                // Set at once while the follow check is still pending, so needToShowView called
                // before the response shows the view with the previous follow value.
                showView = true;
            }
        }
    }

    public class LocalBinder extends Binder {
        public InsideLiveService getService() {
            return InsideLiveService.this;
        }
    }

    public void addCallback(InsideLiveServiceCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(InsideLiveServiceCallback callback) {
        callbacks.remove(callback);
    }

    public void viewRemoved() {
        // Clears the flag without calling any callback, for when the UI has removed the view
        // itself; hideView is the variant that notifies.
        showView = false;
    }

    public void needToShowView() {
        // Lets a callback added after the broadcast catch up: when showing, it resends the stored
        // title, id, URL and follow flag.
        if (showView)
            for (InsideLiveServiceCallback callback : callbacks)
                callback.showNotificationView(mTitle, mInsideLiveId, mUrl, mIsFollowed);
        else
            for (InsideLiveServiceCallback callback : callbacks)
                callback.hideView();
    }

    public void hideView() {
        showView = false;
        for (InsideLiveServiceCallback callback : callbacks)
            callback.hideView();
    }

    /**
     * toShow is true only for a fresh start broadcast, and then each callback also gets
     * onInsideLiveStateChange after the view update.
     */
    private void checkFollowStatus(boolean toShow){
        AppController.getInstance().getApiInterface().followStatus(SharedPreferencesHelper.getFullAccessToken(), mInsideLiveUserId)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if(response.isSuccessful() && response.body() != null) {
                            // Reset first, so a successful body without isFollowing, or one whose
                            // value can't be read as a boolean, counts as not followed.
                            mIsFollowed = false;
                            try{
                                JsonObject body = response.body();
                                if(body.has("isFollowing")) {
                                    mIsFollowed = body.get("isFollowing").getAsBoolean();
                                }
                            }
                            catch(Exception ex) {
                                ex.printStackTrace();
                            }
                            for (InsideLiveServiceCallback callback : callbacks) {
                                callback.showNotificationView(mTitle, mInsideLiveId, mUrl, mIsFollowed);
                                if(toShow){
                                    callback.onInsideLiveStateChange();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // On failure, as with an unsuccessful response, no callback is called and
                        // the stored follow flag is kept.
                        Log.e (TAG, "onFailure: ", t);
                    }
                });
    }

    public void setFollowedStatus(boolean isFollow, String pageId){
        // Applies only to the broadcast currently tracked: the flag is set at once, then re-read
        // from the backend without toShow, so callbacks get a refreshed view but no state-change
        // call.
        if(mInsideLiveId != null && mInsideLiveId.equals(pageId)){
            mIsFollowed = isFollow;
            checkFollowStatus(false);
        }
    }

    public interface InsideLiveServiceCallback {
        void showNotificationView(String title, String liveId, String url, boolean isFollowed);

        void hideView();

        /**
         * Optional hook, empty by default; it is called after a matching stop hides the view and
         * after the follow answer for a new broadcast.
         */
        default void onInsideLiveStateChange() {

        }
    }
}
