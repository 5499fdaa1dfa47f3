/*
 * Loads the wishlist for the stored user profile and the configured reseller on an IO thread and
 * exposes it as LiveData. Success posts the returned list, and any error posts null, which
 * observers must treat as failure. Subscriptions are collected in a CompositeDisposable that is
 * cleared in onCleared, so a pending request is disposed once the owning screen is finished.
 */
package com.garrilin.streannott.wishlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiInterface;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WishlistViewModel extends ViewModel {

    private CompositeDisposable disposable = new CompositeDisposable();
    private final ApiInterface apiService;

    private MutableLiveData<List<FeaturedContentDTO>> wishlist = new MutableLiveData<>();
    /**
     * This is a read-only view of the same MutableLiveData, so observers can read values but only
     * this class can post them.
     */
    public LiveData<List<FeaturedContentDTO>> wishlistState = wishlist;

    public WishlistViewModel() {
        this.apiService = AppController.getInstance()
                .getApiInterface();
    }

    public void getWishlist() {
        // Each call adds a new subscription. If calls overlap, whichever response arrives last
        // becomes the posted value.
        disposable.add(apiService.getWishList(SharedPreferencesHelper.getFullAccessToken(), SharedPreferencesHelper.getUserProfileId(), Config.RESELLER_ID, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> wishlist.postValue(response),
                        throwable -> wishlist.postValue(null)
                ));
    }

    @Override protected void onCleared() {
        disposable.clear();
        super.onCleared();
    }
}
