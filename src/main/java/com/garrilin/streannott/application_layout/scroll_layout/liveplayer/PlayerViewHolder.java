/*
 * Shows a live player row inside the scroll layout's RecyclerView. bind sizes the player to a 16:9
 * box across the full screen width, sets the title and subtitle text, and points the shared
 * ExoPlayer at the item's resolved URL, then starts playback. bindWithPayload refreshes only the
 * title, so a selection update does not reload the stream.
 */
package com.garrilin.streannott.application_layout.scroll_layout.liveplayer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.zalvomex.exo2player.ExoPlayerSingleton;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayoutAdapter;
import com.garrilin.streannott.databinding.ItemLivePlayerBinding;
import com.garrilin.streannott.model.content.ProgramDTO;

public class PlayerViewHolder extends RecyclerView.ViewHolder {
    ItemLivePlayerBinding binding;

    public PlayerViewHolder(ItemLivePlayerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Sizing runs before the player is attached, so the view already has its 16:9 height when
     * playback starts.
     */
    public void bind(PlayerScrollItem content) {
        ProgramDTO programDTO = content.getProgramDTO();

        setupPlayerSize();
        setChannelName();
        setProgramTitle(content.getProgramTitle());
        setProgramSubtitle(content.getProgramSubtitle());
        setPlayer(content);
    }

    /**
     * Any other payload does nothing, which keeps the running stream untouched.
     */
    public void bindWithPayload(PlayerScrollItem content, ScrollLayoutAdapter.Payloads payloads) {
        if (payloads == ScrollLayoutAdapter.Payloads.LIVE_CHANNEL_UPDATE_SELECTED) {
            setProgramTitle(content.getProgramTitle());
        }
    }

    /**
     * Plays the resolved URL rather than the program URL; the context must be an Activity, or the
     * cast throws.
     */
    private void setPlayer(PlayerScrollItem content) {
        Context context = binding.getRoot().getContext();

        ProgramDTO programDTO = content.getProgramDTO();
        String url = programDTO.getUrl();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory((Activity) context, "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.169 Safari/537.36");
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
        Uri uri = Uri.parse(content.getResolvedUrl());
        MediaItem videoMediaItem = new MediaItem.Builder().setUri(uri).build();
        // The player is a singleton, so setting a new media item replaces whatever it was playing
        // for any other view.
        binding.itemLivePlayer.setPlayer(ExoPlayerSingleton.getInstance().getPlayer());
        binding.itemLivePlayer.setUseController(false);
        ExoPlayerSingleton.getInstance().getPlayer().setVolume(1.0f);
        ExoPlayerSingleton.getInstance().getPlayer().setMediaItem(videoMediaItem);
        // prepare followed by setPlayWhenReady(true) starts playback as soon as enough is
        // buffered.
        ExoPlayerSingleton.getInstance().getPlayer().prepare();
        ExoPlayerSingleton.getInstance().getPlayer().setPlayWhenReady(true);
    }

    private void setupPlayerSize() {
        Context context = binding.getRoot().getContext();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Integer math: a width of 1080 gives 1080 * 9 / 16 = 607 after truncation.
        int height = screenWidth * 9 / 16;
        // The cast assumes the player view's parent is a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.itemLivePlayer.getLayoutParams();
        params.height = height;
        binding.itemLivePlayer.setLayoutParams(params);
    }

    private void setChannelName() {
        // The channel label is always hidden, whatever the item holds.
        binding.itemLivePlayerChannelTv.setVisibility(View.GONE);
    }

    private void setProgramTitle(String programTitle) {
        // TextUtils.isEmpty treats null and "" alike, hiding the view so that a recycled row does
        // not keep showing an earlier item's title.
        if (!TextUtils.isEmpty(programTitle)) {
            binding.itemLivePlayerProgramTitle.setText(programTitle);
            binding.itemLivePlayerProgramTitle.setVisibility(View.VISIBLE);
        } else {
            binding.itemLivePlayerProgramTitle.setVisibility(View.GONE);
        }
    }

    private void setProgramSubtitle(String programSubtitle) {
        // Hidden the same way as the title when empty, so stale subtitle text from a recycled row
        // is not shown.
        if (!TextUtils.isEmpty(programSubtitle)) {
            binding.itemLivePlayerProgramSubtitle.setText(programSubtitle);
            binding.itemLivePlayerProgramSubtitle.setVisibility(View.VISIBLE);
        } else {
            binding.itemLivePlayerProgramSubtitle.setVisibility(View.GONE);
        }
    }
}
