/*
 * Backs the PIN sheet with two flows that end either with the PIN on pinState or with a PinErrors
 * value on pinErrorState. The three-argument submitPinForm checks a PIN for an existing account.
 * It takes the email and id from the caller or, when no email is given, from the signed-in user
 * fetched with the stored access token. The four-argument submitPinForm validates the fields
 * first. It then either registers a cable-operator account through the auth API and checks the PIN
 * against it, or accepts the PIN for email login. The cable-operator path needs updateToolboxUser
 * to have set the operator user first.
 */
package com.garrilin.streannott.view_models;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.analytics.FacebookAnalytics;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.analytics.KochavaAnalytics;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiAuthInterface;
import com.garrilin.streannott.cableoperator.model.ToolboxCableOperator;
import com.garrilin.streannott.cableoperator.model.ToolboxUserDTO;
import com.garrilin.streannott.cableoperator.model.ToolboxUserInfo;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.register.RegisterValidator;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.SingleLiveEvent;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

public class PinSheetViewModel extends ViewModel {

    /**
     * NONE is the only value that lets the four-argument submitPinForm continue past validation;
     * MISSING_USER marks a failed user lookup and UNKOWN an unexpected failure.
     */
    public enum PinErrors {INVALID, MISMATCH, EMAIL, EMAIL_AND_PIN, UNKOWN, MISSING_USER, NONE};
    private boolean firstLogin = false;

    public PinSheetViewModel(){}

    public PinSheetViewModel(boolean firstLogin){
        this.firstLogin = firstLogin;
    }

    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    MutableLiveData<ToolboxUserDTO> _toolboxUser = new MutableLiveData<>();
    public LiveData<ToolboxUserDTO> toolboxUser = _toolboxUser;

    MutableLiveData<UserDTO> _user = new MutableLiveData<>();
    public LiveData<UserDTO> user = _user;

    MutableLiveData<String> pinMutable = new MutableLiveData<>();
    public LiveData<String> pinState = pinMutable;

    SingleLiveEvent<PinErrors> pinErrorMutable = new SingleLiveEvent<>();
    public LiveData<PinErrors> pinErrorState = pinErrorMutable;

    /**
     * Set to true once a submission passes validation and back to false when it finishes,
     * successful or not.
     */
    SingleLiveEvent<Boolean> _isLoading = new SingleLiveEvent<>();
    public LiveData<Boolean> isLoading = _isLoading;

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }

    /**
     * If the resolved user has an empty id, takeWhile completes the chain without emitting, so
     * neither the PIN nor MISMATCH is posted. In the lookup case, getUserData has already posted
     * MISSING_USER. Only the first listed email is sent to the PIN check.
     */
    public void submitPinForm(String emailFromEmailFragment, String pin, String userId){
        compositeDisposable.add(checkUserData(emailFromEmailFragment, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .takeWhile(val->!TextUtils.isEmpty(val.getId()))
                .flatMap(userDto->doesPinMatch(pin, userDto.getEmails().get(0), userDto.getId()).toObservable())
                .subscribe((match)->{
                    // A match posts the checked PIN to pinState; an error anywhere in the chain
                    // becomes UNKOWN.
                    if(match){
                        pinMutable.postValue(pin);
                    }else{
                        pinErrorMutable.postValue(PinErrors.MISMATCH);
                    }
                }, e->{
                    pinErrorMutable.postValue(PinErrors.UNKOWN);
                }));
    }

    private Observable<UserDTO> checkUserData(String emailFromEmailFragment, String userId){
        return Observable.just("")
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .flatMap(s->{
                    if(TextUtils.isEmpty(emailFromEmailFragment)){
                        return getUserData();
                    }else{
                        UserDTO userDto = new UserDTO();
                        userDto.setEmails(Collections.singletonList(emailFromEmailFragment));
                        userDto.setId(userId);
                        return Observable.just(userDto);
                    }
                });
    }

    private Observable<UserDTO> getUserData(){
        return AppController.getInstance().getApiInterface().getUserResponse(SharedPreferencesHelper.getFullAccessToken(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(userResponse->{
                    // A response without a body, like a failed request, posts MISSING_USER and
                    // continues with a new UserDTO instead of failing the stream.
                    if(userResponse.body() != null){
                        return Observable.just(userResponse.body());
                    }
                    pinErrorMutable.postValue(PinErrors.MISSING_USER);
                    return Observable.just(new UserDTO());
                })
                .onErrorReturn( e -> {
                    pinErrorMutable.postValue(PinErrors.MISSING_USER);
                    return new UserDTO();
                });
    }

    /**
     * validateFields posts validation errors itself, then takeWhile ends the stream, so only a
     * NONE result reaches the flatMap and the loading flag. Example: a valid PIN with showEmail
     * false skips the email check and proceeds.
     */
    public void submitPinForm(String email, String pin, boolean showEmail, boolean isCableOperatorAccount) {
        compositeDisposable.add(validateFields(email, pin, showEmail)
                .toObservable()
                .takeWhile(pinError -> (pinError == PinErrors.NONE))
                .flatMap(pinError -> {
                    _isLoading.postValue(true);
                    if (isCableOperatorAccount) {
                        return setPinForCableOperator(email, pin).toObservable();
                    } else {
                        return setPinForEmailLogin(pin, email).toObservable();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pinMatch -> {
                    if (pinMatch) {
                        // Registration analytics are sent only for a cable-operator submission
                        // whose toolbox user is flagged as first login and whose registered user
                        // has already reached user.
                        if (toolboxUser != null && toolboxUser.getValue() != null && toolboxUser.getValue().isFirstLogin() && user != null && user.getValue() != null && isCableOperatorAccount) {
                            UserDTO userDTO = user.getValue();

                            // isCableOperatorAccount is true inside this branch, so the label is
                            // CableOperator.
                            String signUpPlatform = isCableOperatorAccount ? "CableOperator" : "Email";

                            FirebaseAnalyticsBundleBuilder builder = new FirebaseAnalyticsBundleBuilder();
                            builder.sendSegmentRegisterEvent(this.user.getValue());

                            KochavaAnalytics.sendRegistrationCompleteEvent(AppController.getInstance(), userDTO.getId(), userDTO.getUsername(), signUpPlatform);

                            FacebookAnalytics.logCompletedRegistrationEvent(signUpPlatform);
                        }
                        // The PIN is published whether or not analytics ran.
                        pinMutable.postValue(pin);
                    } else {
                        pinErrorMutable.postValue(PinErrors.MISMATCH);
                    }
                    _isLoading.postValue(false);
                }, e -> {
                    // Any failure, including a failed registration, posts UNKOWN, clears user and
                    // turns the loading flag off.
                    pinErrorMutable.postValue(PinErrors.UNKOWN);
                    _user.postValue(null);
                    _isLoading.postValue(false);
                }));
    }

    /**
     * Runs on the main thread and both posts the error and emits it, so the caller can filter on
     * the returned value while the UI already sees the error. Example: an invalid PIN with a valid
     * email gives INVALID, and both invalid gives EMAIL_AND_PIN. With isEmail false the email is
     * never checked.
     */
    public Single<PinErrors> validateFields(String email, String pin, boolean isEmail){
        return Single.just("")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(s->{
                    boolean pinValid = RegisterValidator.validatePin(pin);
                    boolean emailValid = true;
                    if(isEmail && !RegisterValidator.validateEmail(email)){
                        emailValid = false;
                    }
                    boolean finalEmailValid = emailValid;
                    return  Single.create((SingleOnSubscribe<PinErrors>) emitter -> {
                            if(pinValid && finalEmailValid){
                                emitter.onSuccess(PinErrors.NONE);
                            }else if(!pinValid && !finalEmailValid){
                                pinErrorMutable.postValue(PinErrors.EMAIL_AND_PIN);
                                emitter.onSuccess(PinErrors.EMAIL_AND_PIN);
                            }else if(!pinValid){
                                pinErrorMutable.postValue(PinErrors.INVALID);
                                emitter.onSuccess(PinErrors.INVALID);
                            }else if(!finalEmailValid){
                                pinErrorMutable.postValue(PinErrors.EMAIL);
                                emitter.onSuccess(PinErrors.EMAIL);
                            }else{
                                emitter.onSuccess(PinErrors.UNKOWN);
                            }
                    });

                })
                .onErrorReturn(e->{
                    return PinErrors.UNKOWN;
                });
    }

    public Single<Boolean> setPinForCableOperator(String email, String pin){
        // The operator user is read synchronously at call time, so updateToolboxUser must have set
        // it beforehand.
        ToolboxUserDTO toolboxUser = _toolboxUser.getValue();
        ApiAuthInterface authApiInterface = AppController.getInstance().getAuthApiInterface();
        ToolboxUserInfo toolboxUserInfo = new ToolboxUserInfo();
        // The request body carries the subscriber id as username, the toolbox id in both
        // external-id fields, the entered email, and the country and provider descriptions. The
        // token and provider code are sent as separate arguments.
        toolboxUserInfo.setResellerId(Config.RESELLER_ID);
        toolboxUserInfo.setUsername(toolboxUser.getSubscriberId());
        toolboxUserInfo.setExternalToolboxId(toolboxUser.getId());

        toolboxUserInfo.setEmails(Collections.singletonList(email));

        ToolboxCableOperator toolboxCableOperator = new ToolboxCableOperator();
        toolboxCableOperator.setExternalUserId(toolboxUser.getId());
        toolboxCableOperator.setCountry(toolboxUser.getCountry().getDescription());
        toolboxCableOperator.setName(toolboxUser.getIdp().description);

        toolboxUserInfo.setCableOperatorInfos(Collections.singletonList(toolboxCableOperator));

        return authApiInterface.registerUserWithToolbox("YOUR_API_KEY", toolboxUserInfo, toolboxUser.getTokenX(), Config.RESELLER_ID, toolboxUser.getIdp().code)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(userDTO->{
                    // The registered user is tagged with the entered email and posted to user
                    // before the PIN is checked against that account's id.
                    userDTO.setToolboxEmailX(email);
                    _user.postValue(userDTO);
                    return Single.just(userDTO);
                })
                .flatMap((userDto)->doesPinMatch(pin, email, userDto.getId()));
    }

    /**
     * Emits true on the io scheduler without contacting a server, so after validation the
     * email-login path goes straight to pinState.
     */
    public Single<Boolean> setPinForEmailLogin(String pin, String email){
        return Single.just(pin)
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .flatMap(s->{
                    boolean doesMatch = true;
                    return Single.just(doesMatch);
                });
    }

    /**
     * Returns the server's verdict for this PIN, account id and email, observed on io.
     */
    public Single<Boolean> doesPinMatch(String pin, String email, String id){
        return AppController.getInstance().getApiBasicInterface().checkPin("YOUR_API_KEY", Config.RESELLER_ID, pin, id, email)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public void updateToolboxUser(ToolboxUserDTO toolboxUserDTO){
        // setValue, so this must be called on the main thread; getToolboxUser then returns the
        // same object.
        _toolboxUser.setValue(toolboxUserDTO);
    }

    public ToolboxUserDTO getToolboxUser(){
        return toolboxUser.getValue();
    }

    /**
     * Ignores modelClass and always builds a PinSheetViewModel, passing createEmail as the
     * firstLogin argument.
     */
    public static class Factory implements ViewModelProvider.Factory{

        boolean createEmail;

        public Factory(boolean createEmail){
            this.createEmail = createEmail;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new PinSheetViewModel(createEmail);
        }
    }
}
