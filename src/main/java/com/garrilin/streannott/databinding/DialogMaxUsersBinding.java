/*
 * Binds the dialog_max_users layout. bind finds the description and OK TextViews by ID and reuses
 * the root as dialogSubscribeParentLayout. If a view is not found, it throws NullPointerException
 * with the resource name of the first missing one.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class DialogMaxUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogMaxUsersDesc;

  @NonNull
  public final TextView dialogMaxUsersOk;

  /**
   * Same object as rootView, because bind takes it from the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout dialogSubscribeParentLayout;

  private DialogMaxUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogMaxUsersDesc, @NonNull TextView dialogMaxUsersOk,
      @NonNull ConstraintLayout dialogSubscribeParentLayout) {
    this.rootView = rootView;
    this.dialogMaxUsersDesc = dialogMaxUsersDesc;
    this.dialogMaxUsersOk = dialogMaxUsersOk;
    this.dialogSubscribeParentLayout = dialogSubscribeParentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaxUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaxUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root to bind instead of the parent. The parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_max_users, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaxUsersBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.dialogMaxUsersDesc;
      TextView dialogMaxUsersDesc = rootView.findViewById(id);
      if (dialogMaxUsersDesc == null) {
        break missingId;
      }

      id = R.id.dialogMaxUsersOk;
      TextView dialogMaxUsersOk = rootView.findViewById(id);
      if (dialogMaxUsersOk == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout. This line runs
      // only after both lookups succeed.
      ConstraintLayout dialogSubscribeParentLayout = (ConstraintLayout) rootView;

      return new DialogMaxUsersBinding((ConstraintLayout) rootView, dialogMaxUsersDesc,
          dialogMaxUsersOk, dialogSubscribeParentLayout);
    }
    // Example: if dialogMaxUsersOk is missing, the description lookup succeeds, id keeps the OK
    // view's ID, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
