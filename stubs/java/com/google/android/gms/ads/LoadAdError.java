// Stand-in for the Google Mobile Ads SDK's LoadAdError, not the real one: no registry here serves that
// SDK. The code and message of a failed ad load.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public final class LoadAdError {
    private final int mCode;
    private final String mMessage;

    public LoadAdError(int code, @NonNull String message) {
        mCode = code;
        mMessage = message;
    }

    @NonNull
    @Override
    public String toString() {
        return "LoadAdError{code=" + mCode + ", message=" + mMessage + "}";
    }
}
