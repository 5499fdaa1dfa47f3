/*
 * Binds the activity_forgot_password layout, whose LinearLayout root is stored both as rootView
 * and as forgotPasswordLl. bind looks up the email field, title, reset button and toolbar by id,
 * and throws with the first id it cannot find. inflate only inflates the layout, optionally adds
 * it to a parent, and hands off to bind.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;
import com.garrilin.streannott.util.views.TextInputField;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TextInputField is a view class from the app's util.views package; the layout must declare this
   * id with that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputField forgotPasswordEmail;

  @NonNull
  public final LinearLayout forgotPasswordLl;

  @NonNull
  public final TextView forgotPasswordTitle;

  @NonNull
  public final TextView resetPasswordBtn;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; the view in the layout
   * must be of the AppCompat class.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputField forgotPasswordEmail, @NonNull LinearLayout forgotPasswordLl,
      @NonNull TextView forgotPasswordTitle, @NonNull TextView resetPasswordBtn,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.forgotPasswordEmail = forgotPasswordEmail;
    this.forgotPasswordLl = forgotPasswordLl;
    this.forgotPasswordTitle = forgotPasswordTitle;
    this.resetPasswordBtn = resetPasswordBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.forgot_password_email;
      TextInputField forgotPasswordEmail = rootView.findViewById(id);
      if (forgotPasswordEmail == null) {
        break missingId;
      }

      // The root is cast only after the email lookup, so a missing email field is reported even if
      // the root is not a LinearLayout.
      LinearLayout forgotPasswordLl = (LinearLayout) rootView;

      id = R.id.forgot_password_title;
      TextView forgotPasswordTitle = rootView.findViewById(id);
      if (forgotPasswordTitle == null) {
        break missingId;
      }

      id = R.id.reset_password_btn;
      TextView resetPasswordBtn = rootView.findViewById(id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((LinearLayout) rootView, forgotPasswordEmail,
          forgotPasswordLl, forgotPasswordTitle, resetPasswordBtn, toolbar);
    }
    // Builds the message from the failed id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
