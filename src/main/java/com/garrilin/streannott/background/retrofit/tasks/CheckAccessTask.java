package com.garrilin.streannott.background.retrofit.tasks;

import com.google.gson.JsonObject;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks services/user-v2/check-access whether the user may play a content. The answer reaches the
 * listener on the main thread; the subscription is handed to onDisposable so that its owner can
 * dispose it.
 */
public class CheckAccessTask {

    public interface Listener {
        void onResponse(JsonObject response);

        void onError(Throwable error);

        void onDisposable(Disposable disposable);
    }

    public static void execute(String dataId, String dataType, Listener listener) {
        listener.onDisposable(RetrofitManager.getInstance().getMainApiInterface()
                .checkAccess(SharedPreferencesHelper.getFullAccessToken(), dataId, dataType,
                        SharedPreferencesHelper.getAccountProfileId(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onResponse, listener::onError));
    }
}
