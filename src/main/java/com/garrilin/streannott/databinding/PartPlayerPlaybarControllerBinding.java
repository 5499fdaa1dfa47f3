/*
 * Gives typed access to the views of the part_player_playbar_controller layout, so callers can
 * reach each playbar control without doing their own lookups. Either inflate overload builds the
 * view tree from that layout and passes its root to bind. bind finds every required view under
 * that root, wraps the included top EPG section in a PartPlayerTopEpgBinding, and hands everything
 * to the private constructor. All fields are final and set once, so one binding describes one view
 * tree for its whole life. If any required ID is absent, bind throws instead of returning a partly
 * filled binding.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.garrilin.streannott.R;
import com.garrilin.streannott.cast.CastButton;
import com.garrilin.streannott.util.VerticalTextView;

public final class PartPlayerPlaybarControllerBinding implements ViewBinding {
  /**
   * Root of the bound tree, read back only through getRoot. bind fills it by casting the view it
   * was given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerAdWrapper;

  @NonNull
  public final CastButton castButton;

  @NonNull
  public final ImageView channelsGuide;

  @NonNull
  public final RelativeLayout channelsGuideWrapper;

  @NonNull
  public final RelativeLayout controllerBottomWrapper;

  /**
   * Typed as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View disableProgressBarView;

  @NonNull
  public final RelativeLayout epgBtnWrapper;

  @NonNull
  public final ImageView epgRight;

  /**
   * bind assigns the lookup result straight to VerticalTextView, so a view of any other class
   * under epg_schedule fails with ClassCastException at bind time.
   */
  @NonNull
  public final VerticalTextView epgSchedule;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoPosition;

  /**
   * DefaultTimeBar comes from the ExoPlayer UI library rather than the Android framework, so its
   * API is that library's.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView partControllerBible;

  @NonNull
  public final ImageView partControllerChat;

  @NonNull
  public final ImageView partControllerLike;

  @NonNull
  public final TextView partControllerLikes;

  @NonNull
  public final LinearLayout partControllerLikesWrapper;

  @NonNull
  public final ImageView partControllerQa;

  @NonNull
  public final ImageView partControllerSubs;

  @NonNull
  public final TextView partControllerViews;

  @NonNull
  public final LinearLayout partControllerViewsWrapper;

  /**
   * This is a nested binding, not a view. The included section's root and children are reached
   * through this object's own fields.
   */
  @NonNull
  public final PartPlayerTopEpgBinding partPlayerTopEpg;

  @NonNull
  public final ImageView pipButton;

  @NonNull
  public final ImageView playbar15SecondsForward;

  @NonNull
  public final ImageView playbar15SecondsRewind;

  @NonNull
  public final LinearLayout playbarBottomWrapper;

  @NonNull
  public final ImageView playbarFavorites;

  @NonNull
  public final ImageView playbarInfo;

  @NonNull
  public final ImageView playbarInstagram;

  @NonNull
  public final ImageView playbarLive;

  @NonNull
  public final ImageView playbarPause;

  @NonNull
  public final ImageView playbarShare;

  @NonNull
  public final RelativeLayout playbarTopWrapper;

  @NonNull
  public final ImageView playbarWhatsapp;

  @NonNull
  public final ImageView playerAudioPlaylist;

  @NonNull
  public final ImageView playerMute;

  @NonNull
  public final ImageView playerVideoSize;

  /**
   * The only control bound as a Button. The other tappable controls here are bound as ImageView or
   * CastButton.
   */
  @NonNull
  public final Button skipIntroButton;

  @NonNull
  public final RelativeLayout skipIntroWrapper;

  /**
   * Private, so an instance can only come from bind after every lookup has succeeded. The argument
   * order must match the call in bind exactly. Many neighbouring parameters share a type, such as
   * the long runs of ImageView, so a swapped pair would still compile but wire the wrong view to a
   * field.
   */
  private PartPlayerPlaybarControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerAdWrapper, @NonNull CastButton castButton,
      @NonNull ImageView channelsGuide, @NonNull RelativeLayout channelsGuideWrapper,
      @NonNull RelativeLayout controllerBottomWrapper, @NonNull View disableProgressBarView,
      @NonNull RelativeLayout epgBtnWrapper, @NonNull ImageView epgRight,
      @NonNull VerticalTextView epgSchedule, @NonNull TextView exoDuration,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageView partControllerBible, @NonNull ImageView partControllerChat,
      @NonNull ImageView partControllerLike, @NonNull TextView partControllerLikes,
      @NonNull LinearLayout partControllerLikesWrapper, @NonNull ImageView partControllerQa,
      @NonNull ImageView partControllerSubs, @NonNull TextView partControllerViews,
      @NonNull LinearLayout partControllerViewsWrapper,
      @NonNull PartPlayerTopEpgBinding partPlayerTopEpg, @NonNull ImageView pipButton,
      @NonNull ImageView playbar15SecondsForward, @NonNull ImageView playbar15SecondsRewind,
      @NonNull LinearLayout playbarBottomWrapper, @NonNull ImageView playbarFavorites,
      @NonNull ImageView playbarInfo, @NonNull ImageView playbarInstagram,
      @NonNull ImageView playbarLive, @NonNull ImageView playbarPause,
      @NonNull ImageView playbarShare, @NonNull RelativeLayout playbarTopWrapper,
      @NonNull ImageView playbarWhatsapp, @NonNull ImageView playerAudioPlaylist,
      @NonNull ImageView playerMute, @NonNull ImageView playerVideoSize,
      @NonNull Button skipIntroButton, @NonNull RelativeLayout skipIntroWrapper) {
    this.rootView = rootView;
    this.bannerAdWrapper = bannerAdWrapper;
    this.castButton = castButton;
    this.channelsGuide = channelsGuide;
    this.channelsGuideWrapper = channelsGuideWrapper;
    this.controllerBottomWrapper = controllerBottomWrapper;
    this.disableProgressBarView = disableProgressBarView;
    this.epgBtnWrapper = epgBtnWrapper;
    this.epgRight = epgRight;
    this.epgSchedule = epgSchedule;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.partControllerBible = partControllerBible;
    this.partControllerChat = partControllerChat;
    this.partControllerLike = partControllerLike;
    this.partControllerLikes = partControllerLikes;
    this.partControllerLikesWrapper = partControllerLikesWrapper;
    this.partControllerQa = partControllerQa;
    this.partControllerSubs = partControllerSubs;
    this.partControllerViews = partControllerViews;
    this.partControllerViewsWrapper = partControllerViewsWrapper;
    this.partPlayerTopEpg = partPlayerTopEpg;
    this.pipButton = pipButton;
    this.playbar15SecondsForward = playbar15SecondsForward;
    this.playbar15SecondsRewind = playbar15SecondsRewind;
    this.playbarBottomWrapper = playbarBottomWrapper;
    this.playbarFavorites = playbarFavorites;
    this.playbarInfo = playbarInfo;
    this.playbarInstagram = playbarInstagram;
    this.playbarLive = playbarLive;
    this.playbarPause = playbarPause;
    this.playbarShare = playbarShare;
    this.playbarTopWrapper = playbarTopWrapper;
    this.playbarWhatsapp = playbarWhatsapp;
    this.playerAudioPlaylist = playerAudioPlaylist;
    this.playerMute = playerMute;
    this.playerVideoSize = playerVideoSize;
    this.skipIntroButton = skipIntroButton;
    this.skipIntroWrapper = skipIntroWrapper;
  }

  /**
   * Meets the ViewBinding contract with the narrower RelativeLayout return type. It returns the
   * same object bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. The caller must
   * attach getRoot() somewhere itself.
   */
  @NonNull
  public static PartPlayerPlaybarControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartPlayerPlaybarControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root instead of parent,
    // which is what bind needs. Passing parent still lets it supply layout params for the root.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.part_player_playbar_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step. If a required ID is missing, the exception is thrown even
    // though root has already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. findViewById checks the root itself and all of its
   * descendants, so views are found at any nesting depth.
   */
  @NonNull
  public static PartPlayerPlaybarControllerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the ID that failed. A full pass returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.bannerAdWrapper;
      // findViewById is generic, so the result is cast to the declared type when assigned. A view
      // of the wrong class under this ID throws ClassCastException rather than taking the break.
      LinearLayout bannerAdWrapper = rootView.findViewById(id);
      if (bannerAdWrapper == null) {
        break missingId;
      }

      // id is reassigned before every lookup. For example, if bannerAdWrapper is found but
      // cast_button is not, the break leaves id at R.id.cast_button, and the message names that
      // view.
      id = R.id.cast_button;
      CastButton castButton = rootView.findViewById(id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.channels_guide;
      ImageView channelsGuide = rootView.findViewById(id);
      if (channelsGuide == null) {
        break missingId;
      }

      id = R.id.channels_guide_wrapper;
      RelativeLayout channelsGuideWrapper = rootView.findViewById(id);
      if (channelsGuideWrapper == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the ID names. When several views are missing, only
      // the earliest name in that order is reported, and the rest show up one at a time as each is
      // added.
      id = R.id.controller_bottom_wrapper;
      RelativeLayout controllerBottomWrapper = rootView.findViewById(id);
      if (controllerBottomWrapper == null) {
        break missingId;
      }

      id = R.id.disable_progress_bar_view;
      View disableProgressBarView = rootView.findViewById(id);
      if (disableProgressBarView == null) {
        break missingId;
      }

      id = R.id.epg_btn_wrapper;
      RelativeLayout epgBtnWrapper = rootView.findViewById(id);
      if (epgBtnWrapper == null) {
        break missingId;
      }

      id = R.id.epg_right;
      ImageView epgRight = rootView.findViewById(id);
      if (epgRight == null) {
        break missingId;
      }

      id = R.id.epg_schedule;
      VerticalTextView epgSchedule = rootView.findViewById(id);
      if (epgSchedule == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.part_controller_bible;
      ImageView partControllerBible = rootView.findViewById(id);
      if (partControllerBible == null) {
        break missingId;
      }

      id = R.id.part_controller_chat;
      ImageView partControllerChat = rootView.findViewById(id);
      if (partControllerChat == null) {
        break missingId;
      }

      id = R.id.part_controller_like;
      ImageView partControllerLike = rootView.findViewById(id);
      if (partControllerLike == null) {
        break missingId;
      }

      id = R.id.part_controller_likes;
      TextView partControllerLikes = rootView.findViewById(id);
      if (partControllerLikes == null) {
        break missingId;
      }

      id = R.id.part_controller_likes_wrapper;
      LinearLayout partControllerLikesWrapper = rootView.findViewById(id);
      if (partControllerLikesWrapper == null) {
        break missingId;
      }

      id = R.id.part_controller_qa;
      ImageView partControllerQa = rootView.findViewById(id);
      if (partControllerQa == null) {
        break missingId;
      }

      id = R.id.part_controller_subs;
      ImageView partControllerSubs = rootView.findViewById(id);
      if (partControllerSubs == null) {
        break missingId;
      }

      id = R.id.part_controller_views;
      TextView partControllerViews = rootView.findViewById(id);
      if (partControllerViews == null) {
        break missingId;
      }

      id = R.id.part_controller_views_wrapper;
      LinearLayout partControllerViewsWrapper = rootView.findViewById(id);
      if (partControllerViewsWrapper == null) {
        break missingId;
      }

      id = R.id.part_player_top_epg;
      // The included section is first found as a plain View. The null check has to come before the
      // nested bind so that call never receives null.
      View partPlayerTopEpg = rootView.findViewById(id);
      if (partPlayerTopEpg == null) {
        break missingId;
      }
      // The nested binding, not the raw View, is what the constructor stores in partPlayerTopEpg.
      PartPlayerTopEpgBinding binding_partPlayerTopEpg = PartPlayerTopEpgBinding.bind(partPlayerTopEpg);

      id = R.id.pip_button;
      ImageView pipButton = rootView.findViewById(id);
      if (pipButton == null) {
        break missingId;
      }

      id = R.id.playbar_15_seconds_forward;
      ImageView playbar15SecondsForward = rootView.findViewById(id);
      if (playbar15SecondsForward == null) {
        break missingId;
      }

      id = R.id.playbar_15_seconds_rewind;
      ImageView playbar15SecondsRewind = rootView.findViewById(id);
      if (playbar15SecondsRewind == null) {
        break missingId;
      }

      id = R.id.playbar_bottom_wrapper;
      LinearLayout playbarBottomWrapper = rootView.findViewById(id);
      if (playbarBottomWrapper == null) {
        break missingId;
      }

      id = R.id.playbar_favorites;
      ImageView playbarFavorites = rootView.findViewById(id);
      if (playbarFavorites == null) {
        break missingId;
      }

      id = R.id.playbar_info;
      ImageView playbarInfo = rootView.findViewById(id);
      if (playbarInfo == null) {
        break missingId;
      }

      id = R.id.playbar_instagram;
      ImageView playbarInstagram = rootView.findViewById(id);
      if (playbarInstagram == null) {
        break missingId;
      }

      id = R.id.playbar_live;
      ImageView playbarLive = rootView.findViewById(id);
      if (playbarLive == null) {
        break missingId;
      }

      id = R.id.playbar_pause;
      ImageView playbarPause = rootView.findViewById(id);
      if (playbarPause == null) {
        break missingId;
      }

      id = R.id.playbar_share;
      ImageView playbarShare = rootView.findViewById(id);
      if (playbarShare == null) {
        break missingId;
      }

      id = R.id.playbar_top_wrapper;
      RelativeLayout playbarTopWrapper = rootView.findViewById(id);
      if (playbarTopWrapper == null) {
        break missingId;
      }

      id = R.id.playbar_whatsapp;
      ImageView playbarWhatsapp = rootView.findViewById(id);
      if (playbarWhatsapp == null) {
        break missingId;
      }

      id = R.id.player_audio_playlist;
      ImageView playerAudioPlaylist = rootView.findViewById(id);
      if (playerAudioPlaylist == null) {
        break missingId;
      }

      id = R.id.player_mute;
      ImageView playerMute = rootView.findViewById(id);
      if (playerMute == null) {
        break missingId;
      }

      id = R.id.player_video_size;
      ImageView playerVideoSize = rootView.findViewById(id);
      if (playerVideoSize == null) {
        break missingId;
      }

      id = R.id.skip_intro_button;
      Button skipIntroButton = rootView.findViewById(id);
      if (skipIntroButton == null) {
        break missingId;
      }

      id = R.id.skip_intro_wrapper;
      RelativeLayout skipIntroWrapper = rootView.findViewById(id);
      if (skipIntroWrapper == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to RelativeLayout happens here, so a
      // root of another class passes every lookup and then fails with ClassCastException.
      return new PartPlayerPlaybarControllerBinding((RelativeLayout) rootView, bannerAdWrapper,
          castButton, channelsGuide, channelsGuideWrapper, controllerBottomWrapper,
          disableProgressBarView, epgBtnWrapper, epgRight, epgSchedule, exoDuration, exoPosition,
          exoProgress, partControllerBible, partControllerChat, partControllerLike,
          partControllerLikes, partControllerLikesWrapper, partControllerQa, partControllerSubs,
          partControllerViews, partControllerViewsWrapper, binding_partPlayerTopEpg, pipButton,
          playbar15SecondsForward, playbar15SecondsRewind, playbarBottomWrapper, playbarFavorites,
          playbarInfo, playbarInstagram, playbarLive, playbarPause, playbarShare,
          playbarTopWrapper, playbarWhatsapp, playerAudioPlaylist, playerMute, playerVideoSize,
          skipIntroButton, skipIntroWrapper);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example ending in id/skip_intro_wrapper when that view is the one missing. It throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
