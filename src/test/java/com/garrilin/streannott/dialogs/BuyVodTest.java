package com.garrilin.streannott.dialogs;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.BuyActivity;
import com.garrilin.streannott.activity.WebViewActivity;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.shop.ShopActivity;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 36: a VOD is bought in-app (BuyActivity to the buy page), through its series' package plan, or in the Stripe shop. */
public class BuyVodTest extends HostedTest {

    /** Shows the dialog for a VOD over a plain screen and taps its buy button. */
    static AppCompatActivity tapBuy(String vodJson) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BuyVodDialog dialog = BuyVodDialog.newInstance(new Gson().fromJson(vodJson, VideoOnDemand.class));
        dialog.show(host.getSupportFragmentManager(), "buy");
        host.getSupportFragmentManager().executePendingTransactions();
        dialog.getView().findViewById(R.id.buyBtnVodDialog).performClick();
        return host;
    }

    /**
     * Creates the BuyActivity that was started and the page it starts. (BuyActivity finishes in
     * onCreate, which on a device skips its onStart; AppHost.start would run the whole set-up.)
     */
    static WebViewActivity throughBuyActivity() {
        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        Robolectric.buildActivity(BuyActivity.class, buy).create();
        return (WebViewActivity) AppHost.start(WebViewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void inAppVodOpensTheBuyPage() throws Exception {
        SignedIn.signIn(SignedIn.newUser(), SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        AppCompatActivity host = tapBuy("{\"id\":\"vod-river\",\"price\":4.99,\"currency\":\"EUR\",\"googleInAppProductId\":\"demo.river\","
                + "\"videoOnDemandInfos\":[{\"title\":\"The River\",\"languageCode\":\"EN\"}]}");

        WebViewActivity page = throughBuyActivity();
        Map<String, String> sent = shadowOf((WebView) page.findViewById(R.id.webview)).getLastAdditionalHttpHeaders();
        assertEquals("vod", sent.get("datatype"));
        assertEquals("vod-river", sent.get("dataId"));
        assertEquals("EUR", sent.get("currency"));
        assertEquals("onetime", sent.get("paymentType"));
    }

    @Test
    public void seriesRentalBuysItsPackagePlanAndStripeResellerOpensTheShop() throws Exception {
        SignedIn.signIn(SignedIn.newUser(), SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        tapBuy("{\"id\":\"vod-mountain\",\"price\":2,\"seriesRental\":true,\"videoOnDemandInfos\":[{\"title\":\"High Mountains\"}]}");
        SignedIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Map<String, String> sent = shadowOf((WebView) throughBuyActivity().findViewById(R.id.webview)).getLastAdditionalHttpHeaders();
        assertEquals("package_plan", sent.get("datatype"));
        assertEquals("plan-premium", sent.get("dataId"));

        ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();
        reseller.setPurchaseTypeAndroid("stripe");
        SharedPreferencesHelper.setFullReseller(reseller);
        tapBuy("{\"id\":\"vod-city\",\"price\":3,\"videoOnDemandInfos\":[{\"title\":\"City Lights\"}]}");
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("vod-city", shop.getStringExtra(ShopActivity.ARG_FROM_DETAILS));
    }
}
