/*
 * Binds the views of the fragment_login_connect layout, whose root is a ScrollView, to typed
 * public fields, so callers reach the two TextInputFields, the sign-in, sign-up, skip and
 * forgot-password TextViews and their wrapper layouts without looking them up. Either inflate
 * method builds the view tree and hands its root to bind. bind resolves every id once and only
 * then calls the private constructor, and it can also be called directly on a tree inflated
 * elsewhere. After that the object only holds references, so each field keeps pointing at the same
 * view for its whole life.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;
import com.garrilin.streannott.util.views.TextInputField;

/**
 * Implementing ViewBinding lets code that knows only that interface still reach the layout root
 * through getRoot.
 */
public final class FragmentLoginConnectBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView atlantidaInfoTextView;

  /**
   * emailEt and passwordEt are typed as the app's TextInputField, so the layout must declare that
   * class under email_et and passwordEt, or bind throws ClassCastException at those lookups.
   */
  @NonNull
  public final TextInputField emailEt;

  @NonNull
  public final LinearLayout facebookGoogleBtns;

  @NonNull
  public final TextView fbSignin;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView googleSignin;

  @NonNull
  public final LinearLayout loginBtnsWrapper;

  @NonNull
  public final LinearLayout loginVerticalBtnsWrapper;

  @NonNull
  public final TextView loginVerticalForgotPassBtn;

  @NonNull
  public final TextView loginVerticalRegisterBtn;

  @NonNull
  public final TextView orSocialLogin;

  @NonNull
  public final LinearLayout orSocialLoginLabel;

  @NonNull
  public final TextInputField passwordEt;

  @NonNull
  public final RelativeLayout registerWrapper;

  @NonNull
  public final View separatorView;

  @NonNull
  public final View separatorView2;

  @NonNull
  public final View separatorView3;

  @NonNull
  public final TextView signInBtn;

  @NonNull
  public final LinearLayout signInCable;

  @NonNull
  public final TextView signInCableLabel;

  @NonNull
  public final LinearLayout signInFbBtn;

  @NonNull
  public final LinearLayout signInGoogleBtn;

  @NonNull
  public final TextView signUp;

  @NonNull
  public final TextView skipLoginBtn;

  @NonNull
  public final LinearLayout skipLoginWrapper;

  /**
   * Private so that bind is the only way to get an instance, which means every argument has
   * already passed its null check; the constructor itself checks nothing and just stores the
   * references in parameter order.
   */
  private FragmentLoginConnectBinding(@NonNull ScrollView rootView,
      @NonNull TextView atlantidaInfoTextView, @NonNull TextInputField emailEt,
      @NonNull LinearLayout facebookGoogleBtns, @NonNull TextView fbSignin,
      @NonNull TextView forgotPassword, @NonNull TextView googleSignin,
      @NonNull LinearLayout loginBtnsWrapper, @NonNull LinearLayout loginVerticalBtnsWrapper,
      @NonNull TextView loginVerticalForgotPassBtn, @NonNull TextView loginVerticalRegisterBtn,
      @NonNull TextView orSocialLogin, @NonNull LinearLayout orSocialLoginLabel,
      @NonNull TextInputField passwordEt, @NonNull RelativeLayout registerWrapper,
      @NonNull View separatorView, @NonNull View separatorView2, @NonNull View separatorView3,
      @NonNull TextView signInBtn, @NonNull LinearLayout signInCable,
      @NonNull TextView signInCableLabel, @NonNull LinearLayout signInFbBtn,
      @NonNull LinearLayout signInGoogleBtn, @NonNull TextView signUp,
      @NonNull TextView skipLoginBtn, @NonNull LinearLayout skipLoginWrapper) {
    this.rootView = rootView;
    this.atlantidaInfoTextView = atlantidaInfoTextView;
    this.emailEt = emailEt;
    this.facebookGoogleBtns = facebookGoogleBtns;
    this.fbSignin = fbSignin;
    this.forgotPassword = forgotPassword;
    this.googleSignin = googleSignin;
    this.loginBtnsWrapper = loginBtnsWrapper;
    this.loginVerticalBtnsWrapper = loginVerticalBtnsWrapper;
    this.loginVerticalForgotPassBtn = loginVerticalForgotPassBtn;
    this.loginVerticalRegisterBtn = loginVerticalRegisterBtn;
    this.orSocialLogin = orSocialLogin;
    this.orSocialLoginLabel = orSocialLoginLabel;
    this.passwordEt = passwordEt;
    this.registerWrapper = registerWrapper;
    this.separatorView = separatorView;
    this.separatorView2 = separatorView2;
    this.separatorView3 = separatorView3;
    this.signInBtn = signInBtn;
    this.signInCable = signInCable;
    this.signInCableLabel = signInCableLabel;
    this.signInFbBtn = signInFbBtn;
    this.signInGoogleBtn = signInGoogleBtn;
    this.signUp = signUp;
    this.skipLoginBtn = skipLoginBtn;
    this.skipLoginWrapper = skipLoginWrapper;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, which holds because bind casts the root to
   * ScrollView before construction.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container; use the three-argument form when the result will be placed in a known ViewGroup.
   */
  @NonNull
  public static FragmentLoginConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater only so the root's layout params are built for that
   * container. attachToRoot stays false because attaching inside inflate would return the parent
   * instead of the layout's own root that bind needs. When attachToParent is true the root is
   * added afterwards with addView, so parent must then be non-null or that call throws.
   */
  @NonNull
  public static FragmentLoginConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view is reported only after the root is already a
    // child of parent.
    return bind(root);
  }

  /**
   * Checks the ids in field order with findViewById, which can match the root itself or any
   * descendant, so a view found anywhere under rootView counts. Each result is assigned to a typed
   * local, so a view with the right id but a different class throws ClassCastException at that
   * assignment and never reaches the missing-view path.
   */
  @NonNull
  public static FragmentLoginConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed check jump past the return to the shared error path with
    // id still set; control cannot fall off its end because its last statement returns.
    missingId: {
      // id is written before each lookup, so at a break it always holds the id whose check failed.
      // For example, a null for email_et, the second of the twenty-five lookups, leaves id equal
      // to R.id.email_et, and the later lookups never run.
      id = R.id.atlantida_info_text_view;
      TextView atlantidaInfoTextView = rootView.findViewById(id);
      if (atlantidaInfoTextView == null) {
        break missingId;
      }

      id = R.id.email_et;
      TextInputField emailEt = rootView.findViewById(id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.facebook_google_btns;
      LinearLayout facebookGoogleBtns = rootView.findViewById(id);
      if (facebookGoogleBtns == null) {
        break missingId;
      }

      id = R.id.fb_signin;
      TextView fbSignin = rootView.findViewById(id);
      if (fbSignin == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.google_signin;
      TextView googleSignin = rootView.findViewById(id);
      if (googleSignin == null) {
        break missingId;
      }

      id = R.id.login_btns_wrapper;
      LinearLayout loginBtnsWrapper = rootView.findViewById(id);
      if (loginBtnsWrapper == null) {
        break missingId;
      }

      id = R.id.login_vertical_btns_wrapper;
      LinearLayout loginVerticalBtnsWrapper = rootView.findViewById(id);
      if (loginVerticalBtnsWrapper == null) {
        break missingId;
      }

      id = R.id.login_vertical_forgot_pass_btn;
      TextView loginVerticalForgotPassBtn = rootView.findViewById(id);
      if (loginVerticalForgotPassBtn == null) {
        break missingId;
      }

      id = R.id.login_vertical_register_btn;
      TextView loginVerticalRegisterBtn = rootView.findViewById(id);
      if (loginVerticalRegisterBtn == null) {
        break missingId;
      }

      id = R.id.or_social_login;
      TextView orSocialLogin = rootView.findViewById(id);
      if (orSocialLogin == null) {
        break missingId;
      }

      id = R.id.or_social_login_label;
      LinearLayout orSocialLoginLabel = rootView.findViewById(id);
      if (orSocialLoginLabel == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      TextInputField passwordEt = rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.register_wrapper;
      RelativeLayout registerWrapper = rootView.findViewById(id);
      if (registerWrapper == null) {
        break missingId;
      }

      // The three separators are declared as plain View, so any view class under these ids passes.
      id = R.id.separator_view;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.separator_view2;
      View separatorView2 = rootView.findViewById(id);
      if (separatorView2 == null) {
        break missingId;
      }

      id = R.id.separator_view3;
      View separatorView3 = rootView.findViewById(id);
      if (separatorView3 == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      TextView signInBtn = rootView.findViewById(id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_cable;
      LinearLayout signInCable = rootView.findViewById(id);
      if (signInCable == null) {
        break missingId;
      }

      id = R.id.sign_in_cable_label;
      TextView signInCableLabel = rootView.findViewById(id);
      if (signInCableLabel == null) {
        break missingId;
      }

      id = R.id.sign_in_fb_btn;
      LinearLayout signInFbBtn = rootView.findViewById(id);
      if (signInFbBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_google_btn;
      LinearLayout signInGoogleBtn = rootView.findViewById(id);
      if (signInGoogleBtn == null) {
        break missingId;
      }

      id = R.id.sign_up;
      TextView signUp = rootView.findViewById(id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.skip_login_btn;
      TextView skipLoginBtn = rootView.findViewById(id);
      if (skipLoginBtn == null) {
        break missingId;
      }

      id = R.id.skip_login_wrapper;
      LinearLayout skipLoginWrapper = rootView.findViewById(id);
      if (skipLoginWrapper == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ScrollView fails
      // with ClassCastException rather than the missing-view message. The arguments must stay in
      // the constructor's parameter order.
      return new FragmentLoginConnectBinding((ScrollView) rootView, atlantidaInfoTextView, emailEt,
          facebookGoogleBtns, fbSignin, forgotPassword, googleSignin, loginBtnsWrapper,
          loginVerticalBtnsWrapper, loginVerticalForgotPassBtn, loginVerticalRegisterBtn,
          orSocialLogin, orSocialLoginLabel, passwordEt, registerWrapper, separatorView,
          separatorView2, separatorView3, signInBtn, signInCable, signInCableLabel, signInFbBtn,
          signInGoogleBtn, signUp, skipLoginBtn, skipLoginWrapper);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so with sign_up
    // absent the message ends in id/sign_up instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps every field non-null, and callers learn the missing id at bind time
    // instead of meeting a null reference later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
