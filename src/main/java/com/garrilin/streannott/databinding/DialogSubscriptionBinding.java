/*
 * Binds the dialog_subscription layout. bind looks up two TextViews and an ImageButton by ID and
 * reuses the root as dialogSubscribeParentLayout. inflate builds the tree and passes its root to
 * bind. bind either returns a fully filled binding or throws NullPointerException naming the first
 * missing ID.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class DialogSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogSubscribeBtn;

  @NonNull
  public final TextView dialogSubscribeDesc;

  @NonNull
  public final ImageButton dialogSubscribeImg;

  /**
   * Same object as rootView, taken from the root rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout dialogSubscribeParentLayout;

  private DialogSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogSubscribeBtn, @NonNull TextView dialogSubscribeDesc,
      @NonNull ImageButton dialogSubscribeImg,
      @NonNull ConstraintLayout dialogSubscribeParentLayout) {
    this.rootView = rootView;
    this.dialogSubscribeBtn = dialogSubscribeBtn;
    this.dialogSubscribeDesc = dialogSubscribeDesc;
    this.dialogSubscribeImg = dialogSubscribeImg;
    this.dialogSubscribeParentLayout = dialogSubscribeParentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root to bind, not the parent. The parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_subscription, parent, false);
    // Needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.dialogSubscribeBtn;
      TextView dialogSubscribeBtn = rootView.findViewById(id);
      if (dialogSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.dialogSubscribeDesc;
      TextView dialogSubscribeDesc = rootView.findViewById(id);
      if (dialogSubscribeDesc == null) {
        break missingId;
      }

      id = R.id.dialogSubscribeImg;
      // Assigned through the generic findViewById, so a view with this ID that is not an
      // ImageButton throws ClassCastException instead of reaching the missing-view check.
      ImageButton dialogSubscribeImg = rootView.findViewById(id);
      if (dialogSubscribeImg == null) {
        break missingId;
      }

      ConstraintLayout dialogSubscribeParentLayout = (ConstraintLayout) rootView;

      return new DialogSubscriptionBinding((ConstraintLayout) rootView, dialogSubscribeBtn,
          dialogSubscribeDesc, dialogSubscribeImg, dialogSubscribeParentLayout);
    }
    // Example: if dialogSubscribeImg is absent, the first two lookups pass and the message names
    // that image button's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
