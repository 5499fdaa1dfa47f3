/*
 * Binds the fragment_register_compact layout, rooted in a ScrollView, to typed fields. These
 * include four TextInputFields, a MaterialCheckBox with its label and wrapper, the register Button
 * and several TextViews. inflate builds the tree and passes its root to bind. bind looks up all
 * thirteen child ids in order and only then casts the root and calls the private constructor, so a
 * returned binding never holds a null view.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.garrilin.streannott.R;
import com.garrilin.streannott.util.views.TextInputField;

public final class FragmentRegisterCompactBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView registerAlreadyHaveAccount;

  /**
   * registerBtn is a Button while the other tappable views here are TextViews; bind enforces each
   * declared type through the typed assignment of findViewById's result.
   */
  @NonNull
  public final Button registerBtn;

  @NonNull
  public final ImageView registerCompactLogo;

  @NonNull
  public final TextInputField registerFieldConfirPassword;

  @NonNull
  public final TextInputField registerFieldEmail;

  @NonNull
  public final TextInputField registerFieldName;

  @NonNull
  public final TextInputField registerFieldPassword;

  @NonNull
  public final TextView registerLogin;

  /**
   * The view under register_privacy_checkbox must be a MaterialCheckBox or a subclass, or bind
   * throws ClassCastException at its lookup.
   */
  @NonNull
  public final MaterialCheckBox registerPrivacyCheckbox;

  @NonNull
  public final TextView registerPrivacyLabel;

  @NonNull
  public final LinearLayout registerPrivacyWrapper;

  @NonNull
  public final ConstraintLayout sc;

  /**
   * Reached only from bind, after every lookup has returned non-null. It stores the fourteen
   * references in parameter order and performs no checks of its own.
   */
  private FragmentRegisterCompactBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView registerAlreadyHaveAccount,
      @NonNull Button registerBtn, @NonNull ImageView registerCompactLogo,
      @NonNull TextInputField registerFieldConfirPassword,
      @NonNull TextInputField registerFieldEmail, @NonNull TextInputField registerFieldName,
      @NonNull TextInputField registerFieldPassword, @NonNull TextView registerLogin,
      @NonNull MaterialCheckBox registerPrivacyCheckbox, @NonNull TextView registerPrivacyLabel,
      @NonNull LinearLayout registerPrivacyWrapper, @NonNull ConstraintLayout sc) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.registerAlreadyHaveAccount = registerAlreadyHaveAccount;
    this.registerBtn = registerBtn;
    this.registerCompactLogo = registerCompactLogo;
    this.registerFieldConfirPassword = registerFieldConfirPassword;
    this.registerFieldEmail = registerFieldEmail;
    this.registerFieldName = registerFieldName;
    this.registerFieldPassword = registerFieldPassword;
    this.registerLogin = registerLogin;
    this.registerPrivacyCheckbox = registerPrivacyCheckbox;
    this.registerPrivacyLabel = registerPrivacyLabel;
    this.registerPrivacyWrapper = registerPrivacyWrapper;
    this.sc = sc;
  }

  /**
   * Returns the same ScrollView that bind received, so this is the view to place in a container,
   * not any of the fields.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the returned view is the layout root that bind expects, while
   * parent still shapes its layout params. With attachToParent true, addView runs before bind, so
   * a missing view throws after the root is already in parent.
   */
  @NonNull
  public static FragmentRegisterCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order from linearLayout to sc, and only the first missing id is reported.
   * If several views are absent, fixing the reported one lets the next run report the following
   * one.
   */
  @NonNull
  public static FragmentRegisterCompactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.register_already_have_account;
      TextView registerAlreadyHaveAccount = rootView.findViewById(id);
      if (registerAlreadyHaveAccount == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.register_compact_logo;
      ImageView registerCompactLogo = rootView.findViewById(id);
      if (registerCompactLogo == null) {
        break missingId;
      }

      id = R.id.register_field_confir_password;
      TextInputField registerFieldConfirPassword = rootView.findViewById(id);
      if (registerFieldConfirPassword == null) {
        break missingId;
      }

      id = R.id.register_field_email;
      TextInputField registerFieldEmail = rootView.findViewById(id);
      if (registerFieldEmail == null) {
        break missingId;
      }

      id = R.id.register_field_name;
      TextInputField registerFieldName = rootView.findViewById(id);
      if (registerFieldName == null) {
        break missingId;
      }

      id = R.id.register_field_password;
      TextInputField registerFieldPassword = rootView.findViewById(id);
      if (registerFieldPassword == null) {
        break missingId;
      }

      id = R.id.register_login;
      TextView registerLogin = rootView.findViewById(id);
      if (registerLogin == null) {
        break missingId;
      }

      id = R.id.register_privacy_checkbox;
      MaterialCheckBox registerPrivacyCheckbox = rootView.findViewById(id);
      if (registerPrivacyCheckbox == null) {
        break missingId;
      }

      id = R.id.register_privacy_label;
      TextView registerPrivacyLabel = rootView.findViewById(id);
      if (registerPrivacyLabel == null) {
        break missingId;
      }

      id = R.id.register_privacy_wrapper;
      LinearLayout registerPrivacyWrapper = rootView.findViewById(id);
      if (registerPrivacyWrapper == null) {
        break missingId;
      }

      // sc is checked last; if it is the only view missing, id still holds R.id.sc at the break
      // and the message names it.
      id = R.id.sc;
      ConstraintLayout sc = rootView.findViewById(id);
      if (sc == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after the checks, so a root of another class throws
      // ClassCastException, not the missing-view NullPointerException.
      return new FragmentRegisterCompactBinding((ScrollView) rootView, linearLayout,
          registerAlreadyHaveAccount, registerBtn, registerCompactLogo,
          registerFieldConfirPassword, registerFieldEmail, registerFieldName,
          registerFieldPassword, registerLogin, registerPrivacyCheckbox, registerPrivacyLabel,
          registerPrivacyWrapper, sc);
    }
    // Turns the stored id into its package:type/entry resource name, so the exception text shows,
    // for example, id/register_btn rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
