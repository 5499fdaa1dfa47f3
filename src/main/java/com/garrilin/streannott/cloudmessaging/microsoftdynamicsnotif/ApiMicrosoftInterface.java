/*
 * Declares the single Retrofit POST endpoint used for device registration.
 */
package com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif;

import com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model.MicrosoftDeviceInfo;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiMicrosoftInterface {

    @POST
    Single<ResponseBody> connectMicrosoftDynamics(@Url String url, @Body MicrosoftDeviceInfo microsoftDeviceInfo);

}
