/*
 * Binds the dialog_gdpr layout to typed view references. inflate builds the view tree and passes
 * its root to bind, which looks up eight descendants by ID and takes a ninth, dialogGdprFrame,
 * from the root itself. When a view is missing, bind throws NullPointerException naming its
 * resource ID instead of returning.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class DialogGdprBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogGdpAccept;

  @NonNull
  public final Button dialogGdpAcceptAll;

  @NonNull
  public final TextView dialogGdprCookies;

  @NonNull
  public final TextView dialogGdprDesc;

  /**
   * The root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dialogGdprFrame;

  @NonNull
  public final CheckBox dialogGdprPersonalCb;

  @NonNull
  public final LinearLayout dialogGdprPersonalWrapper;

  @NonNull
  public final Button dialogGdprReject;

  @NonNull
  public final LinearLayout dialogGdprTxt;

  /**
   * Private, so only bind creates instances, and only after all lookups succeed.
   */
  private DialogGdprBinding(@NonNull ConstraintLayout rootView, @NonNull Button dialogGdpAccept,
      @NonNull Button dialogGdpAcceptAll, @NonNull TextView dialogGdprCookies,
      @NonNull TextView dialogGdprDesc, @NonNull ConstraintLayout dialogGdprFrame,
      @NonNull CheckBox dialogGdprPersonalCb, @NonNull LinearLayout dialogGdprPersonalWrapper,
      @NonNull Button dialogGdprReject, @NonNull LinearLayout dialogGdprTxt) {
    this.rootView = rootView;
    this.dialogGdpAccept = dialogGdpAccept;
    this.dialogGdpAcceptAll = dialogGdpAcceptAll;
    this.dialogGdprCookies = dialogGdprCookies;
    this.dialogGdprDesc = dialogGdprDesc;
    this.dialogGdprFrame = dialogGdprFrame;
    this.dialogGdprPersonalCb = dialogGdprPersonalCb;
    this.dialogGdprPersonalWrapper = dialogGdprPersonalWrapper;
    this.dialogGdprReject = dialogGdprReject;
    this.dialogGdprTxt = dialogGdprTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGdprBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.dialog_gdpr, parent, false);
    // If attachToParent is true and the parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the fixed order below, and each findViewById searches rootView and all its
   * descendants.
   */
  @NonNull
  public static DialogGdprBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_gdp_accept;
      Button dialogGdpAccept = rootView.findViewById(id);
      if (dialogGdpAccept == null) {
        break missingId;
      }

      id = R.id.dialog_gdp_accept_all;
      Button dialogGdpAcceptAll = rootView.findViewById(id);
      if (dialogGdpAcceptAll == null) {
        break missingId;
      }

      id = R.id.dialog_gdpr_cookies;
      TextView dialogGdprCookies = rootView.findViewById(id);
      if (dialogGdprCookies == null) {
        break missingId;
      }

      id = R.id.dialog_gdpr_desc;
      TextView dialogGdprDesc = rootView.findViewById(id);
      if (dialogGdprDesc == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException after the first four views are found and before the checkbox is
      // searched.
      ConstraintLayout dialogGdprFrame = (ConstraintLayout) rootView;

      id = R.id.dialog_gdpr_personal_cb;
      CheckBox dialogGdprPersonalCb = rootView.findViewById(id);
      if (dialogGdprPersonalCb == null) {
        break missingId;
      }

      id = R.id.dialog_gdpr_personal_wrapper;
      LinearLayout dialogGdprPersonalWrapper = rootView.findViewById(id);
      if (dialogGdprPersonalWrapper == null) {
        break missingId;
      }

      id = R.id.dialog_gdpr_reject;
      Button dialogGdprReject = rootView.findViewById(id);
      if (dialogGdprReject == null) {
        break missingId;
      }

      id = R.id.dialog_gdpr_txt;
      LinearLayout dialogGdprTxt = rootView.findViewById(id);
      if (dialogGdprTxt == null) {
        break missingId;
      }

      return new DialogGdprBinding((ConstraintLayout) rootView, dialogGdpAccept, dialogGdpAcceptAll,
          dialogGdprCookies, dialogGdprDesc, dialogGdprFrame, dialogGdprPersonalCb,
          dialogGdprPersonalWrapper, dialogGdprReject, dialogGdprTxt);
    }
    // Example: if only dialog_gdpr_reject is missing, the first six lookups succeed, id still
    // holds the reject button's ID, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
