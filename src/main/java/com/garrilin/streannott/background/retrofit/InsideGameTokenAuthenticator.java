/*
 * OkHttp authenticator for the inside-game API. When a request is answered with an authentication
 * challenge, it gets or refreshes the game token and retries the request with it. The token lives
 * in SharedPreferencesHelper and is shared across threads. authenticate snapshots it before taking
 * the lock and rereads it inside, so a thread that waited while another refreshed can reuse the
 * newer token. Returning null makes OkHttp give up and deliver the failed response; a failed token
 * call also clears the stored token, so the next challenge logs in again from the saved
 * credentials.
 */
package com.garrilin.streannott.background.retrofit;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zalvomex.insidechat.model.Token;
import com.zalvomex.insidechat.task.AuthTask;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class InsideGameTokenAuthenticator implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // Read before the lock: if this no longer matches the token read inside, another thread
        // refreshed in between.
        Token prevToken = SharedPreferencesHelper.getInsideGameToken();

        synchronized (this) {
            Token refreshedToken = SharedPreferencesHelper.getInsideGameToken();
            boolean refreshAvailable = refreshedToken != null && !TextUtils.isEmpty(refreshedToken.getRefreshToken());
            if (refreshAvailable) {
                return refreshTokenRequest(prevToken, refreshedToken, response);
            } else {
                return getTokenRequest(response);
            }
        }
    }

    /**
     * Refreshes only when the stored token is still the one this thread saw and it was not stamped
     * within the last 1000 ms of uptime; a lastUpdatedX of 0 always allows a refresh. Example:
     * stamped at uptime 50000, a challenge at 50400 skips the refresh and retries with the stored
     * token, while one at 51200 refreshes. With tokenRef null the comparison fails and the stored
     * token is reused.
     */
    private Request refreshTokenRequest(Token tokenRef, Token token, Response response) throws IOException {
        boolean compare = tokenRef != null && tokenRef.getAccessToken().equals(token.getAccessToken());
        if (compare && (tokenRef.getLastUpdatedX() == 0 || SystemClock.uptimeMillis() - tokenRef.getLastUpdatedX() > 1000)) {
            // refresh token
            retrofit2.Response<Token> refreshTokenResponse;
            try {
                refreshTokenResponse =
                        RetrofitManager.getInstance().getApiAuthInsideGameInterface().refreshToken(
                                AuthTask.getBasicAuthHeader(),
                                tokenRef.getRefreshToken(),
                                SharedPreferencesHelper.getUsername(),
                                SharedPreferencesHelper.getPassword(),
                                Config.RESELLER_ID).blockingFirst();
            } catch (Exception e) {
                // An IOException cause is rethrown so OkHttp reports a network failure; any other
                // error abandons the retry.
                if (e.getCause() instanceof IOException) throw (IOException) e.getCause();
                return null;
            }
            if (refreshTokenResponse.isSuccessful() && refreshTokenResponse.body() != null) {
                Token newToken = refreshTokenResponse.body();
                // Stamps the token with uptime so the 1000 ms guard above can measure how fresh it
                // is.
                newToken.setLastUpdatedX(SystemClock.uptimeMillis());
                SharedPreferencesHelper.putInsideGameAccessToken(newToken);
                // The raw access token, with no Bearer prefix, becomes the Authorization header.
                return recreateRequestWithToken(response, newToken.getAccessToken());
            } else {
                SharedPreferencesHelper.putInsideGameAccessToken(null);
                return null;
            }
        } else {
            return recreateRequestWithToken(response, token.getAccessToken());
        }
    }

    /**
     * Used when no refresh token is stored: it logs in again with the saved username and password
     * and stores the result the same way a refresh does.
     */
    private Request getTokenRequest(Response response) throws IOException {
        // get token
        retrofit2.Response<Token> tokenResponse;
        try {
            tokenResponse =
                    RetrofitManager.getInstance().getApiAuthInsideGameInterface().getToken(
                            AuthTask.getBasicAuthHeader(),
                            SharedPreferencesHelper.getUsername(),
                            SharedPreferencesHelper.getPassword(),
                            Config.RESELLER_ID).blockingFirst();
        } catch (Exception e) {
            if (e.getCause() instanceof IOException) throw (IOException) e.getCause();
            return null;
        }
        if (tokenResponse.isSuccessful() && tokenResponse.body() != null) {
            Token newToken = tokenResponse.body();
            newToken.setLastUpdatedX(SystemClock.uptimeMillis());
            SharedPreferencesHelper.putInsideGameAccessToken(newToken);
            return recreateRequestWithToken(response, newToken.getAccessToken());
        } else {
            SharedPreferencesHelper.putInsideGameAccessToken(null);
            return null;
        }
    }

    /**
     * Copies the failed request and replaces only its Authorization header.
     */
    private Request recreateRequestWithToken(Response response, String accessToken) {
        return response.request().newBuilder()
                .header("Authorization", accessToken)
                .build();
    }
}
