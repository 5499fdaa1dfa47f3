/*
 * Drives the login screen, exposing read-only LiveData views over private mutable holders and
 * event holders. checkReseller serves the reseller record from the local database, or from the
 * network when none is stored. resetPin asks the auth API to reset a login PIN and reports the
 * outcome as a boolean. The other public methods only forward UI toggles as events. Every Rx
 * request goes into one CompositeDisposable, which onCleared clears.
 */
package com.garrilin.streannott.view_models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiAuthInterface;
import com.garrilin.streannott.model.misc.CheckPassResponse;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class LoginViewModel extends ViewModel {
    /**
     * Holds the reseller and reset-PIN subscriptions so onCleared can cancel any that are still in
     * flight.
     */
    CompositeDisposable mCompositeDisposbale = new CompositeDisposable();

    private SingleLiveEvent<BasicResellerDTO> _reseller = new SingleLiveEvent<>();
    public LiveData<BasicResellerDTO> reseller = _reseller;

    MutableLiveData<CheckPassResponse> userPass = new MutableLiveData<>();
    public LiveData<CheckPassResponse> userPassState = userPass;

    MutableLiveData<UserDTO> user = new MutableLiveData<>();
    public LiveData<UserDTO> userState = user;

    MutableLiveData<String> pinMutable = new MutableLiveData<>();
    public LiveData<String> pinState = pinMutable;

    SingleLiveEvent<Boolean> resetPinRequestMutable = new SingleLiveEvent<>();
    public LiveData<Boolean> resetPinRequest = resetPinRequestMutable;

    SingleLiveEvent<Boolean> showCableOperatorLogin = new SingleLiveEvent<>();
    public LiveData<Boolean> showCableOperatorLoginState = showCableOperatorLogin;

    public SingleLiveEvent<Boolean> languagedChange = new SingleLiveEvent<>();

    public void checkReseller(){
        // The database read runs on the calling thread, and a stored reseller is posted without
        // any network call.
        BasicResellerDTO reseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
        if (reseller != null){
            _reseller.postValue(reseller);
        }else{
            // Lowercasing with Locale.ROOT keeps the language value independent of the device
            // locale's case rules. The request runs on the io scheduler with no observeOn, which
            // is why results go out through postValue.
            mCompositeDisposbale.add(AppController.getInstance().getApiBasicInterface().getResellerBasicSingle("YOUR_API_KEY", Config.RESELLER_ID, Config.RESELLER_ID, SharedPreferencesHelper.getSelectedLanguage().toLowerCase(Locale.ROOT))
                    .subscribeOn(Schedulers.io())
                    .subscribe(basicResellerDTO -> {
                        // Only a non-null result is written to preferences, but the value is
                        // posted either way.
                        if(basicResellerDTO != null) {
                            SharedPreferencesHelper.putResellerBasic(basicResellerDTO);
                        }
                        _reseller.postValue(basicResellerDTO);
                    }, (Throwable e) -> {
                        // A failed request posts null, so observers of reseller must treat null as
                        // the failure case.
                        _reseller.postValue(null);
                    }));
        }
    }

    public void resetPin(String email){
        ApiAuthInterface authApiInterface = AppController.getInstance().getAuthApiInterface();

        // Subscribes on io and observes on the main thread; true is posted only when the API
        // answers true.
        mCompositeDisposbale.add(authApiInterface.resetLoginPin("YOUR_API_KEY", Config.RESELLER_ID, email)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(success->{
            if(success){
                resetPinRequestMutable.postValue(true);
            }else{
                resetPinRequestMutable.postValue(false);
            }
        }, e->{
            // Network or parsing errors also collapse into false, so observers cannot tell a
            // rejected reset from a failed request.
            resetPinRequestMutable.postValue(false);
        }));
    }

    public void languageChange(){
        languagedChange.postValue(true);
    }

    public void showCableLogin(Boolean show){
        showCableOperatorLogin.postValue(show);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mCompositeDisposbale.clear();
    }
}
