/*
 * Binds the item_live_player layout: a ConstraintLayout root holding a LivePlayerView, an audio
 * CheckBox, a fullscreen ImageView, a controls LinearLayout and three TextViews for channel and
 * program text. inflate creates the tree and passes it to bind, which finds each child by ID in a
 * fixed order and only then calls the private constructor, so all eight fields are set and
 * non-null on any instance. The root is not looked up but cast, and a root of the wrong type fails
 * with a ClassCastException at the return.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application_layout.scroll_layout.liveplayer.LivePlayerView;

public final class ItemLivePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID and cast to LivePlayerView, a view type declared under application_layout; if that
   * ID resolves to a view of another class, the cast throws instead of returning null.
   */
  @NonNull
  public final LivePlayerView itemLivePlayer;

  @NonNull
  public final CheckBox itemLivePlayerAudioBtn;

  @NonNull
  public final TextView itemLivePlayerChannelTv;

  @NonNull
  public final LinearLayout itemLivePlayerControls;

  @NonNull
  public final ImageView itemLivePlayerFullscreenBtn;

  @NonNull
  public final TextView itemLivePlayerProgramSubtitle;

  @NonNull
  public final TextView itemLivePlayerProgramTitle;

  private ItemLivePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LivePlayerView itemLivePlayer, @NonNull CheckBox itemLivePlayerAudioBtn,
      @NonNull TextView itemLivePlayerChannelTv, @NonNull LinearLayout itemLivePlayerControls,
      @NonNull ImageView itemLivePlayerFullscreenBtn,
      @NonNull TextView itemLivePlayerProgramSubtitle,
      @NonNull TextView itemLivePlayerProgramTitle) {
    this.rootView = rootView;
    this.itemLivePlayer = itemLivePlayer;
    this.itemLivePlayerAudioBtn = itemLivePlayerAudioBtn;
    this.itemLivePlayerChannelTv = itemLivePlayerChannelTv;
    this.itemLivePlayerControls = itemLivePlayerControls;
    this.itemLivePlayerFullscreenBtn = itemLivePlayerFullscreenBtn;
    this.itemLivePlayerProgramSubtitle = itemLivePlayerProgramSubtitle;
    this.itemLivePlayerProgramTitle = itemLivePlayerProgramTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout parameters; a caller
    // asking to attach must pass a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_live_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivePlayerBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share id: each assigns it, searches, and breaks out on null, so after a
    // failure id still holds the failing ID; for example, with no item_live_player_fullscreen_btn
    // in the tree, the four earlier lookups succeed and the message names that button.
    missingId: {
      id = R.id.item_live_player;
      LivePlayerView itemLivePlayer = (LivePlayerView) rootView.findViewById(id);
      if (itemLivePlayer == null) {
        break missingId;
      }

      id = R.id.item_live_player_audio_btn;
      CheckBox itemLivePlayerAudioBtn = (CheckBox) rootView.findViewById(id);
      if (itemLivePlayerAudioBtn == null) {
        break missingId;
      }

      id = R.id.item_live_player_channel_tv;
      TextView itemLivePlayerChannelTv = (TextView) rootView.findViewById(id);
      if (itemLivePlayerChannelTv == null) {
        break missingId;
      }

      id = R.id.item_live_player_controls;
      LinearLayout itemLivePlayerControls = (LinearLayout) rootView.findViewById(id);
      if (itemLivePlayerControls == null) {
        break missingId;
      }

      id = R.id.item_live_player_fullscreen_btn;
      ImageView itemLivePlayerFullscreenBtn = (ImageView) rootView.findViewById(id);
      if (itemLivePlayerFullscreenBtn == null) {
        break missingId;
      }

      id = R.id.item_live_player_program_subtitle;
      TextView itemLivePlayerProgramSubtitle = (TextView) rootView.findViewById(id);
      if (itemLivePlayerProgramSubtitle == null) {
        break missingId;
      }

      id = R.id.item_live_player_program_title;
      TextView itemLivePlayerProgramTitle = (TextView) rootView.findViewById(id);
      if (itemLivePlayerProgramTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ItemLivePlayerBinding((ConstraintLayout) rootView, itemLivePlayer,
          itemLivePlayerAudioBtn, itemLivePlayerChannelTv, itemLivePlayerControls,
          itemLivePlayerFullscreenBtn, itemLivePlayerProgramSubtitle, itemLivePlayerProgramTitle);
    }
    // Turns the numeric ID into its resource name, so the exception text shows the layout entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
