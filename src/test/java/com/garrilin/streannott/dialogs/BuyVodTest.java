/*
 * Exercises the VOD buy dialog on a bare AppCompatActivity and checks which screen its buy button
 * starts. tapBuy builds the dialog from VOD JSON, runs the fragment transaction at once and clicks
 * buy. buyActivity takes the next started activity and asserts that it is BuyActivity. The path
 * taken depends on the VOD and on the stored reseller. It can be an in-app product, a series
 * package plan, the Stripe shop, or, with no reseller stored, a "not available" toast.
 */
package com.garrilin.streannott.dialogs;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.BuyActivity;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.shop.ShopActivity;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 36: a VOD is bought in-app (BuyActivity, through Play Billing), through its series' package plan, or in the Stripe shop. */
public class BuyVodTest extends HostedTest {

    /** Shows the dialog for a VOD over a plain screen and taps its buy button. */
    static AppCompatActivity tapBuy(String vodJson) {
        // The host is a plain screen, so only the dialog's own logic reacts to the click.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BuyVodDialog dialog = BuyVodDialog.newInstance(new Gson().fromJson(vodJson, VideoOnDemand.class));
        dialog.show(host.getSupportFragmentManager(), "buy");
        // Running the transaction at once makes sure getView is not null when the button is looked
        // up.
        host.getSupportFragmentManager().executePendingTransactions();
        dialog.getView().findViewById(R.id.buyBtnVodDialog).performClick();
        return host;
    }

    /** The BuyActivity that the buy button started, not yet started itself. */
    static Intent buyActivity() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        return buy;
    }

    @Test
    public void inAppVodReachesBillingWhichWithoutPlayStoreGrantsNothing() throws Exception {
        SignedIn.signIn(SignedIn.newUser(), SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        // The user's services are recorded before the purchase so they can be compared afterwards.
        String before = SignedIn.http("GET", "services/user/services-all", SharedPreferencesHelper.getFullAccessToken(), null);
        tapBuy("{\"id\":\"vod-river\",\"price\":4.99,\"currency\":\"EUR\",\"googleInAppProductId\":\"demo.river\","
                + "\"videoOnDemandInfos\":[{\"title\":\"The River\",\"languageCode\":\"EN\"}]}");
        Intent buy = buyActivity();
        assertEquals("demo.river", buy.getStringExtra("googleInAppProductId"));

        // BuyActivity is started for real. With no Play Store available, billing offers nothing,
        // so the activity finishes and shows a toast.
        Activity billing = AppHost.start(BuyActivity.class, buy);
        assertTrue(SignedIn.await(billing::isFinishing));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.purchases_not_available), ShadowToast.getTextOfLatestToast());
        AppHost.follow(billing, null, 1000);
        // An unchanged services list shows that the failed billing granted nothing.
        assertEquals(before, SignedIn.http("GET", "services/user/services-all", SharedPreferencesHelper.getFullAccessToken(), null));
    }

    @Test
    public void seriesRentalBuysItsPackagePlanAndStripeResellerOpensTheShop() throws Exception {
        SignedIn.signIn(SignedIn.newUser(), SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        tapBuy("{\"id\":\"vod-mountain\",\"price\":2,\"seriesRental\":true,\"videoOnDemandInfos\":[{\"title\":\"High Mountains\"}]}");
        // The series path starts its activity asynchronously, so the test waits until one is
        // queued.
        SignedIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Intent buy = buyActivity();
        assertEquals("package_plan", buy.getStringExtra("datatype"));
        // A series rental does not buy the VOD itself but the backend's "plan-premium" package
        // plan.
        assertEquals("plan-premium", buy.getStringExtra("dataId"));

        ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();
        // With the stored reseller's Android purchase type set to "stripe", the next buy opens the
        // shop instead of BuyActivity.
        reseller.setPurchaseTypeAndroid("stripe");
        SharedPreferencesHelper.setFullReseller(reseller);
        tapBuy("{\"id\":\"vod-city\",\"price\":3,\"videoOnDemandInfos\":[{\"title\":\"City Lights\"}]}");
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("vod-city", shop.getStringExtra(ShopActivity.ARG_FROM_DETAILS));
    }

    @Test
    public void withoutAStoredResellerTheBuyButtonSaysPurchasesAreNotAvailable() {
        // There is no sign-in here, so no reseller is stored.
        AppCompatActivity host = tapBuy("{\"id\":\"vod-river\",\"price\":4.99,\"googleInAppProductId\":\"demo.river\","
                + "\"videoOnDemandInfos\":[{\"title\":\"The River\"}]}");
        assertEquals(host.getString(R.string.purchases_not_available), ShadowToast.getTextOfLatestToast());
    }
}
