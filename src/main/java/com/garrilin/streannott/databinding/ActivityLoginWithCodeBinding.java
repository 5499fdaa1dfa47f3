/*
 * Holds direct references to the views of the login-with-code screen. These are an instruction
 * text, an expiry note, six EditText fields named for code digits 1 to 6 inside a wrapper row, and
 * a submit button. The inflate methods inflate this layout and pass the root to bind, which can
 * also be used on a root inflated elsewhere. bind takes the container from the root itself and
 * looks up the other eleven children by ID. It throws a NullPointerException with the resource
 * name of the first one missing.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ActivityLoginWithCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout as rootView: the container is the layout's root, so bind never searches
   * for it.
   */
  @NonNull
  public final ConstraintLayout loginWithCodeContainer;

  @NonNull
  public final TextView loginWithCodeExpireNote;

  @NonNull
  public final TextView loginWithCodeInstructions;

  @NonNull
  public final ConstraintLayout loginWithCodeWrapper;

  /**
   * The six digit fields are separate public fields, not an array. This class offers no combined
   * value, so each is read on its own, from tv_code_digit_1 through tv_code_digit_6.
   */
  @NonNull
  public final EditText tvCodeDigit1;

  @NonNull
  public final EditText tvCodeDigit2;

  @NonNull
  public final EditText tvCodeDigit3;

  @NonNull
  public final EditText tvCodeDigit4;

  @NonNull
  public final EditText tvCodeDigit5;

  @NonNull
  public final EditText tvCodeDigit6;

  @NonNull
  public final LinearLayout tvCodeDigitsWrapper;

  @NonNull
  public final Button tvCodeSubmitBtn;

  private ActivityLoginWithCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loginWithCodeContainer, @NonNull TextView loginWithCodeExpireNote,
      @NonNull TextView loginWithCodeInstructions, @NonNull ConstraintLayout loginWithCodeWrapper,
      @NonNull EditText tvCodeDigit1, @NonNull EditText tvCodeDigit2, @NonNull EditText tvCodeDigit3,
      @NonNull EditText tvCodeDigit4, @NonNull EditText tvCodeDigit5, @NonNull EditText tvCodeDigit6,
      @NonNull LinearLayout tvCodeDigitsWrapper, @NonNull Button tvCodeSubmitBtn) {
    this.rootView = rootView;
    this.loginWithCodeContainer = loginWithCodeContainer;
    this.loginWithCodeExpireNote = loginWithCodeExpireNote;
    this.loginWithCodeInstructions = loginWithCodeInstructions;
    this.loginWithCodeWrapper = loginWithCodeWrapper;
    this.tvCodeDigit1 = tvCodeDigit1;
    this.tvCodeDigit2 = tvCodeDigit2;
    this.tvCodeDigit3 = tvCodeDigit3;
    this.tvCodeDigit4 = tvCodeDigit4;
    this.tvCodeDigit5 = tvCodeDigit5;
    this.tvCodeDigit6 = tvCodeDigit6;
    this.tvCodeDigitsWrapper = tvCodeDigitsWrapper;
    this.tvCodeSubmitBtn = tvCodeSubmitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done through addView.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_with_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWithCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The container cast sits inside the block but cannot break out of it. A root that is not a
    // ConstraintLayout throws ClassCastException instead of the missing-view error.
    missingId: {
      ConstraintLayout loginWithCodeContainer = (ConstraintLayout) rootView;

      id = R.id.login_with_code_expire_note;
      TextView loginWithCodeExpireNote = rootView.findViewById(id);
      if (loginWithCodeExpireNote == null) {
        break missingId;
      }

      id = R.id.login_with_code_instructions;
      TextView loginWithCodeInstructions = rootView.findViewById(id);
      if (loginWithCodeInstructions == null) {
        break missingId;
      }

      id = R.id.login_with_code_wrapper;
      ConstraintLayout loginWithCodeWrapper = rootView.findViewById(id);
      if (loginWithCodeWrapper == null) {
        break missingId;
      }

      // Each digit field is checked on its own. If only tv_code_digit_4 is absent, the first three
      // lookups succeed and the message names tv_code_digit_4.
      id = R.id.tv_code_digit_1;
      EditText tvCodeDigit1 = rootView.findViewById(id);
      if (tvCodeDigit1 == null) {
        break missingId;
      }

      id = R.id.tv_code_digit_2;
      EditText tvCodeDigit2 = rootView.findViewById(id);
      if (tvCodeDigit2 == null) {
        break missingId;
      }

      id = R.id.tv_code_digit_3;
      EditText tvCodeDigit3 = rootView.findViewById(id);
      if (tvCodeDigit3 == null) {
        break missingId;
      }

      id = R.id.tv_code_digit_4;
      EditText tvCodeDigit4 = rootView.findViewById(id);
      if (tvCodeDigit4 == null) {
        break missingId;
      }

      id = R.id.tv_code_digit_5;
      EditText tvCodeDigit5 = rootView.findViewById(id);
      if (tvCodeDigit5 == null) {
        break missingId;
      }

      id = R.id.tv_code_digit_6;
      EditText tvCodeDigit6 = rootView.findViewById(id);
      if (tvCodeDigit6 == null) {
        break missingId;
      }

      id = R.id.tv_code_digits_wrapper;
      LinearLayout tvCodeDigitsWrapper = rootView.findViewById(id);
      if (tvCodeDigitsWrapper == null) {
        break missingId;
      }

      id = R.id.tv_code_submit_btn;
      Button tvCodeSubmitBtn = rootView.findViewById(id);
      if (tvCodeSubmitBtn == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as loginWithCodeContainer, so getRoot and the
      // public field return the same object.
      return new ActivityLoginWithCodeBinding((ConstraintLayout) rootView, loginWithCodeContainer,
          loginWithCodeExpireNote, loginWithCodeInstructions, loginWithCodeWrapper, tvCodeDigit1,
          tvCodeDigit2, tvCodeDigit3, tvCodeDigit4, tvCodeDigit5, tvCodeDigit6, tvCodeDigitsWrapper,
          tvCodeSubmitBtn);
    }
    // Reached only through a break, so id is always one of the eleven searched IDs, never the
    // container's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
