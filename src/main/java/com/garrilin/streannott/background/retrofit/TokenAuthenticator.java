/*
 * OkHttp authenticator for the main API's OAuth token, read through UserDatabaseProvider's token
 * source and written through SharedPreferencesHelper. authenticate reads the token once before a
 * lock and once inside it. If both reads hold the same access token, it calls refreshToken
 * synchronously and retries with the new Bearer token; otherwise another thread has already
 * refreshed, and that token is reused. A missing refresh token, a rejected refresh or a
 * non-network error ends in null, so OkHttp stops retrying; the last two also log the user out.
 */
package com.garrilin.streannott.background.retrofit;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garrilin.streannott.model.login.Token;
import com.garrilin.streannott.oauth.OAuthUtils;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Authenticator that refreshes the OAuth token on http status 401 (Unauthorized).
 */
public class TokenAuthenticator implements Authenticator {
    @Override
    public Request authenticate(final Route route, final Response response) throws IOException {

        // take(1) with blockingFirst turns the token stream into one synchronous read, subscribed
        // on the io scheduler, because authenticate must return a request directly.
        Token tokenRef = UserDatabaseProvider.provideTokenDataSource().getToken().subscribeOn(Schedulers.io()).take(1).blockingFirst();
        synchronized (this) {
            Token token = UserDatabaseProvider.provideTokenDataSource().getToken().subscribeOn(Schedulers.io()).take(1).blockingFirst();
            boolean refreshAvailable = token != null && !TextUtils.isEmpty(token.getRefreshToken());
            if (refreshAvailable) {
                boolean compare = tokenRef.getAccessToken().equals(token.getAccessToken());

                if (compare) {
                    // refresh token
                    retrofit2.Response<Token> refreshTokenResponse = null;
                    try {
                        refreshTokenResponse = RetrofitManager.getInstance().getAuthApiInterface()
                                .refreshToken(OAuthUtils.getRefreshHeader(),
                                        tokenRef.getRefreshToken(),
                                        "services",
                                        Config.RESELLER_ID).blockingFirst();
                    } catch (Exception e) {
                        // Network failures return null without logging out, so a dropped
                        // connection keeps the session; other errors are reported to Crashlytics
                        // and end it.
                        if (e.getCause() instanceof IOException) {
                            //do nothing
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            SharedPreferencesHelper.logOut();
                        }
                        return null;
                    }
                    if (refreshTokenResponse != null && refreshTokenResponse.isSuccessful() && refreshTokenResponse.body() != null) {
                        Token refreshedToken = refreshTokenResponse.body();
                        // Expiry is kept on the elapsedRealtime clock, with the two values added
                        // as they are: at 1,000,000 with expires_in 3600 the stored value is
                        // 1,003,600.
                        long afterAddingLiveTime = SystemClock.elapsedRealtime() + refreshedToken.getExpires_in();
                        refreshedToken.setExpires_at(afterAddingLiveTime);

                        SharedPreferencesHelper.putToken(refreshedToken);
                        return recreateRequestWithToken(response, "Bearer " + refreshedToken.getAccessToken());
                    } else {
                        SharedPreferencesHelper.logOut();
                        return null;
                    }
                } else {
                    // The token changed while this thread waited for the lock, so it retries with
                    // that token instead of refreshing again.
                    return recreateRequestWithToken(response, "Bearer " + token.getAccessToken());
                }
            } else {
                return null;
            }
        }
    }

    /**
     * The caller passes the header value with the Bearer prefix already added.
     */
    private Request recreateRequestWithToken(Response response, String accessToken) {
        return response.request().newBuilder()
                .header("Authorization", accessToken)
                .build();
    }
}
