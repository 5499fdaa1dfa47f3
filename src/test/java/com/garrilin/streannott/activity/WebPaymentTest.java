/*
 * Opens the web payment screen for a package plan and checks the URL and headers the page is
 * loaded with. It then calls the page's JavaScript callback directly and checks the result. The
 * user's services must be fetched again, and the screen must finish with result code 1.
 */
package com.garrilin.streannott.activity;

import android.webkit.WebView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.model.user.UserServicesDTO;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.UrlHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 37: the buy page loads with what is bought; the page's successfullyPaid refreshes the user's services. */
public class WebPaymentTest extends HostedTest {

    @Test
    public void paidPageRefreshesTheUsersServices() throws Exception {
        String user = SignedIn.newUser();
        SignedIn.signIn(user, SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        // The arguments name a subscription to plan-sports at 4.99 EUR paid through stripe, with
        // the signed-in user's access token.
        WebViewActivity page = (WebViewActivity) AppHost.start(WebViewActivity.class, WebViewActivity.createIntent(
                RuntimeEnvironment.getApplication(), "", "package_plan", "plan-sports", "Sports", "subscription", "4.99",
                SharedPreferencesHelper.getAccessToken(), "EUR", "en", "stripe"));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
        assertEquals(UrlHandler.getBuyWebUrl(), web.getLastLoadedUrl());
        // The plan id and the access token travel as extra HTTP headers on the first load, not in
        // the URL.
        assertEquals("plan-sports", web.getLastAdditionalHttpHeaders().get("dataId"));
        assertEquals(SharedPreferencesHelper.getAccessToken(), web.getLastAdditionalHttpHeaders().get("token"));

        UserDatabaseProvider.provideUserServicesDataSource().deleteUserServices().blockingAwait(); // the sign-in stored them
        // Granting the plan on the backend first means the refreshed services contain plan-sports.
        SignedIn.grant(user, "plan-sports"); // what the payment behind the page does on the backend
        ((WebViewActivity.WebAppInterface) web.getJavascriptInterface("Android")).successfullyPaid("plan-sports", "tx-1");

        // Waits until the services data source returns a value, since the refresh runs after the
        // callback returns.
        UserServicesDTO services = SignedIn.await(() -> UserDatabaseProvider.provideUserServicesDataSource().getUserServices());
        assertEquals("plan-sports", services.getServices().get(0).getPackagePlan().getId());
        assertTrue(page.isFinishing());
        // The page finishes itself with result code 1 after a successful payment.
        assertEquals(1, shadowOf(page).getResultCode());
    }
}
