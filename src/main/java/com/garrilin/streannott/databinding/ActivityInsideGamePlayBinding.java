/*
 * Gives typed access to the views of the activity_inside_game_play layout, including the custom
 * InsideGamePlayer view and a nested binding built from the view at googlepay_button. inflate
 * builds the tree and hands it to bind. bind resolves each required view under the root, wraps the
 * button's subtree in its own binding, and passes everything to the private constructor, or throws
 * naming the first absent id. Instances are immutable after construction and share no state.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;
import com.garrilin.streannott.inside_game.InsideGamePlayer;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A ViewBinding whose root is a FrameLayout. Unlike the other fields, googlepayButton holds a
 * binding object rather than a view.
 */
public final class ActivityInsideGamePlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView buyLifeLabel;

  @NonNull
  public final ImageView buyLiveBtn1Image;

  @NonNull
  public final TextView buyLiveBtn1Text;

  @NonNull
  public final ImageView buyLiveBtn2Image;

  @NonNull
  public final TextView buyLiveBtn2Text;

  @NonNull
  public final LinearLayout buyLivesWrapper;

  @NonNull
  public final LinearLayout buyOneLifeWrapper;

  @NonNull
  public final LinearLayout buyThreeLifesWrapper;

  @NonNull
  public final FrameLayout eliminatedFrameBackground;

  @NonNull
  public final LinearLayout eliminatedWrapper;

  /**
   * Holds a binding rather than a view; code reaches the button's inner views through it.
   */
  @NonNull
  public final GooglepayButtonBinding googlepayButton;

  @NonNull
  public final FrameLayout igContainer;

  @NonNull
  public final View igEliminatedDivider;

  @NonNull
  public final View igEliminatedDivider2;

  @NonNull
  public final TextView igInsidersTv;

  @NonNull
  public final ImageView igMute;

  /**
   * Same instance as rootView, because bind casts the root into it instead of looking it up.
   */
  @NonNull
  public final FrameLayout igPlayWrapper;

  @NonNull
  public final LinearLayout igProgress;

  @NonNull
  public final TextView igQuestionCount;

  @NonNull
  public final TextView igQuestionsTv;

  @NonNull
  public final TextView igSubtitle;

  @NonNull
  public final TextView igTodayPrizeTv;

  @NonNull
  public final TextView igTotalExtraLives;

  @NonNull
  public final TextView igTotalExtraLivesLabel;

  @NonNull
  public final CircleImageView igUserIcon;

  /**
   * A project view class: the layout must declare this type, or a subclass, at inside_game_player,
   * or the generic assignment in bind throws ClassCastException.
   */
  @NonNull
  public final InsideGamePlayer insideGamePlayer;

  @NonNull
  public final LinearLayout useLifeBuyLifeWrapper;

  /**
   * Called only from bind, after every lookup and the nested bind have succeeded.
   */
  private ActivityInsideGamePlayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView buyLifeLabel,
      @NonNull ImageView buyLiveBtn1Image, @NonNull TextView buyLiveBtn1Text,
      @NonNull ImageView buyLiveBtn2Image, @NonNull TextView buyLiveBtn2Text,
      @NonNull LinearLayout buyLivesWrapper, @NonNull LinearLayout buyOneLifeWrapper,
      @NonNull LinearLayout buyThreeLifesWrapper,
      @NonNull FrameLayout eliminatedFrameBackground, @NonNull LinearLayout eliminatedWrapper,
      @NonNull GooglepayButtonBinding googlepayButton, @NonNull FrameLayout igContainer,
      @NonNull View igEliminatedDivider, @NonNull View igEliminatedDivider2,
      @NonNull TextView igInsidersTv, @NonNull ImageView igMute,
      @NonNull FrameLayout igPlayWrapper, @NonNull LinearLayout igProgress,
      @NonNull TextView igQuestionCount, @NonNull TextView igQuestionsTv, @NonNull TextView igSubtitle,
      @NonNull TextView igTodayPrizeTv, @NonNull TextView igTotalExtraLives,
      @NonNull TextView igTotalExtraLivesLabel, @NonNull CircleImageView igUserIcon,
      @NonNull InsideGamePlayer insideGamePlayer, @NonNull LinearLayout useLifeBuyLifeWrapper) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.buyLifeLabel = buyLifeLabel;
    this.buyLiveBtn1Image = buyLiveBtn1Image;
    this.buyLiveBtn1Text = buyLiveBtn1Text;
    this.buyLiveBtn2Image = buyLiveBtn2Image;
    this.buyLiveBtn2Text = buyLiveBtn2Text;
    this.buyLivesWrapper = buyLivesWrapper;
    this.buyOneLifeWrapper = buyOneLifeWrapper;
    this.buyThreeLifesWrapper = buyThreeLifesWrapper;
    this.eliminatedFrameBackground = eliminatedFrameBackground;
    this.eliminatedWrapper = eliminatedWrapper;
    this.googlepayButton = googlepayButton;
    this.igContainer = igContainer;
    this.igEliminatedDivider = igEliminatedDivider;
    this.igEliminatedDivider2 = igEliminatedDivider2;
    this.igInsidersTv = igInsidersTv;
    this.igMute = igMute;
    this.igPlayWrapper = igPlayWrapper;
    this.igProgress = igProgress;
    this.igQuestionCount = igQuestionCount;
    this.igQuestionsTv = igQuestionsTv;
    this.igSubtitle = igSubtitle;
    this.igTodayPrizeTv = igTodayPrizeTv;
    this.igTotalExtraLives = igTotalExtraLives;
    this.igTotalExtraLivesLabel = igTotalExtraLivesLabel;
    this.igUserIcon = igUserIcon;
    this.insideGamePlayer = insideGamePlayer;
    this.useLifeBuyLifeWrapper = useLifeBuyLifeWrapper;
  }

  /**
   * Returns the same object as igPlayWrapper.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsideGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the returned view is the layout's root and not the
   * parent; it is then added by hand when attachToParent is true.
   */
  @NonNull
  public static ActivityInsideGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inside_game_play, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants, and the first null ends the block with id
   * naming that view. Example: with buy_one_life_wrapper absent, the seven lookups before it pass,
   * id becomes R.id.buy_one_life_wrapper, and the thrown message carries its resource name.
   */
  @NonNull
  public static ActivityInsideGamePlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.buy_life_label;
      TextView buyLifeLabel = rootView.findViewById(id);
      if (buyLifeLabel == null) {
        break missingId;
      }

      // The four buy-button ids use camelCase, unlike the snake_case ids around them, so R.id uses
      // the same spelling.
      id = R.id.buyLiveBtn1Image;
      ImageView buyLiveBtn1Image = rootView.findViewById(id);
      if (buyLiveBtn1Image == null) {
        break missingId;
      }

      id = R.id.buyLiveBtn1Text;
      TextView buyLiveBtn1Text = rootView.findViewById(id);
      if (buyLiveBtn1Text == null) {
        break missingId;
      }

      id = R.id.buyLiveBtn2Image;
      ImageView buyLiveBtn2Image = rootView.findViewById(id);
      if (buyLiveBtn2Image == null) {
        break missingId;
      }

      id = R.id.buyLiveBtn2Text;
      TextView buyLiveBtn2Text = rootView.findViewById(id);
      if (buyLiveBtn2Text == null) {
        break missingId;
      }

      id = R.id.buy_lives_wrapper;
      LinearLayout buyLivesWrapper = rootView.findViewById(id);
      if (buyLivesWrapper == null) {
        break missingId;
      }

      id = R.id.buy_one_life_wrapper;
      LinearLayout buyOneLifeWrapper = rootView.findViewById(id);
      if (buyOneLifeWrapper == null) {
        break missingId;
      }

      id = R.id.buy_three_lifes_wrapper;
      LinearLayout buyThreeLifesWrapper = rootView.findViewById(id);
      if (buyThreeLifesWrapper == null) {
        break missingId;
      }

      id = R.id.eliminated_frame_background;
      FrameLayout eliminatedFrameBackground = rootView.findViewById(id);
      if (eliminatedFrameBackground == null) {
        break missingId;
      }

      id = R.id.eliminated_wrapper;
      LinearLayout eliminatedWrapper = rootView.findViewById(id);
      if (eliminatedWrapper == null) {
        break missingId;
      }

      id = R.id.googlepay_button;
      // Found as a plain View because only its existence is checked here; typed access comes from
      // the nested binding built next.
      View googlepayButton = rootView.findViewById(id);
      if (googlepayButton == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if a later view is absent this nested binding is
      // discarded and the later NullPointerException is thrown. Anything this nested bind throws
      // propagates out before the later views are checked.
      GooglepayButtonBinding binding_googlepayButton = GooglepayButtonBinding.bind(googlepayButton);

      id = R.id.ig_container;
      FrameLayout igContainer = rootView.findViewById(id);
      if (igContainer == null) {
        break missingId;
      }

      id = R.id.ig_eliminated_divider;
      View igEliminatedDivider = rootView.findViewById(id);
      if (igEliminatedDivider == null) {
        break missingId;
      }

      id = R.id.ig_eliminated_divider_2;
      View igEliminatedDivider2 = rootView.findViewById(id);
      if (igEliminatedDivider2 == null) {
        break missingId;
      }

      id = R.id.ig_insiders_tv;
      TextView igInsidersTv = rootView.findViewById(id);
      if (igInsidersTv == null) {
        break missingId;
      }

      id = R.id.ig_mute;
      ImageView igMute = rootView.findViewById(id);
      if (igMute == null) {
        break missingId;
      }

      // The root is cast rather than found, which leaves id at R.id.ig_mute. A root that is not a
      // FrameLayout throws ClassCastException here, after the lookups above have passed.
      FrameLayout igPlayWrapper = (FrameLayout) rootView;

      id = R.id.ig_progress;
      LinearLayout igProgress = rootView.findViewById(id);
      if (igProgress == null) {
        break missingId;
      }

      id = R.id.ig_question_count;
      TextView igQuestionCount = rootView.findViewById(id);
      if (igQuestionCount == null) {
        break missingId;
      }

      id = R.id.ig_questions_tv;
      TextView igQuestionsTv = rootView.findViewById(id);
      if (igQuestionsTv == null) {
        break missingId;
      }

      id = R.id.ig_subtitle;
      TextView igSubtitle = rootView.findViewById(id);
      if (igSubtitle == null) {
        break missingId;
      }

      id = R.id.ig_today_prize_tv;
      TextView igTodayPrizeTv = rootView.findViewById(id);
      if (igTodayPrizeTv == null) {
        break missingId;
      }

      id = R.id.ig_total_extra_lives;
      TextView igTotalExtraLives = rootView.findViewById(id);
      if (igTotalExtraLives == null) {
        break missingId;
      }

      id = R.id.ig_total_extra_lives_label;
      TextView igTotalExtraLivesLabel = rootView.findViewById(id);
      if (igTotalExtraLivesLabel == null) {
        break missingId;
      }

      id = R.id.ig_user_icon;
      CircleImageView igUserIcon = rootView.findViewById(id);
      if (igUserIcon == null) {
        break missingId;
      }

      id = R.id.inside_game_player;
      InsideGamePlayer insideGamePlayer = rootView.findViewById(id);
      if (insideGamePlayer == null) {
        break missingId;
      }

      id = R.id.use_life_buy_life_wrapper;
      LinearLayout useLifeBuyLifeWrapper = rootView.findViewById(id);
      if (useLifeBuyLifeWrapper == null) {
        break missingId;
      }

      // Passes the nested binding rather than the raw googlepay_button view, and casts the root a
      // second time for rootView.
      return new ActivityInsideGamePlayBinding((FrameLayout) rootView, btnBack, buyLifeLabel,
          buyLiveBtn1Image, buyLiveBtn1Text, buyLiveBtn2Image, buyLiveBtn2Text, buyLivesWrapper,
          buyOneLifeWrapper, buyThreeLifesWrapper, eliminatedFrameBackground, eliminatedWrapper,
          binding_googlepayButton, igContainer, igEliminatedDivider, igEliminatedDivider2,
          igInsidersTv, igMute, igPlayWrapper, igProgress, igQuestionCount, igQuestionsTv,
          igSubtitle, igTodayPrizeTv, igTotalExtraLives, igTotalExtraLivesLabel, igUserIcon,
          insideGamePlayer, useLifeBuyLifeWrapper);
    }
    // Resolves the id to its package:type/name resource string so the message identifies the view.
    // The exception is unchecked, so callers of inflate and bind see it without a throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
