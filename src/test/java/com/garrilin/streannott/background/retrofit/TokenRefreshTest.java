/*
 * Tests against the hosted backend that a stale access token either recovers or ends the session.
 * staleToken signs in through the form, overwrites the access token with "stale" and, on request,
 * the refresh token with "unknown", then writes the token to shared preferences. getUser then
 * makes a blocking call with whatever full access token is stored there. The first two tests
 * differ only in whether the refresh token stays valid. The third signs in normally and checks
 * that the inside-game API ends up with its own stored token.
 */
package com.garrilin.streannott.background.retrofit;

import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.model.login.Token;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Job 13: a 401 refreshes the token and retries the call; a refused refresh logs out; the inside-game API signs itself in. */
public class TokenRefreshTest extends HostedTest {

    /** Signs in, then leaves a stale access token (and the given refresh token) stored. */
    private static Token staleToken(boolean keepRefreshToken) {
        SignedIn.signInThroughForm("demo@streannott.test", "Demo1234", AccountProfileChooserActivity.class);
        // The token is read from the user database, changed in memory and then put into shared
        // preferences, which is where getUser takes its token from.
        Token token = UserDatabaseProvider.provideTokenDataSource().getToken().blockingFirst();
        token.setAccessToken("stale");
        if (!keepRefreshToken) {
            // A refresh token the backend does not know makes the refresh request fail.
            token.setRefreshToken("unknown");
        }
        SharedPreferencesHelper.putToken(token);
        return token;
    }

    private static UserDTO getUser() {
        // blockingFirst rethrows a failed call as a RuntimeException, which aRefusedRefreshLogsOut
        // catches.
        return RetrofitManager.getInstance().getMainApiInterface().getUser(SharedPreferencesHelper.getFullAccessToken(), true).blockingFirst();
    }

    @Test
    public void a401RefreshesTheTokenAndRetries() {
        Token stale = staleToken(true);

        // The call can only succeed if the 401 caused by "stale" led to a refresh and a retry with
        // the new token.
        assertEquals("demo@streannott.test", getUser().getEmails().get(0));
        assertNotEquals("stale", SharedPreferencesHelper.getAccessToken());
        // A different refresh token in the database shows that the refresh response was stored.
        assertNotEquals(stale.getRefreshToken(), UserDatabaseProvider.provideTokenDataSource().getToken().blockingFirst().getRefreshToken());
    }

    @Test
    public void aRefusedRefreshLogsOut() {
        staleToken(false);
        try {
            getUser();
            fail("the call went through with a stale token");
        } catch (RuntimeException expected) {
            // HTTP 401: the authenticator gave up.
        }
        // An empty user id shows that the failed refresh cleared the signed-in session.
        assertTrue(android.text.TextUtils.isEmpty(SharedPreferencesHelper.getUserId()));
    }

    @Test
    public void theInsideGameApiGetsItsOwnTokenOnA401() {
        SignedIn.signInThroughForm("demo@streannott.test", "Demo1234", AccountProfileChooserActivity.class);

        // Success with the "none" game id shows the inside-game call got past its 401 by fetching
        // its own token.
        assertTrue(RetrofitManager.getInstance().getInsideGameApiInterface().getNextGame("none").blockingFirst().isSuccessful());
        assertNotNull(SharedPreferencesHelper.getInsideGameToken());
    }
}
