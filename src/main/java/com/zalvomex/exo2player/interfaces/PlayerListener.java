/*
 * Callbacks an implementer receives for ad lifecycle events, playback state changes, seeks and
 * playback errors; each ad callback carries the AdInfo of the ad concerned.
 */
package com.zalvomex.exo2player.interfaces;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.zalvomex.exo2player.model.AdInfo;

public interface PlayerListener {

    void restartPlayer();

    void onPlayerAdRequested(AdInfo adInfo);

    /**
     * Pairs the failing ad's AdInfo with a text message.
     */
    void onPlayerAdError(AdInfo adInfo, String errorMessage);

    void onPlayerAdStarted(AdInfo adInfo);

    void onPlayerAdCompleted(AdInfo adInfo);

    void onPlayerAdSkipped(AdInfo adInfo);

    void onPlayerAdClicked(AdInfo adInfo);

    void onPlayerAllAdsCompleted(AdInfo adInfo);

    void onPlayerPrepared();

    void onPlayerIdle();

    void onPlayerComplete();

    void onPlayerStarted();

    void onPlayerError(ExoPlaybackException error);

    /**
     * pos is the seek position.
     */
    void onSeekStarted(long pos);

    void onSeekCompleted(long pos);

    void onIsPlayingChanged(boolean isPlaying);
}
