/*
 * Loads a category's content list for AppLayoutViewAllFragment and publishes the outcome through
 * two LiveData pairs: one for content, one for errors. The fragment observes only the read-only
 * views. The API, device kind and reseller id are fixed when the ViewModel is created. Pending
 * requests are cancelled in onCleared.
 */
package com.garrilin.streannott.application_layout.category_view_all;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiInterface;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ViewAllViewModel extends ViewModel {

    CompositeDisposable compositeDisposable = new CompositeDisposable();
    private MutableLiveData<List<FeaturedContentDTO>> content = new MutableLiveData<>();
    /**
     * The MutableLiveData stays private, so only this class can publish; observers see it through
     * this LiveData view.
     */
    public LiveData<List<FeaturedContentDTO>> contentState = content;

    private MutableLiveData<String> contentError = new MutableLiveData<>();
    public LiveData<String> contentErrorState = contentError;

    private ApiInterface api;
    private String deviceType;
    private String resellerId;

    /**
     * The device kind is read once here, so every request from this instance sends the same value.
     */
    public ViewAllViewModel() {
        api = AppController.getInstance().getApiInterface();
        deviceType = Helper.getDeviceKind(AppController.getInstance());
        resellerId = Config.RESELLER_ID;
    }

    /**
     * The token, profile id and debug flag are read from SharedPreferencesHelper at each call.
     * Every call adds another subscription, and all of them are disposed together in onCleared.
     */
    public void getContentForCategory(String categoryId) {
        compositeDisposable.add(api.getContentForCategory(SharedPreferencesHelper.getFullAccessToken(),
                resellerId,
                categoryId,
                deviceType,
                SharedPreferencesHelper.getUserProfileId(),
                SharedPreferencesHelper.getDebugMode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> {
                    this.content.postValue(content);
                }, throwable -> {
                    throwable.printStackTrace();
                    // Observers receive only this fixed string, never the throwable itself.
                    contentError.postValue("error");
                }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes a request still in flight, so no result is posted after the ViewModel
        // is gone. The container stays usable.
        compositeDisposable.clear();
    }
}
