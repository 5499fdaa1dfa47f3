// Stand-in for the YouTube Android Player API's YouTubeStandalonePlayer, not the real one: that library
// is no registry's package. createVideoIntent builds a plain view intent for the video in the YouTube app;
// the app only asks for it when the (stand-in) service reports SUCCESS, which it never does.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {
    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
    }
}
