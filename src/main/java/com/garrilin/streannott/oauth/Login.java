/*
 * AsyncTask that turns a LoginRequest into a TokenResponse in the background and reports the
 * result to a TokenListener on the main thread. Depending on the request flags, it first resolves
 * the backend username, then checks the password and whether a PIN is required. Finally it obtains
 * a token through OAuth2Client with the password grant. Each failure becomes a TokenResponse
 * carrying a message key instead of a thrown error. doInBackground stores the request and username
 * in fields that onPostExecute reads later, so the task must run through execute, not by calling
 * the methods directly.
 */
package com.garrilin.streannott.oauth;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.garrilin.streannott.analytics.FacebookAnalytics;
import com.garrilin.streannott.analytics.KochavaAnalytics;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.login.CustomUsername;
import com.garrilin.streannott.model.login.LoginRequest;
import com.garrilin.streannott.model.login.Token;
import com.garrilin.streannott.model.login.TokenResponse;
import com.garrilin.streannott.model.misc.CheckPassResponse;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.UrlHandler;

import retrofit2.Call;
import retrofit2.Response;

public class Login extends AsyncTask<LoginRequest, Void, TokenResponse> {

    private static final String API_OTT_KEY = "YOUR_API_KEY";
    private static final String RESELLER_ID = Config.RESELLER_ID;
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    private TokenListener listener;
    private LoginRequest loginRequest;
    private String username;

    /**
     * The listener is called unconditionally in onPostExecute, so it must not be null.
     */
    public Login(TokenListener listener) {
        this.listener = listener;
    }

    protected TokenResponse doInBackground(LoginRequest... loginRequests) {

        // Only the first request is used. This runs outside the try, so an empty array throws
        // before any call is made.
        loginRequest = loginRequests[0];
        username = loginRequest.getUsername();
        String pin = loginRequest.getPin();
        String pass = loginRequest.getPassword();
        boolean checkUsername = loginRequest.isRequestUsername();
        boolean checkPass = loginRequest.isRequestPassoword();
        // Holds the username returned by the backend check. Later calls use it instead of the
        // typed name.
        String usernameBe;
        try {
            if (checkUsername) {
                Call<CustomUsername> checkUsernameCall = checkUsername(username);
                // execute() is a synchronous call, which is acceptable here because this runs on
                // the background thread.
                Response<CustomUsername> checkUsernameResponse = checkUsernameCall.execute();
                if (checkUsernameResponse.isSuccessful() && checkUsernameResponse.body() != null) {
                    usernameBe = checkUsernameResponse.body().getNewUsername();
                    // Status 4 is mapped to the "unconfirmed_email_token" key, and any other
                    // status continues the login.
                    if (checkUsernameResponse.body().getStatus() == 4) {
                        return new TokenResponse(null, "unconfirmed_email_token");
                    } else {
                        if (checkPass) {
                            Call<CheckPassResponse> call = checkPassword(usernameBe, pass);
                            Response<CheckPassResponse> response = call.execute();
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().isPassFound()) {
                                    // When a PIN is required but missing, the resolved username
                                    // and password are returned. tokenError can then hand them
                                    // back so the caller can retry with a PIN.
                                    if (ResellerProvider.requiresPin() && TextUtils.isEmpty(loginRequest.getPin())) {
                                        return new TokenResponse(null, "pin_not_found_error", usernameBe, pass);
                                    } else {
                                        return fetchClientToken(usernameBe, pass, pin);
                                    }
                                } else {
                                    return new TokenResponse(null, "pass_not_found_error");
                                }
                            } else {
                                return new TokenResponse(null, "misc_token_error");
                            }
                        } else {
                            return fetchClientToken(usernameBe, pass, pin);
                        }
                    }
                } else {
                    return new TokenResponse(null, "get_username_error");
                }
            } else {
                // With no username check the typed name is used directly. In that case any
                // password-check flag is ignored.
                return fetchClientToken(username, pass, pin);
            }
        } catch (Exception e) {
            // Any exception from the check calls, such as network or parse errors, ends in
            // "misc_token_error". fetchClientToken handles its own failures.
            Logger.logError("error getting token: ", e);
            return new TokenResponse(null, "misc_token_error");
        }
    }

    private Call<CheckPassResponse> checkPassword(String user, String pass) {

        return AppController.getInstance().getAuthApiInterface().checkPassword2(API_OTT_KEY, user, pass,
                RESELLER_ID);
    }

    private Call<CustomUsername> checkUsername(String username) {

        return AppController.getInstance().getAuthApiInterface().getUserUsername(API_OTT_KEY, RESELLER_ID, username);
    }

    /**
     * A new client is built for every attempt, combining the given credentials and PIN with the
     * class's client id, secret and base URL.
     */
    private TokenResponse fetchClientToken(String username, String password, String pin) {

        OAuth2Client client = new OAuth2Client(
                username,
                password,
                CLIENT_ID,
                CLIENT_SECRET,
                UrlHandler.getBaseUrl(),
                pin);
        return client.getAccessToken();
    }

    @Override
    protected void onPostExecute(TokenResponse tokenResponse) {

        // doInBackground returns a non-null TokenResponse on every path shown, including the ones
        // through fetchClientToken.
        Token token = tokenResponse.getToken();
        if (token != null) {
            listener.tokenResponse(token, tokenResponse.getUsernameBe(), loginRequest.isSocialRegister(), loginRequest);
            // Skip-login analytics run after the listener and use the typed username, not the
            // backend one.
            if (SharedPreferencesHelper.getLoggedWithSkip()) {
                KochavaAnalytics.sendRegistrationCompleteEvent(FacebookSdk.getApplicationContext(), SharedPreferencesHelper.getUserId(), username, "SkipLogin");
                FacebookAnalytics.logCompletedRegistrationEvent("SkipLogin");
            }
        } else if (TextUtils.isEmpty(tokenResponse.getMessage())) {
            listener.tokenError("misc_token_error", tokenResponse.getUsernameBe(), tokenResponse.getPassword());
        } else {
            listener.tokenError(tokenResponse.getMessage(), tokenResponse.getUsernameBe(), tokenResponse.getPassword());
        }
        super.onPostExecute(tokenResponse);
    }

    /**
     * tokenResponse receives the token together with the original request. tokenError receives a
     * message key plus any username and password that were carried along.
     */
    public interface TokenListener {
        void tokenResponse(Token token, String usernameBe, boolean isSocialRegister, LoginRequest loginRequest);

        void tokenError(String error, String usernameBe, String password);
    }
}
