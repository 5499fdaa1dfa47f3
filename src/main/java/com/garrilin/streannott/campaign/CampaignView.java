package com.garrilin.streannott.campaign;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.campaign.inside_poll.PollView;
import com.garrilin.streannott.campaign.model.Campaign;

/**
 * Shows a campaign: its primary ad or its poll. A "vast" ad goes to a GoogleImaFragment of the
 * host activity (which implements GoogleImaFragment.GoogleImaAdsListener); a local image or video
 * ad is shown in a web page whose script reports, through the WebViewAdInterface added with
 * addWebViewListener, when it starts, ends (an image after its duration), fails or is tapped. The
 * poll is a PollView, whose host activity implements PollView.OnPollInteractionListener.
 */
public class CampaignView extends FrameLayout {

    private static final int DEFAULT_IMAGE_SECONDS = 10;

    private final FrameLayout container;
    private WebView adPlayerView;
    private WebViewAdInterface adInterface;
    private PollView pollView;
    private GoogleImaFragment imaFragment;

    public CampaignView(@NonNull Context context) {
        this(context, null);
    }

    public CampaignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CampaignView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        container = new FrameLayout(context);
        container.setVisibility(GONE);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContainerView() {
        return container;
    }

    /**
     * The web view of local ads; null until the first local ad is shown.
     */
    public WebView getAdPlayerView() {
        return adPlayerView;
    }

    public void addWebViewListener(WebViewAdInterface adInterface) {
        if (this.adInterface != null) {
            this.adInterface.stopAd();
        }
        this.adInterface = adInterface;
        if (adPlayerView != null) {
            adPlayerView.removeJavascriptInterface(WebViewAdInterface.NAME);
            adPlayerView.addJavascriptInterface(adInterface, WebViewAdInterface.NAME);
            adInterface.webView = adPlayerView;
        }
    }

    public void showAd(Campaign campaign) {
        InsideAd ad = campaign.getPrimaryAd();
        if (ad == null) {
            return;
        }
        removeImaFragment();
        setVisibility(VISIBLE);
        container.setVisibility(VISIBLE);
        if ("vast".equals(ad.getType())) {
            FragmentManager fm = fragmentManager();
            if (fm != null) {
                imaFragment = GoogleImaFragment.newInstance(campaign);
                fm.beginTransaction().add(imaFragment, GoogleImaFragment.TAG).commitAllowingStateLoss();
            }
            return;
        }
        if (adPlayerView == null) {
            adPlayerView = new WebView(getContext());
            adPlayerView.getSettings().setJavaScriptEnabled(true);
            adPlayerView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            if (adInterface != null) {
                adPlayerView.addJavascriptInterface(adInterface, WebViewAdInterface.NAME);
                adInterface.webView = adPlayerView;
            }
            container.addView(adPlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        adPlayerView.setVisibility(VISIBLE);
        adPlayerView.loadDataWithBaseURL(null, adPage(ad), "text/html", "utf-8", null);
    }

    /**
     * The page of a local ad; its events call the "Android" bridge. Any type other than
     * "local_video" is shown as an image.
     */
    private static String adPage(InsideAd ad) {
        String src = TextUtils.htmlEncode(ad.getUrl() != null ? ad.getUrl() : "");
        String click = TextUtils.isEmpty(ad.getClickActionURL()) ? ""
                : " data-href=\"" + TextUtils.htmlEncode(ad.getClickActionURL()) + "\" onclick=\"Android.onLearnMore(this.dataset.href)\"";
        String style = " style=\"width:100%;height:100%;object-fit:contain\"";
        String media;
        if ("local_video".equals(ad.getType())) {
            media = "<video src=\"" + src + "\" autoplay playsinline" + style + click
                    + " onplaying=\"Android.onAdStart()\" onended=\"Android.onAdStop()\" onerror=\"Android.onAdError()\""
                    + " onvolumechange=\"Android.onSound(!this.muted)\"></video>";
        } else {
            int seconds = ad.getDurationInSeconds() > 0 ? ad.getDurationInSeconds() : DEFAULT_IMAGE_SECONDS;
            media = "<img src=\"" + src + "\"" + style + click + " onerror=\"Android.onAdError()\""
                    + " onload=\"Android.onAdStart();setTimeout(function(){Android.onAdStop()}," + seconds * 1000 + ")\">";
        }
        return "<html><body style=\"margin:0;background:#000;height:100vh\">" + media + "</body></html>";
    }

    /**
     * Stops the ad being shown, if any, and hides the ad area. Reports of the stopped ad that are
     * still on their way are dropped.
     */
    public void destroyAdPlayer() {
        removeImaFragment();
        if (adInterface != null) {
            adInterface.stopAd();
        }
        container.setVisibility(GONE);
    }

    public void showPoll(Campaign campaign) {
        if (campaign.getInsidePoll() == null) {
            return;
        }
        if (pollView == null) {
            pollView = new PollView(getContext());
            addView(pollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setVisibility(VISIBLE);
        pollView.loadPoll(campaign);
    }

    /**
     * Removes the poll without telling the host, which is the one asking.
     */
    public void destroyPoll() {
        if (pollView != null) {
            pollView.removeAllViews();
            removeView(pollView);
            pollView = null;
        }
    }

    /**
     * By reference, so that an add still pending is undone too (transactions run in order).
     */
    private void removeImaFragment() {
        FragmentManager fm = fragmentManager();
        if (imaFragment != null && fm != null) {
            fm.beginTransaction().remove(imaFragment).commitAllowingStateLoss();
        }
        imaFragment = null;
    }

    @Nullable
    private FragmentManager fragmentManager() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            return fm.isDestroyed() ? null : fm;
        }
        return null;
    }
}
