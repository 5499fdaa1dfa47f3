/*
 * Classifies an incoming link into a DeeplinkType and extracts the content id it points at. Each
 * constructor except the no-arg one stores the URL and its parsed Uri, sets the accepted-domain
 * source and classifies at once, so getType returns a value fixed at construction. getId later
 * resolves the id. BASIC links send their last path segment to the server as a vanity code, while
 * other types read the id locally through getContentId.
 */
package com.garrilin.streannott.deeplink;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.Nullable;

public class Deeplink {

    private Uri uri;
    private String url;
    private DeeplinkType deeplinkType;
    private DeeplinkDomainSource deeplinkBase;

    public String getUrl() {
        return url;
    }

    public Deeplink() {
        this.deeplinkType = DeeplinkType.INVALID;
    }

    public Deeplink(String url) {
        this.url = url;
        this.uri = Uri.parse(url);
        // Reads the deeplink_host resource each time classification runs. It is assigned before
        // the next line because determineDeeplinkType() calls it.
        deeplinkBase = () -> AppController.getInstance().getString(R.string.deeplink_host);
        deeplinkType = determineDeeplinkType();
    }

    public Deeplink(Uri uri) {
        this.uri = uri;
        this.url = uri.toString();
        deeplinkBase = () -> AppController.getInstance().getString(R.string.deeplink_host);
        deeplinkType = determineDeeplinkType();
    }

    public Deeplink(String url, DeeplinkDomainSource deeplinkBase) {
        this.url = url;
        this.uri = Uri.parse(url);
        this.deeplinkBase = deeplinkBase;
        deeplinkType = determineDeeplinkType();
    }


    public DeeplinkType determineDeeplinkType(String resellerDomain) {
                String host = uri.getHost();
                if (!url.contains("click2view.app") && (host == null
                        || !(host.equalsIgnoreCase(resellerDomain) || host.toLowerCase().endsWith("." + String.valueOf(resellerDomain).toLowerCase())))) {
                    return DeeplinkType.INVALID;
                }
                // The first match wins, and the contains tests scan the whole URL, query included.
                if (!TextUtils.isEmpty(uri.getQueryParameter("insideLiveUserId"))) {
                    return DeeplinkType.INSIDE_LIVE;
                } else if (uri.getBooleanQueryParameter("showFirstTriton", false)) {
                    return DeeplinkType.TRITON;
                }  else if (url.contains("/email-confirm")) {
                    return DeeplinkType.CONFIRM_EMAIL;
                }else if (url.contains("click2view.app") && !TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                    return DeeplinkType.PLAYER;
                } else if (url.contains("/title-details") && !TextUtils.isEmpty(getContentId())) {
                    return DeeplinkType.DETAILS;
                } else if (url.contains("/details") && !TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                    return DeeplinkType.DETAILS;
                } else if (url.contains("/title") && !TextUtils.isEmpty(getContentId())) {
                    return DeeplinkType.PLAYER;
                }else if (url.contains("/plans")) {
                    return DeeplinkType.PLANS;
                } else {
                    return DeeplinkType.BASIC;
                }
    }

    /**
     * For BASIC links that reach getIdByVod, the result arrives on the main thread; all other
     * results arrive on the io scheduler. An empty string means no id was found.
     */
    public Single<String> getId() {
        Log.e("DEEP_","getId ");
        return Single.just(deeplinkType)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(type -> {
                    if (type.equals(DeeplinkType.BASIC)) {
                        String phrasePrefix = getPhrasePrefix(uri.toString());
                        if (!TextUtils.isEmpty(phrasePrefix)) {
                            return getIdByVod(phrasePrefix);
                        } else {
                            return Single.just("");
                        }
                    } else {
                        String contentId = getContentId();
                        return Single.just(contentId != null ? contentId : "");
                    }
                });
    }

    /**
     * A null response, an empty id or any error all give an empty string, so this Single never
     * fails.
     */
    private Single<String> getIdByVod(String phrasePrefix) {
        Log.e("DEEP_","getIdByVod "+phrasePrefix);
            return AppController.getInstance().getApiInterface()
                    .getVodByVanityCode(SharedPreferencesHelper.getFullAccessToken(), phrasePrefix)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(videoOnDemand -> {
                        if (videoOnDemand != null && !TextUtils.isEmpty(videoOnDemand.getId())) {
                            return Single.just(videoOnDemand.getId());
                        } else {
                            return Single.just("");
                        }
                    })
                    .onErrorReturn(throwable -> "");
    }

    @Nullable
    public String getContentId() {
        Log.e("DEEP_","getContentId ");
        // Other hosts prefer the id parameter and fall back to the last path segment, so
        // /title/abc?x=1 gives abc. Fixed-domain links use only the id parameter and may return
        // null.
        if (!url.contains("click2view.app")) {
            if (TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                return getPhrasePrefix(url);
            } else {
                return uri.getQueryParameter("id");
            }
        } else {
            return uri.getQueryParameter("id");
        }
    }

    // Returns the last path segment of the url, without the query part
    public String getPhrasePrefix(String url) {
        // Drops everything from the first ?, then keeps the text after the last / by reversing
        // twice. For example, /a/b?x=1 gives b, a trailing slash gives an empty string, and input
        // with no / makes substring throw.
        String correctDeeplinkUrl = url;
        if (url.contains("?")) {
            correctDeeplinkUrl = url.substring(0, url.indexOf("?"));
        }
        StringBuilder b = new StringBuilder(correctDeeplinkUrl);
        b.reverse();
        String reversed = b.toString();
        reversed = reversed.substring(0, reversed.indexOf("/"));
        b = new StringBuilder(reversed);
        b.reverse();
        return b.toString();
    }

    public DeeplinkType getType() {
        return deeplinkType;
    }

    public Uri getUri() {
        return uri;
    }

    public DeeplinkType determineDeeplinkType() {
        return determineDeeplinkType(deeplinkBase.getResellerDomain());
    }
}
