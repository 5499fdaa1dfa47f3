// Stand-in for the Google Mobile Ads SDK's AdManagerAdRequest, not the real one: no registry here serves
// that SDK. An empty request.
package com.google.android.gms.ads.admanager;

import androidx.annotation.NonNull;

public final class AdManagerAdRequest {
    private AdManagerAdRequest() {
    }

    public static final class Builder {
        @NonNull
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
