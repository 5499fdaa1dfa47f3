package com.garrilin.streannott.login;

/**
 * The set-top box sign-in screen: the same sign-in as LoginConnectActivity.
 */
public class LoginActivity extends LoginConnectActivity {
}
