// Stand-in for the Google Mobile Ads SDK's AdListener (com.google.android.gms:play-services-ads), not the
// real one: no registry here serves that SDK. Callbacks that do nothing unless overridden.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
