package com.zalvomex.exo2player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The player view: a FrameLayout around an ExoPlayer PlayerView that shows the shared
 * ExoPlayerSingleton player. The PlayerView is built with this view's XML attributes, so the
 * PlayerView attributes set on this element (for instance app:controller_layout_id) apply to it.
 */
public class Player extends FrameLayout {

    private final PlayerView playerView;

    public Player(@NonNull Context context) {
        this(context, null);
    }

    public Player(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Player(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playerView = new PlayerView(context, attrs);
        // The attributes carry this view's id too; the inner view must not answer to it.
        playerView.setId(View.NO_ID);
        addView(playerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    /**
     * The root of the inflated controller layout, or null when the PlayerView has no controller.
     */
    @Nullable
    public View getControllerView() {
        ViewGroup controller = playerView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_controller);
        return controller != null && controller.getChildCount() > 0 ? controller.getChildAt(0) : null;
    }

    public SimpleExoPlayer getPlayer() {
        return ExoPlayerSingleton.getInstance().getPlayer();
    }

    /**
     * Shows the shared player here and starts url from the beginning.
     */
    public void play(String url) {
        SimpleExoPlayer player = getPlayer();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Stops the shared player and detaches it from this view.
     */
    public void release() {
        if (playerView.getPlayer() != null) {
            playerView.getPlayer().stop();
            playerView.setPlayer(null);
        }
    }
}
