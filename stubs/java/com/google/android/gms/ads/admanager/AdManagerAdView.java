// Stand-in for the Google Mobile Ads SDK's AdManagerAdView, not the real one: no registry here serves
// that SDK. An empty banner view that loads no ad: each loadAd reports "no fill" to its AdListener.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public final class AdManagerAdView extends FrameLayout {
    /** The SDK's error code for "no ad to show". */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener mAdListener;

    public AdManagerAdView(@NonNull Context context) {
        super(context);
    }

    public void setAdSizes(@NonNull AdSize... adSizes) {
    }

    public void setAdUnitId(@NonNull String adUnitId) {
    }

    public void setAdListener(@NonNull AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(@NonNull AdManagerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No ad: stand-in ad view"));
            }
        });
    }

    public void destroy() {
        mAdListener = null;
    }
}
