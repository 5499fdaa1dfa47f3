/*
 * Holds the views of the dialog_fragment_register layout: a LinearLayout root with a Button, a
 * close ImageView and a TextView. Both inflate methods inflate the layout and pass the root to
 * bind. bind finds the three children by id in a fixed order and only then calls the private
 * constructor, so every binding holds all three.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

/**
 * Binds R.layout.dialog_fragment_register.
 */
public final class DialogFragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogRegisterBtn;

  @NonNull
  public final ImageView dialogRegisterClose;

  @NonNull
  public final TextView dialogRegisterTv;

  private DialogFragmentRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogRegisterBtn, @NonNull ImageView dialogRegisterClose,
      @NonNull TextView dialogRegisterTv) {
    this.rootView = rootView;
    this.dialogRegisterBtn = dialogRegisterBtn;
    this.dialogRegisterClose = dialogRegisterClose;
    this.dialogRegisterTv = dialogRegisterTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and the view is attached separately below.
    // So inflate(inflater), with its null parent and false flag, returns a root that is in no
    // hierarchy.
    View root = inflater.inflate(R.layout.dialog_fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, close, text. The first that returns null breaks out with id still set to
    // its resource, and getResourceName turns that id into the name shown in the exception.
    missingId: {
      id = R.id.dialog_register_btn;
      Button dialogRegisterBtn = rootView.findViewById(id);
      if (dialogRegisterBtn == null) {
        break missingId;
      }

      id = R.id.dialog_register_close;
      ImageView dialogRegisterClose = rootView.findViewById(id);
      if (dialogRegisterClose == null) {
        break missingId;
      }

      id = R.id.dialog_register_tv;
      TextView dialogRegisterTv = rootView.findViewById(id);
      if (dialogRegisterTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DialogFragmentRegisterBinding((LinearLayout) rootView, dialogRegisterBtn,
          dialogRegisterClose, dialogRegisterTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
