/*
 * Gives typed access to the views of the activity_inside_game_main layout, so callers read fields
 * instead of calling findViewById themselves. A caller gets an instance through inflate, which
 * builds the view tree, or through bind, which takes a tree that already exists; both paths end in
 * bind. bind either resolves every required view and hands them to the private constructor, or
 * throws naming the first id it could not find, so none of the view fields of a returned instance
 * is null. All fields are final and set once, and the object holds no other state.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot without knowing
 * this concrete type.
 */
public final class ActivityInsideGameMainBinding implements ViewBinding {
  /**
   * Top view of the layout; bind stores the same object in igMainWrapper, so both names refer to
   * one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView extraLivesLabel;

  @NonNull
  public final TextView igBalanceTv;

  @NonNull
  public final LinearLayout igBalanceWrapper;

  @NonNull
  public final FrameLayout igExtraLivesWrapper;

  @NonNull
  public final ImageView igGameLogo;

  @NonNull
  public final FrameLayout igGetMoreLives;

  @NonNull
  public final TextView igHiNameTv;

  @NonNull
  public final RelativeLayout igLeaderboard;

  @NonNull
  public final ImageView igLoadingIv;

  @NonNull
  public final FrameLayout igLoadingWrapper;

  @NonNull
  public final ImageView igMainBackgroundIv;

  /**
   * The two dividers are typed as plain View because bind only checks that they exist.
   */
  @NonNull
  public final View igMainBalanceDivider1;

  @NonNull
  public final View igMainBalanceDivider2;

  @NonNull
  public final LinearLayout igMainCashoutWrapper;

  @NonNull
  public final FrameLayout igMainContainer;

  @NonNull
  public final LinearLayout igMainInappWrapper;

  @NonNull
  public final FrameLayout igMainWidgetProfileWrapper;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it holds the same instance
   * that getRoot returns.
   */
  @NonNull
  public final FrameLayout igMainWrapper;

  @NonNull
  public final ImageView igMute;

  @NonNull
  public final TextView igNextGameCounter;

  @NonNull
  public final TextView igNextGameTv;

  @NonNull
  public final TextView igPrizeTv;

  @NonNull
  public final ImageView igSync;

  @NonNull
  public final TextView igTopTv;

  @NonNull
  public final TextView igTotalPrizes;

  /**
   * The layout must declare this circular image class, or a subclass, at ig_user_iv, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView igUserIv;

  @NonNull
  public final TextView igWatchBtn;

  @NonNull
  public final RelativeLayout nextGameStartsWrapper;

  @NonNull
  public final LinearLayout prizesLayout;

  /**
   * Private so instances come only from bind, which has already checked every argument; it only
   * stores references and does no lookups.
   */
  private ActivityInsideGameMainBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView extraLivesLabel, @NonNull TextView igBalanceTv,
      @NonNull LinearLayout igBalanceWrapper, @NonNull FrameLayout igExtraLivesWrapper,
      @NonNull ImageView igGameLogo, @NonNull FrameLayout igGetMoreLives,
      @NonNull TextView igHiNameTv, @NonNull RelativeLayout igLeaderboard,
      @NonNull ImageView igLoadingIv, @NonNull FrameLayout igLoadingWrapper,
      @NonNull ImageView igMainBackgroundIv, @NonNull View igMainBalanceDivider1,
      @NonNull View igMainBalanceDivider2, @NonNull LinearLayout igMainCashoutWrapper,
      @NonNull FrameLayout igMainContainer, @NonNull LinearLayout igMainInappWrapper,
      @NonNull FrameLayout igMainWidgetProfileWrapper, @NonNull FrameLayout igMainWrapper,
      @NonNull ImageView igMute, @NonNull TextView igNextGameCounter,
      @NonNull TextView igNextGameTv, @NonNull TextView igPrizeTv, @NonNull ImageView igSync,
      @NonNull TextView igTopTv, @NonNull TextView igTotalPrizes, @NonNull CircleImageView igUserIv,
      @NonNull TextView igWatchBtn, @NonNull RelativeLayout nextGameStartsWrapper,
      @NonNull LinearLayout prizesLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.extraLivesLabel = extraLivesLabel;
    this.igBalanceTv = igBalanceTv;
    this.igBalanceWrapper = igBalanceWrapper;
    this.igExtraLivesWrapper = igExtraLivesWrapper;
    this.igGameLogo = igGameLogo;
    this.igGetMoreLives = igGetMoreLives;
    this.igHiNameTv = igHiNameTv;
    this.igLeaderboard = igLeaderboard;
    this.igLoadingIv = igLoadingIv;
    this.igLoadingWrapper = igLoadingWrapper;
    this.igMainBackgroundIv = igMainBackgroundIv;
    this.igMainBalanceDivider1 = igMainBalanceDivider1;
    this.igMainBalanceDivider2 = igMainBalanceDivider2;
    this.igMainCashoutWrapper = igMainCashoutWrapper;
    this.igMainContainer = igMainContainer;
    this.igMainInappWrapper = igMainInappWrapper;
    this.igMainWidgetProfileWrapper = igMainWidgetProfileWrapper;
    this.igMainWrapper = igMainWrapper;
    this.igMute = igMute;
    this.igNextGameCounter = igNextGameCounter;
    this.igNextGameTv = igNextGameTv;
    this.igPrizeTv = igPrizeTv;
    this.igSync = igSync;
    this.igTopTv = igTopTv;
    this.igTotalPrizes = igTotalPrizes;
    this.igUserIv = igUserIv;
    this.igWatchBtn = igWatchBtn;
    this.nextGameStartsWrapper = nextGameStartsWrapper;
    this.prizesLayout = prizesLayout;
  }

  /**
   * Returns the view that was passed to bind, narrowed to FrameLayout; every field was looked up
   * beneath this view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not resolved against any container, and nothing
   * is attached.
   */
  @NonNull
  public static ActivityInsideGameMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout's own root and not the
   * parent, which LayoutInflater returns when it attaches. Passing parent still lets the inflater
   * build the root's layout params from it.
   */
  @NonNull
  public static ActivityInsideGameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inside_game_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null for this call to work; the root is
      // added only after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById matches rootView itself as well as its descendants. The lookups run in a fixed
   * order and stop at the first null. Example: if ig_mute is absent, every lookup before it
   * succeeds, id becomes R.id.ig_mute, the break fires, and the thrown message ends with that id's
   * resource name.
   */
  @NonNull
  public static ActivityInsideGameMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block gives all the checks one shared failure path after it; a successful pass
    // never reaches that path, because the block ends in a return.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.extra_lives_label;
      TextView extraLivesLabel = rootView.findViewById(id);
      if (extraLivesLabel == null) {
        break missingId;
      }

      id = R.id.ig_balance_tv;
      TextView igBalanceTv = rootView.findViewById(id);
      if (igBalanceTv == null) {
        break missingId;
      }

      id = R.id.ig_balance_wrapper;
      LinearLayout igBalanceWrapper = rootView.findViewById(id);
      if (igBalanceWrapper == null) {
        break missingId;
      }

      id = R.id.ig_extra_lives_wrapper;
      FrameLayout igExtraLivesWrapper = rootView.findViewById(id);
      if (igExtraLivesWrapper == null) {
        break missingId;
      }

      id = R.id.ig_game_logo;
      ImageView igGameLogo = rootView.findViewById(id);
      if (igGameLogo == null) {
        break missingId;
      }

      id = R.id.ig_get_more_lives;
      FrameLayout igGetMoreLives = rootView.findViewById(id);
      if (igGetMoreLives == null) {
        break missingId;
      }

      id = R.id.ig_hi_name_tv;
      TextView igHiNameTv = rootView.findViewById(id);
      if (igHiNameTv == null) {
        break missingId;
      }

      id = R.id.ig_leaderboard;
      RelativeLayout igLeaderboard = rootView.findViewById(id);
      if (igLeaderboard == null) {
        break missingId;
      }

      id = R.id.ig_loading_iv;
      ImageView igLoadingIv = rootView.findViewById(id);
      if (igLoadingIv == null) {
        break missingId;
      }

      id = R.id.ig_loading_wrapper;
      FrameLayout igLoadingWrapper = rootView.findViewById(id);
      if (igLoadingWrapper == null) {
        break missingId;
      }

      id = R.id.ig_main_background_iv;
      ImageView igMainBackgroundIv = rootView.findViewById(id);
      if (igMainBackgroundIv == null) {
        break missingId;
      }

      id = R.id.ig_main_balance_divider_1;
      View igMainBalanceDivider1 = rootView.findViewById(id);
      if (igMainBalanceDivider1 == null) {
        break missingId;
      }

      id = R.id.ig_main_balance_divider_2;
      View igMainBalanceDivider2 = rootView.findViewById(id);
      if (igMainBalanceDivider2 == null) {
        break missingId;
      }

      id = R.id.ig_main_cashout_wrapper;
      LinearLayout igMainCashoutWrapper = rootView.findViewById(id);
      if (igMainCashoutWrapper == null) {
        break missingId;
      }

      id = R.id.ig_main_container;
      FrameLayout igMainContainer = rootView.findViewById(id);
      if (igMainContainer == null) {
        break missingId;
      }

      id = R.id.ig_main_inapp_wrapper;
      LinearLayout igMainInappWrapper = rootView.findViewById(id);
      if (igMainInappWrapper == null) {
        break missingId;
      }

      id = R.id.ig_main_widget_profile_wrapper;
      FrameLayout igMainWidgetProfileWrapper = rootView.findViewById(id);
      if (igMainWidgetProfileWrapper == null) {
        break missingId;
      }

      // Nothing is looked up here and id keeps its previous value. A root that is not a
      // FrameLayout throws ClassCastException at this cast, but only after all the lookups above
      // have succeeded.
      FrameLayout igMainWrapper = (FrameLayout) rootView;

      id = R.id.ig_mute;
      ImageView igMute = rootView.findViewById(id);
      if (igMute == null) {
        break missingId;
      }

      id = R.id.ig_next_game_counter;
      TextView igNextGameCounter = rootView.findViewById(id);
      if (igNextGameCounter == null) {
        break missingId;
      }

      id = R.id.ig_next_game_tv;
      TextView igNextGameTv = rootView.findViewById(id);
      if (igNextGameTv == null) {
        break missingId;
      }

      id = R.id.ig_prize_tv;
      TextView igPrizeTv = rootView.findViewById(id);
      if (igPrizeTv == null) {
        break missingId;
      }

      id = R.id.ig_sync;
      ImageView igSync = rootView.findViewById(id);
      if (igSync == null) {
        break missingId;
      }

      id = R.id.ig_top_tv;
      TextView igTopTv = rootView.findViewById(id);
      if (igTopTv == null) {
        break missingId;
      }

      id = R.id.ig_total_prizes;
      TextView igTotalPrizes = rootView.findViewById(id);
      if (igTotalPrizes == null) {
        break missingId;
      }

      id = R.id.ig_user_iv;
      CircleImageView igUserIv = rootView.findViewById(id);
      if (igUserIv == null) {
        break missingId;
      }

      id = R.id.ig_watch_btn;
      TextView igWatchBtn = rootView.findViewById(id);
      if (igWatchBtn == null) {
        break missingId;
      }

      id = R.id.next_game_starts_wrapper;
      RelativeLayout nextGameStartsWrapper = rootView.findViewById(id);
      if (nextGameStartsWrapper == null) {
        break missingId;
      }

      id = R.id.prizes_layout;
      LinearLayout prizesLayout = rootView.findViewById(id);
      if (prizesLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // which yields the same object as igMainWrapper.
      return new ActivityInsideGameMainBinding((FrameLayout) rootView, btnBack, extraLivesLabel,
          igBalanceTv, igBalanceWrapper, igExtraLivesWrapper, igGameLogo, igGetMoreLives,
          igHiNameTv, igLeaderboard, igLoadingIv, igLoadingWrapper, igMainBackgroundIv,
          igMainBalanceDivider1, igMainBalanceDivider2, igMainCashoutWrapper, igMainContainer,
          igMainInappWrapper, igMainWidgetProfileWrapper, igMainWrapper, igMute, igNextGameCounter,
          igNextGameTv, igPrizeTv, igSync, igTopTv, igTotalPrizes, igUserIv, igWatchBtn,
          nextGameStartsWrapper, prizesLayout);
    }
    // getResourceName turns the numeric id into its package:type/name string, so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind need no throws clause. It signals
    // that the tree passed in lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
