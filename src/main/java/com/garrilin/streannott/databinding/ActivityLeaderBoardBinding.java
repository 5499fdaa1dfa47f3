/*
 * Holds direct references to the leaderboard screen's views: a back button, two buttons named for
 * all-time and this-week, a content container, two image views and the root wrapper. The inflate
 * methods inflate that layout and pass the root to bind, which also works on a root inflated
 * elsewhere. bind searches six children by ID in a fixed order and stops at the first absent one,
 * throwing a NullPointerException with its resource name. A binding is built only when all six are
 * present.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ActivityLeaderBoardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button igLbAllTime;

  @NonNull
  public final FrameLayout igLbContainer;

  @NonNull
  public final Button igLbThisWeek;

  @NonNull
  public final ImageView igLeadebroadBgIv;

  @NonNull
  public final ImageView igLeaderboardLogoIv;

  /**
   * Refers to the same FrameLayout as rootView, because the wrapper is the layout's root rather
   * than a child.
   */
  @NonNull
  public final FrameLayout igLeaderboardWrapper;

  private ActivityLeaderBoardBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button igLbAllTime, @NonNull FrameLayout igLbContainer,
      @NonNull Button igLbThisWeek, @NonNull ImageView igLeadebroadBgIv,
      @NonNull ImageView igLeaderboardLogoIv, @NonNull FrameLayout igLeaderboardWrapper) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.igLbAllTime = igLbAllTime;
    this.igLbContainer = igLbContainer;
    this.igLbThisWeek = igLbThisWeek;
    this.igLeadebroadBgIv = igLeadebroadBgIv;
    this.igLeaderboardLogoIv = igLeaderboardLogoIv;
    this.igLeaderboardWrapper = igLeaderboardWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards keeps the inflated layout, not the parent,
    // as the root handed to bind. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderBoardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // still set to the ID that was not found. Six IDs are searched here; the seventh view comes
    // from the root.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ig_lb_all_time;
      Button igLbAllTime = rootView.findViewById(id);
      if (igLbAllTime == null) {
        break missingId;
      }

      id = R.id.ig_lb_container;
      FrameLayout igLbContainer = rootView.findViewById(id);
      if (igLbContainer == null) {
        break missingId;
      }

      id = R.id.ig_lb_this_week;
      Button igLbThisWeek = rootView.findViewById(id);
      if (igLbThisWeek == null) {
        break missingId;
      }

      id = R.id.ig_leadebroad_bg_iv;
      ImageView igLeadebroadBgIv = rootView.findViewById(id);
      if (igLeadebroadBgIv == null) {
        break missingId;
      }

      id = R.id.ig_leaderboard_logo_iv;
      ImageView igLeaderboardLogoIv = rootView.findViewById(id);
      if (igLeaderboardLogoIv == null) {
        break missingId;
      }

      // The wrapper is not searched for because it is the root. The cast throws ClassCastException
      // if bind receives a root that is not a FrameLayout.
      FrameLayout igLeaderboardWrapper = (FrameLayout) rootView;

      return new ActivityLeaderBoardBinding((FrameLayout) rootView, btnBack, igLbAllTime,
          igLbContainer, igLbThisWeek, igLeadebroadBgIv, igLeaderboardLogoIv, igLeaderboardWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
