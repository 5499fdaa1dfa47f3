/*
 * Plays one piece of content full screen and runs the extras around it. The static getIntent
 * overloads put the content under its own extra, and onCreate turns the first non-null of vod,
 * channel or radio into contentId and contentType. A Triton station plays its URL directly and an
 * inside-live streaming id goes straight to the load balancer; other content runs checkAccess,
 * then onAccessChecked, then the preroll, then resolveAndPlay with the URL from streamUrl, while
 * the campaign request runs alongside. contentId and contentType are shared by the access check,
 * the Q&A sheet, the campaign request and the player macros, and an EPG program click replaces the
 * channel and contentId. Each resolved stream restarts the still-watching timer, and onDestroy
 * reports the end of the stream when the activity is finishing.
 */
package com.garrilin.streannott.activity.players;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.zalvomex.exo2player.UrlParser;
import com.zalvomex.exo2player.interfaces.UrlResponseResolverCallback;
import com.zalvomex.exo2player.model.LoadbalancerResponse;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.bible.ui.BibleView;
import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.campaign.inside_poll.PollView;
import com.garrilin.streannott.campaign.model.Campaign;
import com.garrilin.streannott.databinding.ActivityPlayerAdsBinding;
import com.garrilin.streannott.databinding.PartPlayerPlaybarControllerBinding;
import com.garrilin.streannott.dialogs.MaxUsersDialog;
import com.garrilin.streannott.dialogs.SubscriptionDialog;
import com.garrilin.streannott.epg.EpgConstants;
import com.garrilin.streannott.epg.interfaces.EpgFragmentInteractor;
import com.garrilin.streannott.epg.model.EpgProgram;
import com.garrilin.streannott.epg.ui.EpgPlayerView;
import com.garrilin.streannott.fragment.RegisterDialogFragment;
import com.garrilin.streannott.insideqa.InsideQaSheetFragment;
import com.garrilin.streannott.interfaces.OnAdReceivedInterface;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.content.LikesInfo;
import com.garrilin.streannott.model.content.Radio;
import com.garrilin.streannott.model.content.Triton;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.instagram.InstagramUserResponse;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.services.KillingAppDetectorService;
import com.garrilin.streannott.stillwatching.StillWatchingFragment;
import com.garrilin.streannott.stillwatching.StillWatchingState;
import com.garrilin.streannott.stillwatching.StillWatchingViewModel;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.ConnectionHelper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.MacrosUtil;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.io.Serializable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The full-screen player of channels, VODs, radios, Triton stations and inside-live events. It asks
 * check-access for the content (no access opens the subscription, register or max-users prompt),
 * plays the preroll, resolves the stream through the load balancer and hands the URL to the
 * player view. It hosts the EPG overlay, the Bible split view, the content's polls and its Q&A sheet.
 */
public class LivePlayerWithAdsActivity extends BaseActivity
        implements EpgFragmentInteractor, PollView.OnPollInteractionListener, OnAdReceivedInterface {

    /**
     * Used for log lines and as the tag of the max-users dialog.
     */
    private static final String TAG = LivePlayerWithAdsActivity.class.getSimpleName();

    private ActivityPlayerAdsBinding binding;
    /**
     * Null when the player's controller layout has no playbar; setupControls then installs no
     * controls at all.
     */
    private PartPlayerPlaybarControllerBinding controls;
    private PlayerViewModel viewModel;
    private StillWatchingViewModel stillWatching;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private VideoOnDemand vod;
    private Channel channel;
    private Radio radio;
    private Triton triton;
    /**
     * Optional ad shown before the stream; only local_video and local_image types are played.
     */
    private InsideAd preroll;
    /**
     * Null for Triton and inside-live playback, which skip the access check.
     */
    private String contentId;
    /**
     * One of "vod", "channel" or "radio", sent with contentId to the access check, the Q&A sheet
     * and the campaign request.
     */
    private String contentType;
    private boolean overridePIP;

    /**
     * Non-null only while the overlay is attached; the toggle and close methods use null to mean
     * closed.
     */
    private EpgPlayerView epgView;
    private BibleView bibleView;

    /**
     * Each overload stores its content under its own key with a matching "from" value; onCreate
     * reads the content back by these keys.
     */
    public static Intent getIntent(Context context, VideoOnDemand vod, String layout, String category, InsideAd preroll) {
        return createIntent(context, "fromVod", "intentVod", vod, layout, category, preroll);
    }

    public static Intent getIntent(Context context, Channel channel, String layout, String category, InsideAd preroll) {
        return createIntent(context, "fromChannels", "intentChannel", channel, layout, category, preroll);
    }

    public static Intent getIntent(Context context, Radio radio, String layout, String category, InsideAd preroll) {
        return createIntent(context, "fromRadio", "intentRadio", radio, layout, category, preroll);
    }

    /**
     * A Triton intent carries no layout, category or preroll; onCreate plays its URL without an
     * access check.
     */
    public static Intent getIntent(Context context, Triton triton) {
        return createIntent(context, "fromTriton", "intentTriton", triton, null, null, null);
    }

    /**
     * putExtra with a null string still adds the key, so every intent built here has all five
     * extras.
     */
    private static Intent createIntent(Context context, String from, String key, Serializable content,
                                       String layout, String category, InsideAd preroll) {
        Intent intent = new Intent(context, LivePlayerWithAdsActivity.class);
        intent.putExtra("from", from);
        intent.putExtra(key, content);
        intent.putExtra("fromLayout", layout);
        intent.putExtra("fromCategory", category);
        intent.putExtra("intentPreroll", preroll);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayerAdsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
        // Must run before anything plays, because resolveAndPlay restarts the still-watching
        // timer.
        setupStillWatching();

        Intent intent = getIntent();
        vod = (VideoOnDemand) intent.getSerializableExtra("intentVod");
        channel = (Channel) intent.getSerializableExtra("intentChannel");
        radio = (Radio) intent.getSerializableExtra("intentRadio");
        triton = (Triton) intent.getSerializableExtra("intentTriton");
        preroll = (InsideAd) intent.getSerializableExtra("intentPreroll");
        overridePIP = intent.getBooleanExtra("overridePIP", false);
        // Because createIntent always adds this key, a Triton intent also passes this check and
        // sets lastPlayedFromCategory to null.
        if (intent.hasExtra("fromCategory")) {
            AppController.lastPlayedFromCategory = intent.getStringExtra("fromCategory");
        }

        // Runs after the extras are read because the EPG buttons are shown only when a channel was
        // passed.
        setupControls();
        // Stopped again in onDestroy only when the activity is finishing.
        startService(new Intent(this, KillingAppDetectorService.class));

        // If more than one content extra were set, vod wins over channel and channel over radio; a
        // radio sets no likes.
        if (vod != null) {
            contentId = vod.getId();
            contentType = "vod";
            viewModel.setLikes(new LikesInfo(contentId, vod.isLikedByUser(), vod.getLikes()));
        } else if (channel != null) {
            contentId = channel.getId();
            contentType = "channel";
            viewModel.setLikes(new LikesInfo(contentId, channel.isLikedByUser(), channel.getLikes()));
        } else if (radio != null) {
            contentId = radio.getId();
            contentType = "radio";
        }

        // Triton is checked first and skips the access check, the preroll, the campaign and the
        // load balancer.
        if (triton != null) {
            binding.exoPlayerV2.play(triton.getUrl());
        } else if (intent.hasExtra("intentStreamingID")) {
            String url = ConnectionHelper.generateURLforInsideLive(
                    Uri.parse(ConnectionHelper.getInsideLiveEventURL(intent.getStringExtra("intentStreamingID")))).toString();
            resolveAndPlay(url);
        } else if (contentId != null) {
            checkAccess();
        } else {
            // No playable content was passed, so the screen closes.
            finish();
        }
    }

    private void setupControls() {
        View controllerView = binding.exoPlayerV2.getControllerView();
        if (controllerView == null || controllerView.findViewById(R.id.playbar_pause) == null) {
            return;
        }
        controls = PartPlayerPlaybarControllerBinding.bind(controllerView);

        // The click passes the current likes value; the observer below shows the updated state.
        controls.partControllerLike.setOnClickListener(v -> viewModel.clickLike(viewModel.likes.getValue()));
        viewModel.likes.observe(this, likesInfo -> {
            controls.partControllerLikesWrapper.setVisibility(likesInfo != null ? View.VISIBLE : View.GONE);
            if (likesInfo != null) {
                controls.partControllerLike.setSelected(likesInfo.likedByUser);
                controls.partControllerLikes.setText(String.valueOf(likesInfo.likes));
            }
        });
        // Starts hidden; LiveData calls the observer once the activity is started, and it shows
        // the likes only when a value is set.
        controls.partControllerLikesWrapper.setVisibility(View.GONE);

        controls.partControllerQa.setVisibility(View.GONE);
        controls.partControllerQa.setOnClickListener(v -> InsideQaSheetFragment.newInstance(contentId, contentType)
                .show(getSupportFragmentManager(), InsideQaSheetFragment.class.getSimpleName()));
        // Shown only when the config, its UI config and its show-in-player flag are all present
        // and true.
        viewModel.qaConfig.observe(this, config -> controls.partControllerQa.setVisibility(config != null
                && config.getUiConfig() != null && config.getUiConfig().isShowInPlayer() ? View.VISIBLE : View.GONE));
        viewModel.getInsideQaConfig();

        // Decided once here; the EPG buttons exist only for channels.
        int epgVisibility = channel != null ? View.VISIBLE : View.GONE;
        controls.channelsGuideWrapper.setVisibility(epgVisibility);
        controls.epgBtnWrapper.setVisibility(epgVisibility);
        // The guide opens the upcoming grid, the schedule button the past grid.
        controls.channelsGuide.setOnClickListener(v -> toggleEpg(EpgConstants.TYPE_HORIZONTAL_FUTURE));
        controls.epgSchedule.setOnClickListener(v -> toggleEpg(EpgConstants.TYPE_HORIZONTAL_PAST));
        controls.partControllerBible.setOnClickListener(v -> toggleBible());
        controls.playbarInstagram.setOnClickListener(v -> openInstagram());
        controls.pipButton.setOnClickListener(v -> enterPip());
        // Toggles playWhenReady, so the same button pauses and resumes.
        controls.playbarPause.setOnClickListener(v -> binding.exoPlayerV2.getPlayer()
                .setPlayWhenReady(!binding.exoPlayerV2.getPlayer().getPlayWhenReady()));
    }

    /**
     * Past the reseller's watching limits the still-watching prompt is shown; continuing restarts
     * the count.
     */
    private void setupStillWatching() {
        // The factory receives the reseller's data, which sets the watching limits.
        stillWatching = new ViewModelProvider(this, new StillWatchingViewModel.Factory(
                AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller())).get(StillWatchingViewModel.class);
        stillWatching.stillWatching.observe(this, state -> {
            // The tag lookup stops repeated states from stacking a second prompt.
            if (state.getState() != StillWatchingState.Description.NONE && getSupportFragmentManager().findFragmentByTag(StillWatchingFragment.TAG) == null) {
                new StillWatchingFragment().show(getSupportFragmentManager(), StillWatchingFragment.TAG);
            }
        });
        // dismissAllowingStateLoss lets the prompt close even if the activity state was already
        // saved.
        stillWatching.continueWatching.observe(this, yes -> {
            Fragment prompt = getSupportFragmentManager().findFragmentByTag(StillWatchingFragment.TAG);
            if (prompt instanceof StillWatchingFragment) {
                ((StillWatchingFragment) prompt).dismissAllowingStateLoss();
            }
            stillWatching.startPlaybackTimer();
        });
    }

    /**
     * On a request error the spinner is hidden and the error logged; nothing plays and no prompt
     * appears.
     */
    private void checkAccess() {
        binding.progress.setVisibility(View.VISIBLE);
        disposables.add(AppController.getInstance().getApiInterface()
                .checkAccess(SharedPreferencesHelper.getFullAccessToken(), contentId, contentType,
                        SharedPreferencesHelper.getAccountProfileId(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAccessChecked, e -> {
                    binding.progress.setVisibility(View.GONE);
                    Log.e(TAG, "checkAccess: ", e);
                }));
    }

    private void onAccessChecked(JsonObject object) {
        binding.progress.setVisibility(View.GONE);
        // A missing hasAccess counts as no access. For example, {"hasAccess":false,"code":627}
        // opens the max-users dialog, while {"hasAccess":false} opens the subscription dialog, or
        // the register prompt when the login uses the skipped auto user.
        if (!object.has("hasAccess") || !object.get("hasAccess").getAsBoolean()) {
            if (object.has("code") && object.get("code").getAsInt() == 627) {
                new MaxUsersDialog().show(getSupportFragmentManager(), TAG);
            } else if (!ResellerProvider.isLoggedWithSkipAutoUser()) {
                new SubscriptionDialog().show(getSupportFragmentManager(), SubscriptionDialog.TAG);
            } else {
                RegisterDialogFragment.newInstance(getString(R.string.create_account_content))
                        .show(getSupportFragmentManager(), RegisterDialogFragment.TAG);
            }
            return;
        }
        // The stream waits for the preroll, but the campaign request starts at once.
        playPrerollThen(() -> resolveAndPlay(streamUrl(0, 0)));
        requestCampaign();
    }

    /**
     * The content's load balancer URL; a channel with a nonzero start plays that past span.
     */
    private String streamUrl(long start, long end) {
        // The connection type is passed into every generated URL.
        String connection = ConnectionHelper.getConnectionType(this);
        if (vod != null) {
            return ConnectionHelper.generateURL(Uri.parse(ConnectionHelper.getVodURL(contentId)), 0, connection,
                    0, 0, vod.getLangCodeX(), "", this).toString();
        } else if (channel != null) {
            // The end is passed before the start; a live channel uses 0 for both.
            return ConnectionHelper.generateURL(Uri.parse(ConnectionHelper.getChannelURL(contentId)), 0, connection,
                    end, start, "", "channel", this).toString();
        }
        // For radio, an explicit "URL" extra wins over the URL built from the radio's id and
        // external stream type.
        String url = getIntent().getStringExtra("URL");
        if (TextUtils.isEmpty(url)) {
            url = ConnectionHelper.getRadioURL(radio.getId(), radio.getExternalStreamType());
        }
        return ConnectionHelper.generateURL(Uri.parse(url.trim()), 0, connection, 0, 0, "", "radio", this).toString();
    }

    /**
     * Plays a video or image preroll, sends its impression and runs next when it ends or is
     * skipped. A VAST preroll needs the IMA SDK, which this player does not have, so it is passed
     * over.
     */
    private void playPrerollThen(Runnable next) {
        // Anything other than a local_video or local_image preroll with a URL goes straight to
        // next.
        if (preroll == null || TextUtils.isEmpty(preroll.getUrl())
                || !("local_video".equals(preroll.getType()) || "local_image".equals(preroll.getType()))) {
            next.run();
            return;
        }
        // The impression is sent before the preroll starts, so a skipped preroll is counted too.
        RetrofitTasks.putInsideAdImpression(preroll.getId());
        // A one-element array is a flag the lambda can change; it makes done run once even when
        // skip, completion, error or the image timer fire one after another, so next never runs
        // twice.
        boolean[] ended = {false};
        Runnable done = () -> {
            if (ended[0]) {
                return;
            }
            ended[0] = true;
            binding.videoView.stopPlayback();
            binding.videoView.setVisibility(View.GONE);
            binding.videoViewLoading.setVisibility(View.GONE);
            binding.videoViewSkipBtn.setVisibility(View.GONE);
            binding.exoPlayerV2.setVisibility(View.VISIBLE);
            next.run();
        };
        binding.exoPlayerV2.setVisibility(View.GONE);
        binding.videoViewSkipBtn.setVisibility(View.VISIBLE);
        binding.videoViewSkipBtn.setOnClickListener(v -> done.run());
        if ("local_video".equals(preroll.getType())) {
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoView.setOnCompletionListener(mp -> done.run());
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own; playback moves on to the stream.
            binding.videoView.setOnErrorListener((mp, what, extra) -> {
                done.run();
                return true;
            });
            binding.videoView.setVideoURI(Uri.parse(preroll.getUrl()));
            binding.videoView.start();
        } else {
            binding.videoViewLoading.setVisibility(View.VISIBLE);
            Picasso.get().load(preroll.getUrl()).into(binding.videoViewLoading);
            // The image stays for its duration in seconds, at least one: a duration of 0 gives
            // 1000 ms, 5 gives 5000 ms.
            binding.videoViewLoading.postDelayed(done, Math.max(preroll.getDurationInSeconds(), 1) * 1000L);
        }
    }

    private void resolveAndPlay(String url) {
        binding.progress.setVisibility(View.VISIBLE);
        // Reaching the load balancer is checked on its own: UrlParser falls back to the source URL.
        AppController.getInstance().getApiInterfaceLoadbalancer().getStreamUrl(url).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
            }

            /**
             * The toast appears only on API level 23 and below. On newer devices a failed call
             * shows nothing.
             */
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (Build.VERSION.SDK_INT <= 23)
                    Toast.makeText(LivePlayerWithAdsActivity.this, getString(R.string.cannot_see_resources), Toast.LENGTH_SHORT).show();
            }
        });
        // Before layout, getWidth and getHeight return 0, so a stream resolved that early sends 0
        // for both macros.
        UrlParser.resolveUrlToResponseAsync(url, MacrosUtil.createDefaultMacroBuilder()
                .appendsPlayerWidth(binding.exoPlayerV2.getWidth())
                .appendsPlayerHeight(binding.exoPlayerV2.getHeight())
                .appendsContentId(contentId)
                .build(), new UrlResponseResolverCallback() {
            @Override
            public void onUrlResolved(LoadbalancerResponse response) {
                // A result that arrives after the activity began finishing is dropped.
                if (isFinishing()) {
                    return;
                }
                binding.progress.setVisibility(View.GONE);
                binding.exoPlayerV2.play(response.getUrl());
                // Cancel then start restarts the still-watching count with each new stream,
                // including a program picked in the EPG.
                stillWatching.cancelPlaybackTimer();
                stillWatching.startPlaybackTimer();
            }

            @Override
            public void onError(Throwable e) {
                // A failed resolve only hides the spinner and logs; nothing else is shown.
                binding.progress.setVisibility(View.GONE);
                Logger.logError(TAG, e);
            }
        });
    }

    private void requestCampaign() {
        // Gender and date of birth are sent only when positive; a missing user sends -1 for both.
        UserDTO user = UserDatabaseProvider.provideUserDataSource().getUser();
        RetrofitTasks.getActiveCampaign(this, contentType, contentId, "player", SharedPreferencesHelper.getUserId(), this,
                user != null && user.getGender() > 0 ? user.getGender() : -1,
                user != null && user.getDateOfBirth() > 0 ? user.getDateOfBirth() : -1);
    }

    @Override
    public void onAdReceived(Campaign campaign) {
        // Only campaigns with a poll are shown, and a new poll replaces the previous one.
        if (campaign != null && campaign.getInsidePoll() != null && !isFinishing()) {
            PollView pollView = new PollView(this);
            binding.pollContainer.removeAllViews();
            binding.pollContainer.addView(pollView);
            pollView.loadPoll(campaign);
        }
    }

    @Override
    public void onCampaignRequestUnsupported() {
    }

    @Override
    public void hidePoll(Campaign campaign) {
        // Removes the poll view that onAdReceived added.
        binding.pollContainer.removeAllViews();
    }

    @Override
    public void pollAnswered(Campaign campaign) {
    }

    /**
     * The EPG overlay and the Bible view both host their fragment in R.id.mContainer, so only one
     * of them is attached at a time.
     */
    private void toggleEpg(String type) {
        if (epgView != null) {
            closeEpg();
            return;
        }
        // The Bible view is closed first so the two overlays never share the container.
        closeBible();
        epgView = new EpgPlayerView(this);
        binding.activityPlayerMainWrapper.addView(epgView);
        epgView.show(type);
    }

    private void closeEpg() {
        if (epgView != null) {
            // close runs before the view is removed; clearing the field marks the overlay as
            // closed.
            epgView.close();
            binding.activityPlayerMainWrapper.removeView(epgView);
            epgView = null;
        }
    }

    private void toggleBible() {
        if (bibleView != null) {
            closeBible();
            return;
        }
        // The EPG is closed first for the same reason toggleEpg closes the Bible view.
        closeEpg();
        bibleView = new BibleView(this);
        binding.activityPlayerMainWrapper.addView(bibleView);
        bibleView.show();
    }

    private void closeBible() {
        if (bibleView != null) {
            bibleView.close();
            binding.activityPlayerMainWrapper.removeView(bibleView);
            bibleView = null;
        }
    }

    /**
     * A program of the player's past grid: a live one plays the channel, an ended one its span.
     */
    @Override
    public void onProgramClicked(Channel channel, EpgProgram program) {
        closeEpg();
        // The EPG is offered only for channels, so contentType stays "channel" while the channel
        // and contentId switch.
        this.channel = channel;
        contentId = channel.getId();
        // A live program plays with start and end 0, an ended one with its own start and end
        // times.
        resolveAndPlay(program.isLive() ? streamUrl(0, 0) : streamUrl(program.getStartTime(), program.getEndTime()));
    }

    @Override
    public void onLoadingStarted() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCompleted() {
        binding.progress.setVisibility(View.GONE);
    }

    private void openInstagram() {
        // The token lookup only logs failures; the channel's profile opens whether or not the
        // token exists.
        String token = SharedPreferencesHelper.getInstagramAccessToken();
        if (!TextUtils.isEmpty(token)) {
            AppController.getInstance().getApiInstagramInterface().getUser("id,username", token)
                    .enqueue(new Callback<InstagramUserResponse>() {
                        @Override
                        public void onResponse(Call<InstagramUserResponse> call, Response<InstagramUserResponse> response) {
                        }

                        /**
                         * Failures are only logged; nothing is shown to the user.
                         */
                        @Override
                        public void onFailure(Call<InstagramUserResponse> call, Throwable t) {
                            Logger.logError("getApplicationLayout  erroe ", t);
                        }
                    });
        }
        // Opens the channel's Instagram profile with the system view action; other content opens
        // nothing.
        if (channel != null && !TextUtils.isEmpty(channel.getInstagramProfile())) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(channel.getInstagramProfile())));
        }
    }

    private void enterPip() {
        // Picture-in-picture needs API 26; on older devices the button does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode();
        }
    }

    /**
     * Opened with overridePIP (from the inline live player), leaving the app keeps the stream
     * playing in picture-in-picture.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Only a stream that is playing enters picture-in-picture; a paused one is left as it is.
        if (overridePIP && binding.exoPlayerV2.getPlayer().isPlaying()) {
            enterPip();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // A global flag read elsewhere; onDestroy resets it to false.
        AppController.isInPipMode = isInPictureInPictureMode;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open overlay first and leaves the player only when none is open.
        if (epgView != null) {
            closeEpg();
        } else if (bibleView != null) {
            closeBible();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Closed, the player tells the backend that playback stopped, which records the watch history.
     */
    @Override
    protected void onDestroy() {
        // isFinishing separates a real close from a configuration change, so the end request and
        // the service stop run only once the player is closed.
        if (isFinishing()) {
            RetrofitTasks.sendStreamEndRequest(null);
            stopService(new Intent(this, KillingAppDetectorService.class));
        }
        disposables.clear();
        // The player is released on every destroy, including configuration changes.
        binding.exoPlayerV2.release();
        AppController.isInPipMode = false;
        super.onDestroy();
    }
}
