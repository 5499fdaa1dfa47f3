/*
 * Retrofit service for general app endpoints: campaign polling, reseller info, set-top box listing
 * and saving, server time, external and referral registration, inside-ad impressions,
 * cable-operator lookups, inside-live categories and pin checks. Several endpoints are declared
 * twice with the same path and parameters but a different return type. This lets the same request
 * be made either as a Call or as an RxJava stream. Not every method sends an Authorization header:
 * the campaign polls and the inside-live category lookup go out without one.
 */
package com.garrilin.streannott.background.retrofit;

import com.google.gson.JsonObject;
import com.garrilin.streannott.cableoperator.model.CableOperatorDTO;
import com.garrilin.streannott.cableoperator.model.CableOperatorRedirectDTO;
import com.garrilin.streannott.cableoperator.model.ToolboxUserDTO;
import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.campaign.model.Campaign;
import com.garrilin.streannott.model.ServerTime;
import com.garrilin.streannott.model.SettopboxDevicesDTO;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.user.UserDTO;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiBasicInterface {

    /**
     * Sends the viewer context as form fields. timestamp is a boxed Long, so Retrofit leaves it
     * out of the body when null, while gender and dateOfBirth are primitives and are always sent.
     */
    @FormUrlEncoded
    @POST("services/public/campaign-poll")
    Observable<Campaign> getCampaign(@Field("dataType") String dataType, @Field("dataId") String dataId, @Field("screen") String screen, @Field("userId") String userId, @Field("resellerId") String resellerId, @Field("timestamp") Long timestamp, @Field("os") String os, @Field("country_code") String countryCode, @Field("gender") int gender, @Field("dateOfBirth") long dateOfBirth);

    /**
     * Call twin of getCampaign with identical fields.
     */
    @FormUrlEncoded
    @POST("services/public/campaign-poll")
    Call<Campaign> getActiveCampaign(@Field("dataType") String dataType, @Field("dataId") String dataId, @Field("screen") String screen, @Field("userId") String userId, @Field("resellerId") String resellerId, @Field("timestamp") Long timestamp, @Field("os") String os, @Field("country_code") String countryCode, @Field("gender") int gender, @Field("dateOfBirth") long dateOfBirth);


    /**
     * The Flowable emits the parsed JSON object. The -tvn variant below has the same signature and
     * differs only in path.
     */
    @FormUrlEncoded
    @POST("services/public/provided-password-without-reset")
    Flowable<JsonObject> getProvidedPassword(@Header("Authorization") String authHeader, @Field("username") String username, @Field("password")  String password);


    @FormUrlEncoded
    @POST("services/public/provided-password-without-reset-tvn")
    Flowable<JsonObject> getProvidedPasswordTvn(@Header("Authorization") String authHeader, @Field("username") String username, @Field("password")  String password);


    /**
     * resellerId fills the path while r and ln go to the query. The Single variant below hits the
     * same URL.
     */
    @GET("services/v3/external/reseller-basic-info/{resellerId}")
    Call<BasicResellerDTO> getResellerBasic(@Header("Authorization") String authHeader, @Path("resellerId") String resellerId, @Query("r") String r, @Query("ln") String ln);


    @GET("services/v3/external/reseller-basic-info/{resellerId}")
    Single<BasicResellerDTO> getResellerBasicSingle(@Header("Authorization") String authHeader, @Path("resellerId") String resellerId, @Query("r") String r, @Query("ln") String ln);


    /**
     * GET and POST share this path; saving a box by name also answers with a device list.
     */
    @GET("services/public/settopbox")
    Call<List<SettopboxDevicesDTO>> getSTBs(@Header("Authorization") String authHeader);

    @FormUrlEncoded
    @POST("services/public/settopbox")
    Call<List<SettopboxDevicesDTO>> saveSTB(@Header("Authorization") String authHeader, @Field("name") String name);

    @GET("services/public/get-server-time")
    Call<ServerTime> getServerTime(@Header("Authorization") String authHeader);


    @FormUrlEncoded
    @POST("services/public/register-external-api")
    Call<UserDTO> getUserConnectOn(@Header("Authorization") String authHeader, @Field("username") String username, @Field("name") String name, @Field("email") String email, @Field("resellerId") String resellerId, @Field("externalApiToken") String externalApiToken);

    @FormUrlEncoded
    @POST("services/public/register/event-share")
    Call<UserDTO> getUserForReferrer(@Header("Authorization") String authHeader,
                                     @Field("name") String name, @Field("email") String email,
                                     @Field("password") String password,
                                     @Field("resellerId") String resellerId);


    /**
     * Records one ad impression: the ad id goes in the path and the user id in the form body.
     */
    @FormUrlEncoded
    @POST("services/public/inside-ad/impression/{insideAdId}")
    Call<InsideAd> putInsideAdImpression(@Header("Authorization") String authHeader, @Path("insideAdId") String adId, @Field("userId") String userId);

    @GET("services/public/get_toolbox_user")
    Single<ToolboxUserDTO> getToolboxUser(@Header("Authorization") String authHeader, @Query("toolbox_user_token") String token);

    @GET("services/public/get_toolbox_redirect")
    Single<CableOperatorRedirectDTO> getCableOperatorRedirect(@Header("Authorization") String authHeader, @Query("identity_provider") String cableOperatorProviderId, @Query("r") String r);

    @GET("services/public/get_providers?")
    Single<CableOperatorDTO> getCableProviders(@Header("Authorization") String authHeader, @Query("country_code") String countryCode, @Query("r") String resellerId);

    /**
     * Takes only the reseller id in the path and sends no Authorization header.
     */
    @GET("services/public/category/type/inside-live/reseller/{id}")
    Call<List<Category>> getInsideLiveCategory(@Path("id") String id);

    /**
     * Pin, user id and email all travel in the query string of a POST with no body; the Single
     * yields the server's boolean answer.
     */
    @POST("services/public/check-pin")
    Single<Boolean> checkPin(@Header("Authorization") String authHeader, @Query("r") String resellerId, @Query("pin") String pin, @Query("userId") String userId, @Query("email") String email);
}
