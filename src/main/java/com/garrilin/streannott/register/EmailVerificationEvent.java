/*
 * Sends an email-verification request for a host and posts the outcome as a Type on the static
 * emailVerification event. The call runs on the io scheduler and is handled on the main thread.
 * The outcome is dropped whenever a user is logged in at that moment.
 */
package com.garrilin.streannott.register;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.CustomError;
import com.garrilin.streannott.util.SingleLiveEvent;
import com.garrilin.streannott.util.constants.ErrorCodes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class EmailVerificationEvent {

    /**
     * verifyEmail posts SUCCESS, ALREADY_VERIFIED or ERROR; it doesn't post IDLE.
     */
    public enum Type {
        SUCCESS, ALREADY_VERIFIED, ERROR, IDLE
    }

    public static SingleLiveEvent<Type> emailVerification = new SingleLiveEvent<>();

    public static void verifyEmail(String host) {
        AppController.getInstance().getAuthApiInterface()
                .verifyEmail("YOUR_ERS_HASH", host)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Checked when the result arrives, so a login that finished while the request
                    // was in flight also suppresses it.
                    if (AppController.isUserLoggedIn) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        emailVerification.postValue(Type.SUCCESS);
                    } else {
                        // A non-2xx body is converted into CustomError with Retrofit's converter.
                        // The already-verified code maps to ALREADY_VERIFIED, while any other
                        // code, a null result or a conversion exception maps to ERROR.
                        try {
                            Converter<ResponseBody, CustomError> errorConverter =
                                    AppController.getInstance().getApiInterfaceRetrofit().responseBodyConverter(
                                            CustomError.class, new Annotation[0]);
                            CustomError error = errorConverter.convert(response.errorBody());
                            if (error != null) {
                                if (error.getCode() == ErrorCodes.EMAIL_ALREADY_VERIFIED) {
                                    emailVerification.postValue(Type.ALREADY_VERIFIED);
                                } else {
                                    emailVerification.postValue(Type.ERROR);
                                }
                            } else {
                                emailVerification.postValue(Type.ERROR);
                            }
                        } catch (Exception ignored) {
                            emailVerification.postValue(Type.ERROR);
                        }
                    }
                }, throwable -> {
                    // Transport failures, such as no network, also end as ERROR unless a user is
                    // logged in.
                    if (AppController.isUserLoggedIn) {
                        return;
                    }
                    emailVerification.postValue(Type.ERROR);
                });
    }

}
