// Stand-in for the Google Mobile Ads SDK's MobileAds, not the real one: no registry here serves that
// SDK. initialize does nothing; no ad network is ever reached.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(@NonNull Context context) {
    }
}
