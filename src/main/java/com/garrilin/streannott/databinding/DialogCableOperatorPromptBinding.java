/*
 * Holds the views of the dialog_cable_operator_prompt layout: a FrameLayout root with a WebView
 * and a ProgressBar. Callers get an instance from one of the inflate methods or from bind on a
 * view already inflated. Both paths end in bind, which looks each child up by id and either
 * returns a binding holding all of them or throws.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

/**
 * Binds R.layout.dialog_cable_operator_prompt.
 */
public final class DialogCableOperatorPromptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView dialogCableWebview;

  @NonNull
  public final ProgressBar dialogCablePorgress;

  private DialogCableOperatorPromptBinding(@NonNull FrameLayout rootView,
      @NonNull WebView dialogCableWebview, @NonNull ProgressBar dialogCablePorgress) {
    this.rootView = rootView;
    this.dialogCableWebview = dialogCableWebview;
    this.dialogCablePorgress = dialogCablePorgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCableOperatorPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCableOperatorPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout attributes be read against parent.
    // When attachToParent is true, parent must be non-null, because the root is added to it next.
    View root = inflater.inflate(R.layout.dialog_cable_operator_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCableOperatorPromptBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found. The WebView is checked before the ProgressBar.
    missingId: {
      id = R.id.dialog_cable_webview;
      WebView dialogCableWebview = rootView.findViewById(id);
      if (dialogCableWebview == null) {
        break missingId;
      }

      id = R.id.dialog_cable_porgress;
      ProgressBar dialogCablePorgress = rootView.findViewById(id);
      if (dialogCablePorgress == null) {
        break missingId;
      }

      return new DialogCableOperatorPromptBinding((FrameLayout) rootView, dialogCableWebview,
          dialogCablePorgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
