/*
 * Binds the dialog_eliminated layout. bind finds the single title TextView by ID and throws
 * NullPointerException naming that ID if it is absent.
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

public final class DialogEliminatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView igTermsTitle;

  /**
   * Same object as rootView, because bind takes it from the root itself rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout parentDialog;

  private DialogEliminatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView igTermsTitle, @NonNull ConstraintLayout parentDialog) {
    this.rootView = rootView;
    this.igTermsTitle = igTermsTitle;
    this.parentDialog = parentDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEliminatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEliminatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root, not the parent. The parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_eliminated, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEliminatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.igTermsTitle;
      TextView igTermsTitle = rootView.findViewById(id);
      if (igTermsTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout parentDialog = (ConstraintLayout) rootView;

      return new DialogEliminatedBinding((ConstraintLayout) rootView, igTermsTitle, parentDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
