/*
 * Checks LoginRequest's flags and type names for email, auto and cable sign-ins, and the Basic
 * header OAuthUtils builds from a client id and secret, without starting any screen.
 */
package com.garrilin.streannott.login;

import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.model.login.LoginRequest;
import com.garrilin.streannott.oauth.OAuthUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules under a sign-in: what each login type asks the backend for, and the client header. */
public class LoginRulesTest extends HostedTest {

    @Test
    public void onlyAnEmailSignInChecksTheUsernameByDefault() {
        // With the sixth argument null, the last argument differs by type; only the email request,
        // whose last argument is true, asks for the username.
        LoginRequest email = new LoginRequest("u", "p", null, LoginRequest.Type.EMAIL, false, null, true);
        LoginRequest auto = new LoginRequest("u", "p", null, LoginRequest.Type.AUTO, false, null, false);
        LoginRequest cable = new LoginRequest("u", "p", null, LoginRequest.Type.CABLE, false, null, false);

        assertTrue(email.isRequestUsername());
        assertFalse(email.isSkip());
        assertFalse(auto.isRequestUsername());
        assertTrue(auto.isSkip());
        assertEquals("SkipLogin", auto.getTypeAsString());
        assertFalse(cable.isRequestUsername());
        assertEquals("CableOperator", cable.getTypeAsString());
        // A false sixth argument turns the username check off even for an email request whose last
        // argument is true.
        assertFalse(new LoginRequest("u", "p", null, LoginRequest.Type.EMAIL, false, false, true).isRequestUsername());
    }

    @Test
    public void theClientHeaderIsBasicIdColonSecretInBase64() {
        // The expected header is fixed for the inputs "a" and "b".
        assertEquals("Basic YTpi", OAuthUtils.getBasicAuthHeader("a", "b"));
    }
}
