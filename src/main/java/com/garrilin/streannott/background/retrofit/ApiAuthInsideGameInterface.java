/*
 * Declares the password-grant and refresh-grant token calls as Retrofit form posts. Each returns
 * the raw Response, so callers can check the HTTP status before reading the Token body. The grant
 * type is fixed in the path's query string, and the caller's values go as form fields next to the
 * Authorization header.
 */
package com.garrilin.streannott.background.retrofit;

import com.zalvomex.insidechat.model.Token;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Token endpoints of the inside-game server (UrlPaths.INSIDE_GAME_BASE). The header is
 * AuthTask.getBasicAuthHeader().
 */
public interface ApiAuthInsideGameInterface {

    @FormUrlEncoded
    @POST("oauth/token?grant_type=password")
    Observable<Response<Token>> getToken(@Header("Authorization") String authHeader, @Field("username") String username,
                                         @Field("password") String password, @Field("client_id") String clientId);

    /**
     * The refresh grant still sends username, password and client id next to the refresh token.
     */
    @FormUrlEncoded
    @POST("oauth/token?grant_type=refresh_token")
    Observable<Response<Token>> refreshToken(@Header("Authorization") String authHeader, @Field("refresh_token") String refreshToken,
                                             @Field("username") String username, @Field("password") String password,
                                             @Field("client_id") String clientId);
}
