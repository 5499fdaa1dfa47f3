package com.garrilin.streannott.background.retrofit.tasks;

import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.model.content.SearchedItemDTO;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Fetches the searches of the user and account profile. The answer reaches the listener on the
 * main thread; the subscription is handed to onDisposable so that its owner can dispose it.
 */
public class SearchHistoryTask {

    public interface Listener {
        void onResponse(List<SearchedItemDTO> response);

        void onError(Throwable error);

        void onDisposable(Disposable disposable);
    }

    public static void execute(Listener listener) {
        listener.onDisposable(RetrofitManager.getInstance().getMainApiInterface()
                .getSearchHistory(SharedPreferencesHelper.getFullAccessToken(), SharedPreferencesHelper.getUserId(),
                        SharedPreferencesHelper.getAccountProfileId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onResponse, listener::onError));
    }
}
