package com.garrilin.streannott.background.retrofit.tasks;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Fetches the VODs of one category. The answer reaches the listener on the main thread; the
 * subscription is handed to onDisposable so that its owner can dispose it.
 */
public class VodInCategoryTask {

    public interface Listener {
        void onResponse(List<FeaturedContentDTO> response);

        void onError(Throwable error);

        void onDisposable(Disposable disposable);
    }

    public static void execute(String categoryId, Boolean viewAllPage, Listener listener) {
        listener.onDisposable(RetrofitManager.getInstance().getMainApiInterface()
                .getVodsInCategory(SharedPreferencesHelper.getFullAccessToken(), categoryId, viewAllPage,
                        Helper.getDeviceKind(AppController.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onResponse, listener::onError));
    }
}
