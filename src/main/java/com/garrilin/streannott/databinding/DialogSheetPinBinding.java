/*
 * Binds the dialog_sheet_pin layout to typed view references, including two CustomTextInputLayout
 * wrappers and an EditText for each. inflate builds the view tree and passes its root to bind.
 * bind looks up eight descendants by ID in field order and builds the binding only when all are
 * found. Otherwise it throws NullPointerException naming the first missing ID.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;
import com.garrilin.streannott.util.views.CustomTextInputLayout;

public final class DialogSheetPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button pinContinue;

  @NonNull
  public final EditText pinEmailEt;

  /**
   * Found by its own ID, separately from pinEmailEt. The binding does not check that the EditText
   * sits inside this layout.
   */
  @NonNull
  public final CustomTextInputLayout pinEmailInput;

  @NonNull
  public final EditText pinEt;

  @NonNull
  public final CustomTextInputLayout pinInput;

  @NonNull
  public final TextView pinLabel;

  @NonNull
  public final TextView pinLogoutBtn;

  @NonNull
  public final TextView pinResetBtn;

  /**
   * Private, so bind is the only way to get an instance, after every lookup has succeeded.
   */
  private DialogSheetPinBinding(@NonNull ConstraintLayout rootView, @NonNull Button pinContinue,
      @NonNull EditText pinEmailEt, @NonNull CustomTextInputLayout pinEmailInput,
      @NonNull EditText pinEt, @NonNull CustomTextInputLayout pinInput, @NonNull TextView pinLabel,
      @NonNull TextView pinLogoutBtn, @NonNull TextView pinResetBtn) {
    this.rootView = rootView;
    this.pinContinue = pinContinue;
    this.pinEmailEt = pinEmailEt;
    this.pinEmailInput = pinEmailInput;
    this.pinEt = pinEt;
    this.pinInput = pinInput;
    this.pinLabel = pinLabel;
    this.pinLogoutBtn = pinLogoutBtn;
    this.pinResetBtn = pinResetBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSheetPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's root rather than the parent, which bind
    // needs. The parent still provides layout parameters.
    View root = inflater.inflate(R.layout.dialog_sheet_pin, parent, false);
    // The parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetPinBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.pin_continue;
      Button pinContinue = rootView.findViewById(id);
      if (pinContinue == null) {
        break missingId;
      }

      id = R.id.pin_email_et;
      EditText pinEmailEt = rootView.findViewById(id);
      if (pinEmailEt == null) {
        break missingId;
      }

      id = R.id.pin_email_input;
      // findViewById is generic, so a view with this ID but another type throws ClassCastException
      // at this assignment instead of being reported as missing.
      CustomTextInputLayout pinEmailInput = rootView.findViewById(id);
      if (pinEmailInput == null) {
        break missingId;
      }

      id = R.id.pin_et;
      EditText pinEt = rootView.findViewById(id);
      if (pinEt == null) {
        break missingId;
      }

      id = R.id.pin_input;
      CustomTextInputLayout pinInput = rootView.findViewById(id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pin_label;
      TextView pinLabel = rootView.findViewById(id);
      if (pinLabel == null) {
        break missingId;
      }

      id = R.id.pin_logout_btn;
      TextView pinLogoutBtn = rootView.findViewById(id);
      if (pinLogoutBtn == null) {
        break missingId;
      }

      id = R.id.pin_reset_btn;
      TextView pinResetBtn = rootView.findViewById(id);
      if (pinResetBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogSheetPinBinding((ConstraintLayout) rootView, pinContinue, pinEmailEt,
          pinEmailInput, pinEt, pinInput, pinLabel, pinLogoutBtn, pinResetBtn);
    }
    // Example: if pin_logout_btn is absent, the first six lookups pass, id holds that ID, and
    // pin_reset_btn is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
