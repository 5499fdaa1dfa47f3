/*
 * Binds the dialog_confirm_email layout to typed view references. inflate builds the view tree and
 * passes its root to bind. bind looks up eight descendants by ID, in field order, and stores them
 * with the root in final fields. It either returns a fully filled binding or throws
 * NullPointerException, so no field of a returned binding is null.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class DialogConfirmEmailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to ConstraintLayout in bind. getRoot returns it, and every
   * public field is a view found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogConfirmEmailContinue;

  @NonNull
  public final TextView dialogConfirmEmailNotReceived;

  @NonNull
  public final TextView dialogConfirmEnteredEmail;

  @NonNull
  public final TextView dialogConfirmInstructions;

  @NonNull
  public final TextView dialogConfirmResendEmail;

  @NonNull
  public final TextView dialogConfirmSecure;

  @NonNull
  public final TextView dialogConfirmTitle;

  @NonNull
  public final LinearLayout dialogConfirmWrapper;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. It stores the
   * references and does no checks of its own.
   */
  private DialogConfirmEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogConfirmEmailContinue, @NonNull TextView dialogConfirmEmailNotReceived,
      @NonNull TextView dialogConfirmEnteredEmail, @NonNull TextView dialogConfirmInstructions,
      @NonNull TextView dialogConfirmResendEmail, @NonNull TextView dialogConfirmSecure,
      @NonNull TextView dialogConfirmTitle, @NonNull LinearLayout dialogConfirmWrapper) {
    this.rootView = rootView;
    this.dialogConfirmEmailContinue = dialogConfirmEmailContinue;
    this.dialogConfirmEmailNotReceived = dialogConfirmEmailNotReceived;
    this.dialogConfirmEnteredEmail = dialogConfirmEnteredEmail;
    this.dialogConfirmInstructions = dialogConfirmInstructions;
    this.dialogConfirmResendEmail = dialogConfirmResendEmail;
    this.dialogConfirmSecure = dialogConfirmSecure;
    this.dialogConfirmTitle = dialogConfirmTitle;
    this.dialogConfirmWrapper = dialogConfirmWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. A given parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_confirm_email, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and all its descendants. The cast at construction throws
   * ClassCastException if the layout's root is not a ConstraintLayout.
   */
  @NonNull
  public static DialogConfirmEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_confirm_email_continue;
      Button dialogConfirmEmailContinue = rootView.findViewById(id);
      if (dialogConfirmEmailContinue == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_email_not_received;
      TextView dialogConfirmEmailNotReceived = rootView.findViewById(id);
      if (dialogConfirmEmailNotReceived == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_entered_email;
      TextView dialogConfirmEnteredEmail = rootView.findViewById(id);
      if (dialogConfirmEnteredEmail == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_instructions;
      TextView dialogConfirmInstructions = rootView.findViewById(id);
      if (dialogConfirmInstructions == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_resend_email;
      TextView dialogConfirmResendEmail = rootView.findViewById(id);
      if (dialogConfirmResendEmail == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_secure;
      TextView dialogConfirmSecure = rootView.findViewById(id);
      if (dialogConfirmSecure == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_title;
      TextView dialogConfirmTitle = rootView.findViewById(id);
      if (dialogConfirmTitle == null) {
        break missingId;
      }

      id = R.id.dialogConfirmWrapper;
      LinearLayout dialogConfirmWrapper = rootView.findViewById(id);
      if (dialogConfirmWrapper == null) {
        break missingId;
      }

      return new DialogConfirmEmailBinding((ConstraintLayout) rootView, dialogConfirmEmailContinue,
          dialogConfirmEmailNotReceived, dialogConfirmEnteredEmail, dialogConfirmInstructions,
          dialogConfirmResendEmail, dialogConfirmSecure, dialogConfirmTitle,
          dialogConfirmWrapper);
    }
    // Turns the numeric ID left by the failed lookup into its resource name. For example, if
    // dialog_confirm_email_continue is absent, the message names it and the remaining views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
