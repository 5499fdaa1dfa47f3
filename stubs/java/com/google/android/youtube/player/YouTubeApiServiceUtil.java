// Stand-in for the YouTube Android Player API's YouTubeApiServiceUtil, not the real one: that library is
// no registry's package. It always reports the YouTube service missing, so callers take their web fallback.
package com.google.android.youtube.player;

import android.content.Context;

public final class YouTubeApiServiceUtil {
    private YouTubeApiServiceUtil() {
    }

    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        return YouTubeInitializationResult.SERVICE_MISSING;
    }
}
