// Stand-in for the YouTube Android Player API's YouTubeInitializationResult, not the real one: that
// library is no registry's package. The outcomes the app compares against.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
