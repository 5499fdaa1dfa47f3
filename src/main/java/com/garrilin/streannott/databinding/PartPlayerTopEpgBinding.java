/*
 * Wraps the part_player_top_epg layout, whose LinearLayout root is the only view bound. bind does
 * no id lookups, so its only checks are the null test and the cast.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

/**
 * Binds R.layout.part_player_top_epg.
 */
public final class PartPlayerTopEpgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PartPlayerTopEpgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartPlayerTopEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartPlayerTopEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching resolves the root's layout attributes.
    // Attachment, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.part_player_top_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartPlayerTopEpgBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PartPlayerTopEpgBinding((LinearLayout) rootView);
  }
}
