/*
 * Binds the layout_bible_view layout: a FrameLayout root and an inner FrameLayout found by the ID
 * mContainer. inflate produces the tree, and bind requires that inner view, throwing a
 * NullPointerException with its resource name when it is missing.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class LayoutBibleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view looked up by ID, not taken from the root; because findViewById also matches the view it
   * is called on, this is the root itself only if the root carries that ID.
   */
  @NonNull
  public final FrameLayout mContainer;

  private LayoutBibleViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mContainer) {
    this.rootView = rootView;
    this.mContainer = mContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBibleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBibleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent gives layout parameters, and a true attachToParent
    // needs it non-null for addView.
    View root = inflater.inflate(R.layout.layout_bible_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBibleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mContainer;
      FrameLayout mContainer = (FrameLayout) rootView.findViewById(id);
      if (mContainer == null) {
        break missingId;
      }

      return new LayoutBibleViewBinding((FrameLayout) rootView, mContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
