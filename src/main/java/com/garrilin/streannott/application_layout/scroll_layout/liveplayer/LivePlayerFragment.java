/*
 * Plays the item chosen in a scroll layout in an inline ExoPlayer, shows its program title and
 * subtitle, and reports playback to analytics. LivePlayerViewModel, taken from the parent fragment
 * when there is one, pushes items through playerScrollItem. For each new item, the previous
 * session is first closed with a watched event, then setPlayer loads the new URL and opens a
 * session with started events. The player is built in onViewCreated or onStart and released in
 * onStop after a final watched event. The fullscreen button asks the view model for access, and a
 * granted Channel opens LivePlayerWithAdsActivity.
 */
package com.garrilin.streannott.application_layout.scroll_layout.liveplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.PlaybackStatsListener;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application_layout.AppLayoutNavigator;
import com.garrilin.streannott.databinding.ItemLivePlayerBinding;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.util.Helper;

public class LivePlayerFragment extends Fragment {
    private LivePlayerViewModel viewModel;

    private ItemLivePlayerBinding binding;
    private SimpleExoPlayer exoPlayer;
    private float lastAudioState = 1;
    /**
     * Decides whether playback starts by itself when onStart rebuilds the player. It is set after
     * a granted fullscreen open and cleared in onStart, so returning from
     * LivePlayerWithAdsActivity resumes playing, while a later stop and start only prepares the
     * stream.
     */
    private boolean isLivePlayerOpened = true;
    private String layoutName;
    /**
     * Replaced with each new player in createPlayer, so its play time covers only the current
     * player instance.
     */
    PlaybackStatsListener playbackStatsListener;
    /**
     * Ten-character id shared by the started, error and watched events of one playback; while it
     * is null there is no open session, and watched and error events are skipped.
     */
    private String sessionId = null;

    /**
     * The layout name is stored under fromAppLayout and sent as the layout field of the analytics
     * events.
     */
    public static LivePlayerFragment newInstance(String fromAppLayout) {
        Bundle args = new Bundle();
        LivePlayerFragment fragment = new LivePlayerFragment();
        args.putString("fromAppLayout",fromAppLayout);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ItemLivePlayerBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read before the player exists, so layoutName is set before any started
        // event goes out.
        setupArguments();

        if (exoPlayer == null)
            createPlayer();

        // The view model must be resolved before setupContentObserver and setupAudioBtn, whose
        // callbacks read it.
        initViewModels();
        setupContentObserver();
        setupAudioBtn();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void initViewModels() {
        if (getParentFragment() != null) {
            // Scoping to the parent fragment means any fragment under that parent that asks the
            // same way gets this same instance, with its selected item and audio state.
            viewModel = ViewModelProviders.of(getParentFragment()).get(LivePlayerViewModel.class);
        } else {
            viewModel = ViewModelProviders.of(this).get(LivePlayerViewModel.class);
        }

        viewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            FragmentActivity activity = requireActivity();
            if (activity instanceof BaseActivity) {
                // Only a BaseActivity host shows the global progress indicator; other hosts ignore
                // the loading state.
                if (isLoading)
                    ((BaseActivity) activity).showGlobalProgress();
                else ((BaseActivity) activity).hideGlobalProgress();
            }
        });

        viewModel.livePlayerChannel.observe(getViewLifecycleOwner(), livePlayerChannelDataWrapper -> {
            // A null wrapper is treated as a failed access check and shows a toast; a wrapper
            // without access, or whose content is not a Channel, does nothing.
            if (livePlayerChannelDataWrapper != null) {
                if (livePlayerChannelDataWrapper.hasAccess && livePlayerChannelDataWrapper.content instanceof Channel) {
                    // Marks the return from fullscreen, so onStart, which runs after onStop has
                    // released the player, restarts playback.
                    isLivePlayerOpened = true;
                    Intent intent = LivePlayerWithAdsActivity.getIntent(requireContext(), (Channel) livePlayerChannelDataWrapper.content, "", "", null);
                    intent.putExtra("overridePIP", true);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(requireContext(), getString(R.string.server_error_try_again), Toast.LENGTH_SHORT).show();
            }
        });

        // Any navigator event pauses the inline player, whatever the event carries.
        AppLayoutNavigator.getInstance().event.observe(getViewLifecycleOwner(), scrollEvent -> {
            if (exoPlayer != null) {
                exoPlayer.pause();
            }
        });
    }

    /**
     * Observe the selected item in the scroll
     */
    private void setupContentObserver() {
        // The watched event for the previous item must go out before setPlayer, because setPlayer
        // overwrites sessionId; in the other order, the previous item would be reported under the
        // new session id and that new session would be cleared.
        viewModel.playerScrollItem.observe(getViewLifecycleOwner(), item -> {
            // Rebuilds the player if it has been released.
            if (exoPlayer == null) {
                createPlayer();
            }

            setChannelName();
            setProgramTitle(item.getProgramTitle());
            setProgramSubtitle(item.getProgramSubtitle());

            if (viewModel.getPreviousPlayerScrollItem() != null) {
                sendPlaybackContentWatchedEvent(viewModel.getPreviousPlayerScrollItem());
            }

            setPlayer(item, true);
            setClickListener(item);
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStop releases and nulls the player, so coming back rebuilds it and reloads the current
        // item; playback starts by itself only when isLivePlayerOpened was set, and the flag is
        // then cleared.
        if (exoPlayer == null) {
            createPlayer();

            if (viewModel.playerScrollItem.getValue() != null) {
                boolean isLive = isLivePlayerOpened;
                isLivePlayerOpened = false;
                setPlayer(viewModel.playerScrollItem.getValue(), isLive);
            }
        }
    }

    /* Clicking the fullscreen button checks access to the item */
    private void setClickListener(PlayerScrollItem item) {
        binding.itemLivePlayerFullscreenBtn.setOnClickListener(view -> {
            // The access result arrives through livePlayerChannel, which initViewModels observes.
            if (item != null) viewModel.checkAccess(item);
        });
    }

    private void setupArguments() {
        Bundle args = getArguments();

        if (args != null) {
            // A missing key gives an empty layout name.
            layoutName = args.getString("fromAppLayout", "");
        }
    }

    private void createPlayer() {
        // Every HTTP request for the stream is sent with this fixed browser user agent.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(),
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.169 Safari/537.36");

        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

        exoPlayer = new SimpleExoPlayer.Builder(getContext())
                .setMediaSourceFactory(mediaSourceFactory)
                .build();


        // Any earlier listener is dropped for a new one, so the stats always belong to the player
        // built here. The false argument turns off keeping per-event history, and the callback is
        // empty because stats are only read through getPlaybackStats.
        if (playbackStatsListener != null) {
            exoPlayer.removeAnalyticsListener(playbackStatsListener);
            playbackStatsListener = null;
            playbackStatsListener = new PlaybackStatsListener(false, (eventTime, playbackStats) -> {

            });
        } else {
            playbackStatsListener = new PlaybackStatsListener(false, (eventTime, playbackStats) -> {

            });
        }
        exoPlayer.addAnalyticsListener(playbackStatsListener);
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {

                // BehindLiveWindowException means playback fell behind the live window; seeking to
                // the default position jumps back to the live stream, and retry prepares again
                // without closing the analytics session.
                if (error.getCause() instanceof BehindLiveWindowException) {
                    exoPlayer.seekToDefaultPosition();
                    exoPlayer.retry();
                } else {
                    String errorMessage = "unknown";

                    if (error != null) {
                        errorMessage = error.getMessage();
                    }
                    // The error event must be sent before the watched event, because the watched
                    // event clears sessionId and the error event would then be skipped.
                    sendVideoInterruptedEvent(viewModel.getPlayerScrollItem(), errorMessage);
                    sendPlaybackContentWatchedEvent(viewModel.getPlayerScrollItem());
                    Player.Listener.super.onPlayerError(error);
                }
            }
        });
    }

    /**
     * Attaches the player to the view, hides the previous, next, rewind, fast forward and shuffle
     * buttons, lets the controller hide two seconds after showing, and loads the item's resolved
     * URL. With isNewContent true, playback starts once the stream is ready; with false, the
     * player stays paused.
     */
    private void setPlayer(PlayerScrollItem item, boolean isNewContent) {
        binding.itemLivePlayer.setPlayer(exoPlayer);
        binding.itemLivePlayer.setUseController(true);
        binding.itemLivePlayer.setShowFastForwardButton(false);
        binding.itemLivePlayer.setShowPreviousButton(false);
        binding.itemLivePlayer.setShowNextButton(false);
        binding.itemLivePlayer.setShowMultiWindowTimeBar(false);
        binding.itemLivePlayer.setShowRewindButton(false);
        binding.itemLivePlayer.setShowShuffleButton(false);
        binding.itemLivePlayer.setControllerShowTimeoutMs(2000);
        binding.itemLivePlayer.setControllerHideOnTouch(true);

        // Audio state 1 means sound on. The listener from setupAudioBtn fires only when the
        // checked state changes, so the volume is also applied to the player here.
        if (viewModel.getAudioState() == 1) {
            binding.itemLivePlayerAudioBtn.setChecked(true);
        } else {
            binding.itemLivePlayerAudioBtn.setChecked(false);
        }
        exoPlayer.setVolume(viewModel.getAudioState() == 1 ? 1f : 0f);

        // Clearing first makes the new URL the only media item, so switching items replaces the
        // stream rather than queueing it.
        exoPlayer.clearMediaItems();
        MediaItem mediaItem = new MediaItem.Builder().setUri(Uri.parse(item.getResolvedUrl())).build();
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(isNewContent);

        // Started events go out right after prepare, when the video format may not be known yet;
        // in that case bitrate and frame rate are sent as 0.
        sendPlaybackContentStartedEvent(item);
    }

    private void sendPlaybackContentStartedEvent(PlayerScrollItem item){
        // A new 10-character id is drawn from digits and upper and lower case letters on every
        // call, even when it is discarded below.
        sessionId = Helper.generateRandomString(10, "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");

        if (item != null && !TextUtils.isEmpty(item.getResolvedUrl())) {

            Format format = exoPlayer.getVideoFormat();

            FirebaseAnalyticsBundleBuilder firebaseAnalyticsBundleBuilder =
                    new FirebaseAnalyticsBundleBuilder();

            firebaseAnalyticsBundleBuilder.appendMultiview(false);

            firebaseAnalyticsBundleBuilder.sendSegmentPlaybackPlayingEvent(
                    "Video Playback Started",
                    sessionId,
                    item.getMetadataX().getId(),
                    item.getMetadataX().getTitle(),
                    item.getMetadataX().getDescription(),
                    0, 0,
                    "exo_player",
                    layoutName,
                    null,
                    format != null ? format.bitrate : 0,
                    format != null ? (int) format.frameRate : 0,
                    1,
                    "channel",
                    null,
                    item.getMetadataX().getChannelId(),
                    item.getMetadataX().getChannelTitle()
            );

            firebaseAnalyticsBundleBuilder.sendSegmentContentPlayingEvent(
                    "Video Content Started",
                    sessionId,
                    item.getMetadataX().getId(),
                    item.getMetadataX().getTitle(),
                    item.getMetadataX().getDescription(),
                    null, null,
                    null, 0, 0,
                    false, "exo_player",
                    null,
                    null,
                    format != null ? format.bitrate : 0,
                    format != null ? (int) format.frameRate : 0,
                    1, "channel", null,
                    item.getMetadataX().getChannelId(),
                    item.getMetadataX().getChannelTitle()
            );

        } else {
            // An item without a URL gets no session, so its later watched and error events are
            // skipped.
            sessionId = null;
            return;
        }
    }

    /**
     * Reports the total play time for the session in sessionId and then closes it; totalPlayTimeMs
     * stays 0 when the stats listener has no stats yet.
     */
    private synchronized void sendPlaybackContentWatchedEvent(PlayerScrollItem item){
        long totalPlayTimeMs = 0;

        if (playbackStatsListener != null &&
                playbackStatsListener.getPlaybackStats() != null) {
            totalPlayTimeMs = playbackStatsListener.getPlaybackStats().getTotalPlayTimeMs();
        }

        if (sessionId != null && item != null && !TextUtils.isEmpty(item.getResolvedUrl())) {
            FirebaseAnalyticsBundleBuilder firebaseAnalyticsBundleBuilder =
                    new FirebaseAnalyticsBundleBuilder();

            firebaseAnalyticsBundleBuilder.appendMultiview(false);

            firebaseAnalyticsBundleBuilder.sendSegmentVideoContentWatchedEvent(
                    "Video Content Watched",
                    sessionId,
                    item.getMetadataX().getTitle(),
                    0,
                    totalPlayTimeMs,
                    0,
                    1,
                    "channel",
                    null, null,
                    null,
                    null,
                    item.getMetadataX().getId(),
                    item.getMetadataX().getDescription(),
                    item.getMetadataX().getChannelId(),
                    item.getMetadataX().getChannelTitle(),
                    null, layoutName
            );
            // Clearing the session means a second call, such as onStop after a player error, sends
            // nothing more for the same playback.
            sessionId = null;
        } else {
            sessionId = null;
        }
    }

    private void sendVideoInterruptedEvent(PlayerScrollItem item, String error) {
        // Nothing is sent without an open session; bitrate and frame rate are reported as 0 here.
        if (sessionId != null && item != null && !TextUtils.isEmpty(item.getResolvedUrl())) {
            FirebaseAnalyticsBundleBuilder analyticsBundleBuilder = new FirebaseAnalyticsBundleBuilder();
            analyticsBundleBuilder.appendMultiview(false);

            analyticsBundleBuilder.sendSegmentPlaybackError(
                    "Video Playback Error",
                    item.getMetadataX().getId(),
                    sessionId,
                    0, 0,
                    "exo_player",
                    layoutName,
                    null, 0,
                    0, 1, error,
                    item.getMetadataX().getTitle(),
                    "channel",
                    item.getMetadataX().getDescription(),
                    item.getMetadataX().getChannelId(),
                    item.getMetadataX().getChannelTitle(),
                    null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void setChannelName() {
        // The channel name is always hidden in this view.
        binding.itemLivePlayerChannelTv.setVisibility(View.GONE);
    }

    private void setProgramTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            binding.itemLivePlayerProgramTitle.setText(title);
            binding.itemLivePlayerProgramTitle.setVisibility(View.VISIBLE);
        } else {
            binding.itemLivePlayerProgramTitle.setVisibility(View.GONE);
        }
    }

    private void setProgramSubtitle(String subtitle) {
        if (!TextUtils.isEmpty(subtitle)) {
            binding.itemLivePlayerProgramSubtitle.setText(subtitle);
            binding.itemLivePlayerProgramSubtitle.setVisibility(View.VISIBLE);
        } else {
            binding.itemLivePlayerProgramSubtitle.setVisibility(View.GONE);
        }
    }

    private void setupAudioBtn() {
        // Audio state 1 means sound on and 0 means muted. The state is kept in the view model, so
        // setPlayer can apply it again to each rebuilt player.
        binding.itemLivePlayerAudioBtn.setOnCheckedChangeListener((compoundButton, state) -> {
            if (state) {
                viewModel.updateAudioState(1);
                exoPlayer.setVolume(1f);
            } else {
                viewModel.updateAudioState(0);
                exoPlayer.setVolume(0f);
            }
        });
    }

    @Override
    public void onStop() {
        if (exoPlayer != null) {
            // The watched event is sent while the player and its stats still exist; the player is
            // then released and nulled so that onStart and the item observer build a new one.
            sendPlaybackContentWatchedEvent(viewModel.getPlayerScrollItem());
            exoPlayer.removeAnalyticsListener(playbackStatsListener);
            exoPlayer.release();
        }
        super.onStop();
        exoPlayer = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The binding refers to the destroyed view, so it is dropped; the fragment itself can
        // outlive its view.
        binding = null;
    }
}
