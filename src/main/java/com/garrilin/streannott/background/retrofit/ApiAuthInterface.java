/*
 * Retrofit service declaring the account endpoints: password and pin checks, OAuth password login
 * and refresh, registration including social and Toolbox sign-in, email confirmation and password
 * recovery. Every method takes its Authorization header from the caller. The return type picks how
 * a call is consumed: Call for direct execute or enqueue, Observable or Single for RxJava chains.
 * Wrapping a body in Response, as refreshToken and registerUser do, lets callers read the HTTP
 * status instead of receiving non-2xx replies as errors; TokenAuthenticator relies on this when it
 * checks isSuccessful.
 */
package com.garrilin.streannott.background.retrofit;

import com.google.gson.JsonObject;
import com.garrilin.streannott.cableoperator.model.ToolboxUserInfo;
import com.garrilin.streannott.model.login.CustomUsername;
import com.garrilin.streannott.model.login.Token;
import com.garrilin.streannott.model.misc.CheckPassResponse;
import com.garrilin.streannott.model.post.RegisterUser;
import com.garrilin.streannott.model.user.ForgotPassResponse;
import com.garrilin.streannott.model.user.UserDTO;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiAuthInterface {

    @FormUrlEncoded
    @POST("services/public/check-password")
    Observable<CheckPassResponse> checkPassword(@Header("Authorization") String authHeader, @Query("username") String username,
                                                @Field("password") String newPassword, @Query("r") String resellerId);

    /**
     * Same endpoint as checkPassword, returned as a Call for callers outside RxJava.
     */
    @FormUrlEncoded
    @POST("services/public/check-password")
    Call<CheckPassResponse> checkPassword2(@Header("Authorization") String authHeader, @Query("username") String username,
                                           @Field("password") String newPassword, @Query("r") String resellerId);

    /**
     * The timeout values go out as plain request headers, which OkHttp itself does not interpret.
     * The refresh grant is fixed in the path, so only the token, scope and reseller are form
     * fields.
     */
    @FormUrlEncoded
    @Headers({"CONNECT_TIMEOUT:10000",
            "WRITE_TIMEOUT:10000",
            "READ_TIMEOUT:10000"})
    @POST("oauth/token?grant_type=refresh_token")
    Observable<Response<Token>> refreshToken(@Header("Authorization") String authHeader, @Field("refresh_token") String refreshToken, @Field("scope") String scope, @Field("reseller_id") String resellerId);

    @POST("services/public/forgot-pin")
    Single<Boolean> resetLoginPin(@Header("Authorization") String authHeader, @Query("resellerId") String resellerId, @Query("username") String email);

    @FormUrlEncoded
    @POST("services/public/confirm-registration")
    Single<Response<UserDTO>> verifyEmail(@Header("Authorization") String authHeader, @Field("token") String token);

    @GET("services/public/resend-confirmation/{userId}")
    Single<UserDTO> resendEmailConfirmation(@Header("Authorization") String authHeader, @Path("userId") String userId);

    /**
     * createTmpUsername and sendConfirmMail are sent as literal true or false query values.
     */
    @POST("services/public/register")
    Single<Response<UserDTO>> registerUser(@Header("Authorization") String authHeader, @Body RegisterUser registerUserObject, @Query("createTmpUsername") boolean createTmpUsername, @Query("country_code") String countryCode, @Query("sendConfirmMail") boolean sendConfirmMail);

    @POST("services/public/social/twitter")
    Call<UserDTO> registerUserWithTwitter(@Header("Authorization") String authHeader, @Body RegisterUser user, @Query("country_code") String countryCode);

    @POST("services/public/social/facebook")
    Call<UserDTO> registerUserWithFacebook(@Header("Authorization") String authHeader, @Body RegisterUser user, @Query("country_code") String countryCode);

    @POST("services/public/social/google")
    Call<UserDTO> registerUserWithGoogle(@Header("Authorization") String authHeader, @Body RegisterUser user, @Query("country_code") String countryCode);

    @POST("services/public/social/instagram")
    Call<UserDTO> registerUserWithInstagram(@Header("Authorization") String authHeader, @Body RegisterUser user, @Query("country_code") String countryCode);

    @FormUrlEncoded
    @POST("services/public/login-code")
    Call<JsonObject> loginWithCode(@Header("Authorization") String authHeader, @Field("code") String code);

    @POST("services/public/get-username-onregister")
    Call<CustomUsername> getUserUsername(@Header("Authorization") String authHeader, @Query("resellerId") String resellerId, @Query("username") String userId);
    
    /**
     * Resource-owner password grant: the grant type, scope and client id are fixed in the path,
     * while the credentials and pin go as form fields.
     */
    @FormUrlEncoded
    @POST("oauth/token?grant_type=password&scope=services&client_id=android_ott_application")
    Call<Token> login(@Header("Authorization") String authHeader, @Field("username") String username, @Field("password") String password, @Field("reseller_id") String resellerId, @Field("pin") String pin);

    @FormUrlEncoded
    @POST("services/public/forgot-password-v2")
    Call<ForgotPassResponse> forgotPassword(@Header("Authorization") String authHeader, @Field("email") String email, @Field("username") String userName, @Field("resellerId") String resellerId);

    /**
     * Unlike the other social sign-ins, this sends the Toolbox user object as the JSON body and
     * passes the token, reseller and provider in the query.
     */
    @POST("services/public/social/toolbox")
    Single<UserDTO> registerUserWithToolbox(@Header("Authorization") String authHeader, @Body ToolboxUserInfo toolboxUser, @Query("toolbox_token") String toolboxToken, @Query("r") String resellerId, @Query("identity_provider") String cableOperator);

}
