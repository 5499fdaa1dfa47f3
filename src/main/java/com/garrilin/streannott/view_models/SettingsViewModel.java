/*
 * Handles account deletion and fetches the Firebase installation id for the settings screen.
 * removeMyAccount calls the delete endpoint with the stored access token and maps the response to
 * a DeleteAccountStatus event. getInstallationId posts the id once the Firebase task succeeds. The
 * pending request lives in a CompositeDisposable that onCleared clears.
 */
package com.garrilin.streannott.view_models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.installations.FirebaseInstallations;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.CustomError;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;

public class SettingsViewModel extends ViewModel {
    public enum DeleteAccountStatus {SUCCESS, GENERAL_ERROR, INAPP_ERROR};

    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    SingleLiveEvent<DeleteAccountStatus> removedAccount = new SingleLiveEvent<>();
    public LiveData<DeleteAccountStatus> removedAccountState = removedAccount;

    SingleLiveEvent<String> _installId = new SingleLiveEvent<>();
    public LiveData<String> installId = _installId;

    public void removeMyAccount(){
        // Results are observed on the main thread, which is why every status can use setValue.
        mCompositeDisposable.add(AppController.getInstance().getApiInterface().removeMyAccount(SharedPreferencesHelper.getFullAccessToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A null response posts no status at all.
                    if(res != null) {
                        if (res.isSuccessful()) {
                            removedAccount.setValue(DeleteAccountStatus.SUCCESS);
                        } else if(!res.isSuccessful()) {
                            try {
                                // The error body is parsed with the API's own Retrofit converter.
                                // Code 667 maps to INAPP_ERROR; any other code, a null result or a
                                // conversion exception maps to GENERAL_ERROR.
                                CustomError customError = AppController.getInstance().getApiInterfaceRetrofit().<CustomError>responseBodyConverter(CustomError.class, new Annotation[0]).convert(res.errorBody());
                                if(customError != null && customError.getCode() == 667){
                                    removedAccount.setValue(DeleteAccountStatus.INAPP_ERROR);
                                }else{
                                    removedAccount.setValue(DeleteAccountStatus.GENERAL_ERROR);
                                }
                            }catch (Exception e){
                                removedAccount.setValue(DeleteAccountStatus.GENERAL_ERROR);
                            }
                        }
                    }
                }, e -> {
                    // Transport failures become GENERAL_ERROR as well.
                    removedAccount.setValue(DeleteAccountStatus.GENERAL_ERROR);
                }));
    }

    public void getInstallationId(){
        // Only success is handled, so a failed lookup leaves installId without a value; postValue
        // hands the id to the main thread.
        FirebaseInstallations.getInstance().getId().addOnSuccessListener(installId->{
            _installId.postValue(installId);
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mCompositeDisposable.clear();
    }
}
