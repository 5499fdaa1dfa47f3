/*
 * One call: fields lists the user fields to return, and the access token goes as a query parameter
 * rather than a header.
 */
package com.garrilin.streannott.background.retrofit;

import com.garrilin.streannott.model.instagram.InstagramUserResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The Instagram Graph API (RetrofitManager.getInstagramApiInterface()).
 */
public interface ApiInterfaceInstagram {

    @GET("me")
    Call<InstagramUserResponse> getUser(@Query("fields") String fields, @Query("access_token") String accessToken);
}
