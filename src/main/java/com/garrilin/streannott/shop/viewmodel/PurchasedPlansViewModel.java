/*
 * Re-sends an existing store purchase to the backend so the user's plan is restored, and reports
 * the outcome as a LiveData state. restorePurchases reads the saved device and the stored user,
 * then calls inAppPurchasePlan on an io thread and handles the reply on the main thread. On
 * success it saves the returned user services, and in either case it logs the outcome and posts
 * SUCCESS or ERROR_GENERAL. The request is held in a CompositeDisposable that onCleared disposes,
 * so a reply arriving after that is dropped.
 */
package com.garrilin.streannott.shop.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.Purchase;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.inapp.InAppManager;
import com.garrilin.streannott.model.misc.InAppPurchaseResponse;
import com.garrilin.streannott.model.reseller.PackagePlan;
import com.garrilin.streannott.model.user.Device;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TimeZone;

public class PurchasedPlansViewModel extends ViewModel {

    private final MutableLiveData<InAppPurchaseResponse.STATE> restorePurchases;
    /**
     * Read-only view handed to observers; it is the same object as restorePurchases, so every
     * value posted there reaches it.
     */
    public LiveData<InAppPurchaseResponse.STATE> restorePurchasesResult;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public PurchasedPlansViewModel() {
        restorePurchases = new MutableLiveData<>();
        restorePurchasesResult = restorePurchases;
    }

    /**
     * item, purchaseInfo, the saved device and the stored user must all be non-null, since their
     * getters run while the request is built. The final argument is always passed as true.
     */
    public void restorePurchases(PackagePlan item, Purchase purchaseInfo) {
        Device device = SharedPreferencesHelper.getDevice();
        UserDTO loggedUser = UserDatabaseProvider.provideUserDataSource().getUser();

        compositeDisposable.add(
                AppController
                        .getInstance()
                        .getApiInterface()
                        .inAppPurchasePlan(
                                SharedPreferencesHelper.getFullAccessToken(),
                                item.getId(),
                                device.getId(),
                                device.getKind(),
                                device.getOsVersion(),
                                String.valueOf(loggedUser.getZip()),
                                TimeZone.getDefault().toString(),
                                purchaseInfo.getPackageName(),
                                item.getGoogleInAppProductId(),
                                purchaseInfo.getPurchaseToken(),
                                true
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(userServices -> {
                            // User services are replaced before SUCCESS is posted, so an observer
                            // reading preferences when SUCCESS arrives sees the restored state.
                            SharedPreferencesHelper.putUserServices(userServices);
                            String logMessage = "User " + loggedUser.getId() + " restored purchased item " + item.getId() + " - purchase token: " + purchaseInfo.getPurchaseToken();
                            InAppManager.logInAppEvent("InAppPurchasePlanAndroid Restore Success", item.getId(), logMessage);
                            restorePurchases.postValue(InAppPurchaseResponse.STATE.SUCCESS);
                        }, error -> {
                            // Every failure, whether network or server, collapses into
                            // ERROR_GENERAL; the error message only reaches the log line below.
                            restorePurchases.postValue(InAppPurchaseResponse.STATE.ERROR_GENERAL);
                            String logMessage = "Error User " + loggedUser.getId() + " could not restore purchase of item " + item.getId() + " because of error (" + error.getMessage() + ") - purchase token: " + purchaseInfo.getPurchaseToken();
                            InAppManager.logInAppEvent("InAppPurchasePlanAndroid Restore Error", item.getId(), logMessage);
                        })
        );
    }

    @Override
    protected void onCleared() {
        // Disposing stops delivery of a pending reply, and under RxJava any later add() to this
        // container disposes the new subscription at once.
        compositeDisposable.dispose();
        super.onCleared();
    }
}
