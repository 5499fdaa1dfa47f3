/*
 * Holds typed references to the views of the activity_bibles layout. Both inflate overloads
 * inflate the layout and pass the root to bind. bind finds the required bibles_container child by
 * id and wraps the root and child in a new instance, or throws with the missing id's resource
 * name.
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

public final class ActivityBiblesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout biblesContainer;

  private ActivityBiblesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout biblesContainer) {
    this.rootView = rootView;
    this.biblesContainer = biblesContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiblesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiblesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_bibles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiblesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bibles_container;
      FrameLayout biblesContainer = rootView.findViewById(id);
      if (biblesContainer == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws.
      return new ActivityBiblesBinding((FrameLayout) rootView, biblesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
