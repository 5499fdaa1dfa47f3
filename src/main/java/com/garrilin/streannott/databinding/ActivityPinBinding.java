/*
 * Binds the PIN screen's layout, whose root must be a ConstraintLayout, to a binding that holds
 * that root and its single background image view. The inflate overloads build the tree and pass it
 * to bind, which throws a NullPointerException naming the image's resource ID if the image is
 * absent.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ActivityPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pinBgImage;

  private ActivityPinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pinBgImage) {
    this.rootView = rootView;
    this.pinBgImage = pinBgImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs; attaching to parent, when requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pin_bg_image;
      ImageView pinBgImage = rootView.findViewById(id);
      if (pinBgImage == null) {
        break missingId;
      }

      // The root cast runs only after the image lookup succeeds, so a wrong root type surfaces
      // here as a ClassCastException rather than as the missing-view error.
      return new ActivityPinBinding((ConstraintLayout) rootView, pinBgImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
