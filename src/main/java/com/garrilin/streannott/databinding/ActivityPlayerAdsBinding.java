/*
 * Binds the ads player screen's layout to typed references for its wrappers, player and video
 * views, web view, instruction overlay, poll container and an included content-info section.
 * inflate builds the tree under a CoordinatorLayout root and hands it to bind. bind looks up each
 * child in turn, wraps the included section in its own PartPlayerContentInfoBinding and passes
 * everything to the private constructor. The first absent child aborts bind with a
 * NullPointerException naming that child's resource, and no binding is created until every lookup
 * has succeeded.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvomex.exo2player.Player;
import com.garrilin.streannott.R;
import com.garrilin.streannott.util.views.LollipopFixedWebView;

public final class ActivityPlayerAdsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout activityPlayerMainWrapper;

  @NonNull
  public final FrameLayout activityPlayerWrapper;

  @NonNull
  public final FrameLayout adPrepare;

  @NonNull
  public final FrameLayout autoplayContainer;

  @NonNull
  public final Player exoPlayerV2;

  @NonNull
  public final FrameLayout insideChatWrapper;

  @NonNull
  public final FrameLayout insideGameOverlayContainer;

  @NonNull
  public final LollipopFixedWebView instagramLoginWebview;

  /**
   * Holds a nested binding object, not a view, built in bind from the view found under
   * part_player_content_info.
   */
  @NonNull
  public final PartPlayerContentInfoBinding partPlayerContentInfo;

  @NonNull
  public final Button playerInstructionsDontShowAgain;

  @NonNull
  public final ImageView playerInstructionsImage;

  @NonNull
  public final Button playerInstructionsSkip;

  @NonNull
  public final RelativeLayout playerInstructionsWrapper;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final CoordinatorLayout playerWrappersContainer;

  @NonNull
  public final LinearLayout pollContainer;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ImageView videoViewLoading;

  @NonNull
  public final Button videoViewSkipBtn;

  /**
   * Takes every reference already checked by bind, in field order; with runs of same-typed
   * parameters such as the FrameLayouts, argument order alone keeps each reference in the right
   * field.
   */
  private ActivityPlayerAdsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout activityPlayerMainWrapper, @NonNull FrameLayout activityPlayerWrapper,
      @NonNull FrameLayout adPrepare, @NonNull FrameLayout autoplayContainer,
      @NonNull Player exoPlayerV2, @NonNull FrameLayout insideChatWrapper,
      @NonNull FrameLayout insideGameOverlayContainer,
      @NonNull LollipopFixedWebView instagramLoginWebview,
      @NonNull PartPlayerContentInfoBinding partPlayerContentInfo,
      @NonNull Button playerInstructionsDontShowAgain, @NonNull ImageView playerInstructionsImage,
      @NonNull Button playerInstructionsSkip, @NonNull RelativeLayout playerInstructionsWrapper,
      @NonNull CoordinatorLayout playerWrappersContainer, @NonNull LinearLayout pollContainer,
      @NonNull FrameLayout progress, @NonNull VideoView videoView,
      @NonNull ImageView videoViewLoading, @NonNull Button videoViewSkipBtn) {
    this.rootView = rootView;
    this.activityPlayerMainWrapper = activityPlayerMainWrapper;
    this.activityPlayerWrapper = activityPlayerWrapper;
    this.adPrepare = adPrepare;
    this.autoplayContainer = autoplayContainer;
    this.exoPlayerV2 = exoPlayerV2;
    this.insideChatWrapper = insideChatWrapper;
    this.insideGameOverlayContainer = insideGameOverlayContainer;
    this.instagramLoginWebview = instagramLoginWebview;
    this.partPlayerContentInfo = partPlayerContentInfo;
    this.playerInstructionsDontShowAgain = playerInstructionsDontShowAgain;
    this.playerInstructionsImage = playerInstructionsImage;
    this.playerInstructionsSkip = playerInstructionsSkip;
    this.playerInstructionsWrapper = playerInstructionsWrapper;
    this.playerWrappersContainer = playerWrappersContainer;
    this.pollContainer = pollContainer;
    this.progress = progress;
    this.videoView = videoView;
    this.videoViewLoading = videoViewLoading;
    this.videoViewSkipBtn = videoViewSkipBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the CoordinatorLayout root itself instead of the
    // parent; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_player_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerAdsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups follow field-name order, so when several children are missing only the first in this
    // sequence is named: with both ad_prepare and progress absent, the message reports ad_prepare.
    missingId: {
      id = R.id.activity_player_main_wrapper;
      // findViewById is generic, so each assignment carries an implicit cast; a view with the
      // right ID but the wrong class fails with ClassCastException rather than the missing-view
      // error.
      FrameLayout activityPlayerMainWrapper = rootView.findViewById(id);
      if (activityPlayerMainWrapper == null) {
        break missingId;
      }

      id = R.id.activity_player_wrapper;
      FrameLayout activityPlayerWrapper = rootView.findViewById(id);
      if (activityPlayerWrapper == null) {
        break missingId;
      }

      id = R.id.ad_prepare;
      FrameLayout adPrepare = rootView.findViewById(id);
      if (adPrepare == null) {
        break missingId;
      }

      id = R.id.autoplayContainer;
      FrameLayout autoplayContainer = rootView.findViewById(id);
      if (autoplayContainer == null) {
        break missingId;
      }

      id = R.id.exo_player_v2;
      Player exoPlayerV2 = rootView.findViewById(id);
      if (exoPlayerV2 == null) {
        break missingId;
      }

      id = R.id.inside_chat_wrapper;
      FrameLayout insideChatWrapper = rootView.findViewById(id);
      if (insideChatWrapper == null) {
        break missingId;
      }

      id = R.id.inside_game_overlay_container;
      FrameLayout insideGameOverlayContainer = rootView.findViewById(id);
      if (insideGameOverlayContainer == null) {
        break missingId;
      }

      id = R.id.instagram_login_webview;
      LollipopFixedWebView instagramLoginWebview = rootView.findViewById(id);
      if (instagramLoginWebview == null) {
        break missingId;
      }

      id = R.id.part_player_content_info;
      // Fetched as a plain View because the included layout is bound separately; the null check
      // must come before the nested bind, which receives this view as its root.
      View partPlayerContentInfo = rootView.findViewById(id);
      if (partPlayerContentInfo == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method uncaught, so
      // the labeled error path below does not handle it.
      PartPlayerContentInfoBinding binding_partPlayerContentInfo = PartPlayerContentInfoBinding.bind(partPlayerContentInfo);

      id = R.id.player_instructions_dont_show_again;
      Button playerInstructionsDontShowAgain = rootView.findViewById(id);
      if (playerInstructionsDontShowAgain == null) {
        break missingId;
      }

      id = R.id.player_instructions_image;
      ImageView playerInstructionsImage = rootView.findViewById(id);
      if (playerInstructionsImage == null) {
        break missingId;
      }

      id = R.id.player_instructions_skip;
      Button playerInstructionsSkip = rootView.findViewById(id);
      if (playerInstructionsSkip == null) {
        break missingId;
      }

      id = R.id.player_instructions_wrapper;
      RelativeLayout playerInstructionsWrapper = rootView.findViewById(id);
      if (playerInstructionsWrapper == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a CoordinatorLayout is detected
      // only after the first thirteen lookups succeed; a missing earlier child is reported as a
      // NullPointerException instead.
      CoordinatorLayout playerWrappersContainer = (CoordinatorLayout) rootView;

      id = R.id.poll_container;
      LinearLayout pollContainer = rootView.findViewById(id);
      if (pollContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videoViewLoading;
      ImageView videoViewLoading = rootView.findViewById(id);
      if (videoViewLoading == null) {
        break missingId;
      }

      id = R.id.videoViewSkipBtn;
      Button videoViewSkipBtn = rootView.findViewById(id);
      if (videoViewSkipBtn == null) {
        break missingId;
      }

      // Casting rootView again matches playerWrappersContainer, so getRoot and that field return
      // the same object.
      return new ActivityPlayerAdsBinding((CoordinatorLayout) rootView,
          activityPlayerMainWrapper, activityPlayerWrapper, adPrepare, autoplayContainer,
          exoPlayerV2, insideChatWrapper, insideGameOverlayContainer, instagramLoginWebview,
          binding_partPlayerContentInfo, playerInstructionsDontShowAgain, playerInstructionsImage,
          playerInstructionsSkip, playerInstructionsWrapper, playerWrappersContainer, pollContainer,
          progress, videoView, videoViewLoading, videoViewSkipBtn);
    }
    // id still holds the last ID tried; for a missing videoViewSkipBtn, the message is the fixed
    // prefix followed by a name of the form package:id/videoViewSkipBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
