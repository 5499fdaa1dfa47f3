/*
 * Binds the item_live_player_controls layout, a LinearLayout root with pause and play ImageButtons
 * found by the IDs exo_pause and exo_play. inflate produces the tree, and bind checks both buttons
 * before constructing. An instance therefore carries both buttons non-null; otherwise bind throws
 * a NullPointerException naming the first absent ID.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ItemLivePlayerControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout controllerWrapper;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  private ItemLivePlayerControlsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout controllerWrapper, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay) {
    this.rootView = rootView;
    this.controllerWrapper = controllerWrapper;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivePlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivePlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes layout parameters; attaching is done below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivePlayerControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout controllerWrapper = (LinearLayout) rootView;

      // exo_pause is checked before exo_play, so if both are absent the message names exo_pause.
      id = R.id.exo_pause;
      ImageButton exoPause = (ImageButton) rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = (ImageButton) rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      return new ItemLivePlayerControlsBinding((LinearLayout) rootView, controllerWrapper, exoPause,
          exoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
