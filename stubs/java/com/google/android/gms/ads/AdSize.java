// Stand-in for the Google Mobile Ads SDK's AdSize, not the real one: no registry here serves that SDK.
// A width and height in dp.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
