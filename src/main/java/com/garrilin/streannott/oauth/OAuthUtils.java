/*
 * Static helpers for building Basic and Bearer authorization headers and for running the
 * password-grant token request. getAccessToken sends a Basic header built from the config's client
 * id and secret, along with the user's credentials, the reseller id and the PIN. On success it
 * stores an absolute expiry time on the token. Every path returns a non-null TokenResponse whose
 * backend username is set to the config's username, with failures mapped to message keys.
 */
package com.garrilin.streannott.oauth;

import android.util.Base64;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.login.Token;
import com.garrilin.streannott.model.login.TokenResponse;
import com.garrilin.streannott.util.Config;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

public class OAuthUtils {

    private static final String SCOPE = "services";

    private static final String RESELLER_ID = Config.RESELLER_ID;
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    public static TokenResponse getAccessToken(OAuth2Config config) {
        String basicAuthHeader = getBasicAuthHeader(config.getClientId(), config.getClientSecret());
        try {
            Call<Token> call = AppController.getInstance().getAuthApiInterface().login(basicAuthHeader, config.getUsername(), config.getPassword(),
                    RESELLER_ID,
                    config.getPin());
            Response<Token> response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                // expires_in is in seconds and is converted to an absolute time in milliseconds.
                // For example, expires_in 3600 at time T gives expires_at T + 3,600,000.
                long expiresIn = response.body().getExpires_in();
                long currentTime = System.currentTimeMillis();
                response.body().setExpires_at(currentTime + expiresIn * 1000);
                TokenResponse tokenResponse = new TokenResponse(response.body(), null);
                tokenResponse.setUsernameBe(config.getUsername());
                return tokenResponse;
            } else {
                int code = response.code();
                TokenResponse tokenResponse;
                // Only HTTP 400 becomes "invalid_credentials". Other failures, such as 401 or 500,
                // and a success with an empty body all become "misc_token_error".
                if (code == 400) {
                    tokenResponse = new TokenResponse(null, "invalid_credentials");
                } else {
                    tokenResponse = new TokenResponse(null, "misc_token_error");
                }
                tokenResponse.setUsernameBe(config.getUsername());
                return tokenResponse;
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            TokenResponse tokenResponse = new TokenResponse(null, "timeout_token_error");
            tokenResponse.setUsernameBe(config.getUsername());
            return tokenResponse;
        } catch (Exception e) {
            e.printStackTrace();
            TokenResponse tokenResponse = new TokenResponse(null, "misc_token_error");
            tokenResponse.setUsernameBe(config.getUsername());
            return tokenResponse;
        }
    }

    public static String getAuthHeaderForToken(Token token) {
        // Reads the access token directly, so a null token throws NullPointerException.
        return "Bearer " + token.getAccessToken();
    }

    public static String getBasicAuthHeader(String clientId, String clientSecret) {
        return "Basic " + encodeCredentials(clientId, clientSecret);
    }

    /**
     * Uses this class's own client id and secret instead of values from a config.
     */
    public static String getRefreshHeader() {
        return "Basic " + encodeCredentials(CLIENT_ID, CLIENT_SECRET);
    }

    /**
     * Joins the two values with ":" and Base64-encodes them with NO_WRAP, so no line break ends up
     * in the header. For example, "a" and "b" give "a:b" and then "YTpi". Null values are
     * concatenated as the text "null".
     */
    public static String encodeCredentials(String userName, String password) {
        String credentials = userName + ":" + password;
        byte[] data = credentials.getBytes();
        byte[] base64 = Base64.encode(data, Base64.NO_WRAP);
        return new String(base64);
    }
}
