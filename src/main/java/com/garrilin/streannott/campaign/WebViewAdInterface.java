package com.garrilin.streannott.campaign;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garrilin.streannott.campaign.model.Campaign;

/**
 * The JavaScript bridge ("Android") of the page CampaignView shows a local ad in. The page reports
 * the ad's start, end, failure, a tap on it and sound changes; each report reaches the Listener
 * on the main thread, with the campaign.
 */
public class WebViewAdInterface {

    public interface Listener {
        void onLocalAdClickLearnMore(Campaign campaign, String url);

        void onLocalAdSound(Campaign campaign, boolean isOn);

        void onLocalAdStart(Campaign campaign);

        void onLocalAdError(Campaign campaign);

        void onLocalAdStop(Campaign campaign);
    }

    public static final String NAME = "Android";

    private final Campaign campaign;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The page this bridge is added to (CampaignView sets it).
     */
    WebView webView;

    public WebViewAdInterface(Campaign campaign, Listener listener) {
        this.campaign = campaign;
        this.listener = listener;
    }

    @JavascriptInterface
    public void onAdStart() {
        handler.post(() -> listener.onLocalAdStart(campaign));
    }

    @JavascriptInterface
    public void onAdStop() {
        handler.post(() -> listener.onLocalAdStop(campaign));
    }

    @JavascriptInterface
    public void onAdError() {
        handler.post(() -> listener.onLocalAdError(campaign));
    }

    @JavascriptInterface
    public void onLearnMore(String url) {
        handler.post(() -> listener.onLocalAdClickLearnMore(campaign, url));
    }

    @JavascriptInterface
    public void onSound(boolean isOn) {
        handler.post(() -> listener.onLocalAdSound(campaign, isOn));
    }

    /**
     * Stops the ad: its page is emptied and reports not yet delivered are dropped.
     */
    public void stopAd() {
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
        }
    }
}
