/*
 * Plays in-game video and looping audio on a SurfaceView, using two MediaPlayers per media type so
 * the next clip can load while the current one plays. prepareVideo or prepareAudio loads a URL
 * into the player that is not active, and the matching play call then swaps that player in, so
 * each play must follow a prepare. Video readiness is tracked per player through onPrepared, and a
 * play that arrives before preparation finishes sets a pending-start flag that onPrepared acts on.
 * The view collapses to 1x1 after its first layout and on stopVideo, and resizes to the video's
 * shape once playback starts.
 */
package com.garrilin.streannott.inside_game;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.io.IOException;

public class InsideGamePlayer extends SurfaceView implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private static final String TAG = InsideGamePlayer.class.getSimpleName();

    private MediaPlayer mVideoPlayer1, mVideoPlayer2;
    private MediaPlayer mAudioPlayer1, mAudioPlayer2;
    /**
     * Point at the player of each pair now in use; they are null until the first playVideo or
     * playAudio, and while null the inactive lookups return player 1.
     */
    private MediaPlayer mVideoActivePlayer, mAudioActivePlayer;

    /**
     * Ready flags are set by onPrepared and cleared by prepareVideo for the player it reloads;
     * mVideoStartASAP records a playVideo that found its player still preparing.
     */
    private boolean mVideoPlayer2Ready = false, mVideoPlayer1Ready = false, mVideoStartASAP = false;


    public InsideGamePlayer(Context context) {
        super(context);

        init();
    }

    public InsideGamePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public InsideGamePlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Runs from every constructor, so all four players exist before any public method is called.
     */
    private void init() {
        prepareVideoPlayer();
        prepareAudioPlayer();
    }

    /**
     * Shrinks the view to 1x1 by editing its current layout params so the idle view takes almost
     * no space; if the view has no params yet, nothing changes.
     */
    private void resetSurface() {
        Log.d(TAG, "resetSurface: ");
        if(getLayoutParams() != null) {
            getLayoutParams().height = 1;
            getLayoutParams().width = 1;
        }
    }

    private boolean firstAttach = true;
    /**
     * Width measured on the first layout after attach; setPlayerView uses it for landscape video,
     * and it stays 0 until that layout runs.
     */
    private int mWidth = 0;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        Log.d(TAG, "onAttachedToWindow: first attach =  " + firstAttach);

        // One-shot listener: it removes itself on the first layout pass, records the measured
        // width, then collapses the view. It is added on every attach, so each reattach measures
        // again.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                mWidth = getMeasuredWidth();
                resetSurface();
            }
        });

    }

    private void prepareAudioPlayer() {
        mAudioPlayer1 = new MediaPlayer();
        mAudioPlayer2 = new MediaPlayer();

        mAudioPlayer1.setOnErrorListener(this);
        mAudioPlayer2.setOnErrorListener(this);
    }

    private void prepareVideoPlayer() {
        mVideoPlayer1 = new MediaPlayer();
        mVideoPlayer2 = new MediaPlayer();

        mVideoPlayer1.setOnErrorListener(this);
        mVideoPlayer2.setOnErrorListener(this);
        mVideoPlayer1.setOnPreparedListener(this);
        mVideoPlayer2.setOnPreparedListener(this);
    }

    /**
     * Stops the previous active player and detaches it from the surface before attaching the new
     * one, so only one player draws to the holder at a time.
     */
    private void setActiveVideoPlayer(MediaPlayer player) {
        if (mVideoActivePlayer != null) {
            mVideoActivePlayer.stop();
            mVideoActivePlayer.setDisplay(null);
        }
        mVideoActivePlayer = player;
        mVideoActivePlayer.setDisplay(this.getHolder());
    }

    private void setActiveAudioPlayer(MediaPlayer player) {
        if (mAudioActivePlayer != null) {
            mAudioActivePlayer.stop();
        }
        mAudioActivePlayer = player;
    }

    /**
     * Alternates between the pair: with no active player it returns player 1, with player 1 active
     * it returns player 2, and with player 2 active it returns player 1.
     */
    private MediaPlayer getInactiveVideoPlayer() {

        if(mVideoActivePlayer == null)
            return mVideoPlayer1;

        if(!mVideoActivePlayer.equals(mVideoPlayer2) ) {
            return mVideoPlayer2;
        } else if (mVideoActivePlayer.equals(mVideoPlayer1)) {
            return mVideoPlayer2;
        }

        return mVideoPlayer1;
    }

    /**
     * Same alternation as the video lookup, over the audio pair.
     */
    private MediaPlayer getInactiveAudioPlayer() {

        if(mAudioActivePlayer == null)
            return mAudioPlayer1;

        if(!mAudioActivePlayer.equals(mAudioPlayer2) ) {
            return mAudioPlayer2;
        } else if (mAudioActivePlayer.equals(mAudioPlayer1)) {
            return mAudioPlayer2;
        }

        return mAudioPlayer1;
    }

    /**
     * Sizes the view from the active player's video dimensions, so it must run once that player is
     * prepared. Portrait video (height greater than width) fills the parent and is scaled to fit.
     * Landscape or square video takes mWidth as its width and a height from the aspect ratio: with
     * mWidth 1080 and a 1920x1080 video, the ratio is 1.78 and the height is 607.
     */
    private void setPlayerView() {
        int videoWidth = mVideoActivePlayer.getVideoWidth();
        int videoHeight = mVideoActivePlayer.getVideoHeight();

        boolean videoVertical = videoHeight > videoWidth;
        if(videoVertical) {
            getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.setLayoutParams(getLayoutParams());

            mVideoActivePlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);

        } else {
            ViewGroup.LayoutParams params = this.getLayoutParams();

            params.width = mWidth;
            this.setLayoutParams(params);

            float ratio = videoWidth / (float) videoHeight;

            int newHeight = (int) (mWidth / ratio);
            params.height = newHeight;
            this.setLayoutParams(params);
        }
        Log.d(TAG, "setPlayerView: " + getLayoutParams().width + "x" + getLayoutParams().height);
    }

    /**
     * Swaps in the player the last prepareVideo loaded. If it is already prepared, playback starts
     * and the view is resized; otherwise the start waits for onPrepared through mVideoStartASAP.
     */
    public void playVideo() {

        setActiveVideoPlayer(getInactiveVideoPlayer());

        if(mVideoActivePlayer == mVideoPlayer1) {
            if(mVideoPlayer1Ready) {
                mVideoActivePlayer.start();
                setPlayerView();
                mVideoActivePlayer.setLooping(false);
            } else {
                mVideoStartASAP = true;
            }
        } else if (mVideoActivePlayer == mVideoPlayer2) {
            if(mVideoPlayer2Ready) {
                mVideoActivePlayer.start();
                setPlayerView();
                mVideoActivePlayer.setLooping(false);
            } else {
                mVideoStartASAP = true;
            }
        }
        if(mVideoPlayer1.equals(mVideoActivePlayer)) {

        } else if(mVideoPlayer2.equals(mVideoActivePlayer)) {

        }
    }

    /**
     * Swaps in the audio player the last prepareAudio loaded and starts it at once. Unlike video,
     * there is no ready check, and the track loops until stopped.
     */
    public void playAudio() {

        setActiveAudioPlayer(getInactiveAudioPlayer());
        mAudioActivePlayer.start();
        mAudioActivePlayer.setLooping(true);
    }

    /**
     * Stops and resets the active player, detaches it from the surface and collapses the view. The
     * active reference is kept, so the next prepareVideo loads the other player.
     */
    public void stopVideo() {

        if(mVideoActivePlayer != null) {
            mVideoActivePlayer.stop();
            mVideoActivePlayer.reset();

            setVisibility(GONE);
            setVisibility(VISIBLE);
            mVideoActivePlayer.setDisplay(null);

            resetSurface();
        }

        if(mVideoPlayer1.equals(mVideoActivePlayer)) {

        } else if(mVideoPlayer2.equals(mVideoActivePlayer)) {

        }
    }

    /**
     * Stops and resets the active audio player; the reference is kept, so the next prepareAudio
     * targets the other player.
     */
    public void stopAudio() {

        if(mAudioActivePlayer != null) {
            mAudioActivePlayer.stop();
            mAudioActivePlayer.reset();
        }
    }

    /**
     * Affects only the current active audio player and does nothing before the first playAudio.
     */
    public void muteAudio() {

        if(mAudioActivePlayer != null)
            mAudioActivePlayer.setVolume(0, 0);

    }

    public void unMuteAudio() {

        if(mAudioActivePlayer != null)
            mAudioActivePlayer.setVolume(1, 1);

    }

    /**
     * Loads url into the player that is not active, leaving the playing clip untouched.
     * Preparation is asynchronous. If setDataSource throws, the IOException is only printed and
     * prepareAsync is skipped, so a later playVideo for this player leaves its start pending.
     */
    public void prepareVideo(String url) {

        MediaPlayer inactivePlayer = getInactiveVideoPlayer();

        inactivePlayer.reset();

        try {
            inactivePlayer.setDataSource(url);
            inactivePlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The flag is cleared after the prepare is queued; onPrepared sets it again when this
        // player finishes.
        if(mVideoPlayer1.equals(inactivePlayer)) {
            mVideoPlayer1Ready = false;
        } else if(mVideoPlayer2.equals(inactivePlayer)) {
            mVideoPlayer2Ready = false;
        }
    }

    /**
     * Same loading step for audio, but with no ready flag, because the audio players have no
     * prepared listener.
     */
    public void prepareAudio(String url) {

        MediaPlayer inactivePlayer = getInactiveAudioPlayer();

        inactivePlayer.reset();

        try {
            inactivePlayer.setDataSource(url);
            inactivePlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mutes both active players rather than pausing them, so playback keeps running. Any failure
     * from setVolume is ignored.
     */
    public void onPause() {

        if(mVideoActivePlayer != null) {
            try { mVideoActivePlayer.setVolume(0, 0); } catch (Exception e) {}
        }
        if(mAudioActivePlayer != null) {
            try { mAudioActivePlayer.setVolume(0, 0); }catch (Exception e) {}
        }

    }

    /**
     * Restores full volume on both active players, undoing onPause. This also unmutes audio that
     * muteAudio silenced.
     */
    public void onResume() {

        if(mVideoActivePlayer != null) {
            try { mVideoActivePlayer.setVolume(1, 1); } catch (Exception e) {}
        }
        if(mAudioActivePlayer != null) {
            try { mAudioActivePlayer.setVolume(1, 1); } catch (Exception e) {}
        }
    }

    /**
     * Stops and releases all four players; a failed stop still leads to release. Nothing recreates
     * the players, because init runs only from the constructors, so the view cannot play again
     * afterwards.
     */
    public void destroy() {

        if(mVideoPlayer1 != null) {
            try {mVideoPlayer1.stop();} catch (Exception e) {}
            mVideoPlayer1.release();
        }
        if(mVideoPlayer2 != null) {
            try {mVideoPlayer2.stop();} catch (Exception e) {}
            mVideoPlayer2.release();
        }
        if(mAudioPlayer1 != null) {
            try {mAudioPlayer1.stop();} catch (Exception e) {}
            mAudioPlayer1.release();
        }
        if(mAudioPlayer2 != null) {
            try {mAudioPlayer2.stop();} catch (Exception e) {}
            mAudioPlayer2.release();
        }
    }

    /**
     * Returning true marks every error as handled, so MediaPlayer does not go on to call a
     * completion callback; the error is otherwise dropped.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }

    /**
     * Only the two video players register this listener, so the last branch handles player 2. A
     * pending start applies only when the prepared player is the active one; if the other player
     * finishes first, only its ready flag is set.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

        // When a start is pending for this player, it is started here, the pending start is
        // cleared and the ready flag is not set.
        if(mVideoStartASAP && mp == mVideoActivePlayer) {
            mVideoStartASAP = false;
            mVideoActivePlayer.start();
            setPlayerView();
            mVideoActivePlayer.setLooping(false);
        } else if(mp == mVideoPlayer1) {
            mVideoPlayer1Ready = true;
        } else {
            mVideoPlayer2Ready = true;
        }
    }
}
