/*
 * Holds direct references to the views of the login connect screen. These include a background
 * image, image buttons for several sign-in providers, the com.facebook LoginButton widget, a web
 * view, wrappers for ads, form and fragment content, a nested terms block and a toolbar. The
 * inflate methods inflate this layout and hand the root to bind, which may also be called with a
 * root inflated elsewhere. bind finds each of the seventeen children by ID and wraps the included
 * terms layout in a PartTermsAndConditionsBinding. It throws a NullPointerException naming the ID
 * when one of these seventeen lookups returns null.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.garrilin.streannott.R;
import com.garrilin.streannott.campaign.CampaignView;
import com.garrilin.streannott.util.views.LollipopFixedWebView;

public final class ActivityLoginConnectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final LinearLayout bottomButtonsWrapper;

  /**
   * CampaignView and LollipopFixedWebView are this app's own view classes. findViewById returns
   * its result typed by assignment, so the layout must declare these classes under these IDs, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CampaignView campaignView;

  @NonNull
  public final LollipopFixedWebView instagramLoginWebview;

  @NonNull
  public final RelativeLayout loginConnectAdsWrapper;

  @NonNull
  public final RelativeLayout loginConnectFormWrapper;

  @NonNull
  public final FrameLayout loginConnectFragmentWrapper;

  @NonNull
  public final TextView loginConnectWith;

  @NonNull
  public final ImageView loginFacebookBtn;

  /**
   * The library's LoginButton is kept alongside the plain loginFacebookBtn image. Both are
   * required, so a layout that drops either one makes bind throw.
   */
  @NonNull
  public final LoginButton loginFbButtonOriginal;

  @NonNull
  public final ImageView loginGoogleBtn;

  @NonNull
  public final ImageView loginInstagramBtn;

  @NonNull
  public final ImageView loginMailBtn;

  @NonNull
  public final FrameLayout loginMiniorangeWrapper;

  @NonNull
  public final LinearLayout loginWrapper;

  /**
   * A binding rather than a view: the included terms layout's views are reached through this
   * object, and its root is the view found under part_terms.
   */
  @NonNull
  public final PartTermsAndConditionsBinding partTerms;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLoginConnectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull LinearLayout bottomButtonsWrapper,
      @NonNull CampaignView campaignView, @NonNull LollipopFixedWebView instagramLoginWebview,
      @NonNull RelativeLayout loginConnectAdsWrapper,
      @NonNull RelativeLayout loginConnectFormWrapper,
      @NonNull FrameLayout loginConnectFragmentWrapper, @NonNull TextView loginConnectWith,
      @NonNull ImageView loginFacebookBtn, @NonNull LoginButton loginFbButtonOriginal,
      @NonNull ImageView loginGoogleBtn, @NonNull ImageView loginInstagramBtn,
      @NonNull ImageView loginMailBtn, @NonNull FrameLayout loginMiniorangeWrapper,
      @NonNull LinearLayout loginWrapper, @NonNull PartTermsAndConditionsBinding partTerms,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.bottomButtonsWrapper = bottomButtonsWrapper;
    this.campaignView = campaignView;
    this.instagramLoginWebview = instagramLoginWebview;
    this.loginConnectAdsWrapper = loginConnectAdsWrapper;
    this.loginConnectFormWrapper = loginConnectFormWrapper;
    this.loginConnectFragmentWrapper = loginConnectFragmentWrapper;
    this.loginConnectWith = loginConnectWith;
    this.loginFacebookBtn = loginFacebookBtn;
    this.loginFbButtonOriginal = loginFbButtonOriginal;
    this.loginGoogleBtn = loginGoogleBtn;
    this.loginInstagramBtn = loginInstagramBtn;
    this.loginMailBtn = loginMailBtn;
    this.loginMiniorangeWrapper = loginMiniorangeWrapper;
    this.loginWrapper = loginWrapper;
    this.partTerms = partTerms;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. Attaching is done by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order written, and the first one returning null breaks out with id left
    // at that ID. Only one missing view is reported, even if several are absent.
    missingId: {
      id = R.id.background_image_view;
      ImageView backgroundImageView = rootView.findViewById(id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.bottom_buttons_wrapper;
      LinearLayout bottomButtonsWrapper = rootView.findViewById(id);
      if (bottomButtonsWrapper == null) {
        break missingId;
      }

      id = R.id.campaign_view;
      CampaignView campaignView = rootView.findViewById(id);
      if (campaignView == null) {
        break missingId;
      }

      id = R.id.instagram_login_webview;
      LollipopFixedWebView instagramLoginWebview = rootView.findViewById(id);
      if (instagramLoginWebview == null) {
        break missingId;
      }

      id = R.id.login_connect_ads_wrapper;
      RelativeLayout loginConnectAdsWrapper = rootView.findViewById(id);
      if (loginConnectAdsWrapper == null) {
        break missingId;
      }

      id = R.id.login_connect_form_wrapper;
      RelativeLayout loginConnectFormWrapper = rootView.findViewById(id);
      if (loginConnectFormWrapper == null) {
        break missingId;
      }

      id = R.id.login_connect_fragment_wrapper;
      FrameLayout loginConnectFragmentWrapper = rootView.findViewById(id);
      if (loginConnectFragmentWrapper == null) {
        break missingId;
      }

      id = R.id.login_connect_with;
      TextView loginConnectWith = rootView.findViewById(id);
      if (loginConnectWith == null) {
        break missingId;
      }

      id = R.id.login_facebook_btn;
      ImageView loginFacebookBtn = rootView.findViewById(id);
      if (loginFacebookBtn == null) {
        break missingId;
      }

      id = R.id.login_fb_button_original;
      LoginButton loginFbButtonOriginal = rootView.findViewById(id);
      if (loginFbButtonOriginal == null) {
        break missingId;
      }

      id = R.id.login_google_btn;
      ImageView loginGoogleBtn = rootView.findViewById(id);
      if (loginGoogleBtn == null) {
        break missingId;
      }

      id = R.id.login_instagram_btn;
      ImageView loginInstagramBtn = rootView.findViewById(id);
      if (loginInstagramBtn == null) {
        break missingId;
      }

      id = R.id.login_mail_btn;
      ImageView loginMailBtn = rootView.findViewById(id);
      if (loginMailBtn == null) {
        break missingId;
      }

      id = R.id.login_miniorange_wrapper;
      FrameLayout loginMiniorangeWrapper = rootView.findViewById(id);
      if (loginMiniorangeWrapper == null) {
        break missingId;
      }

      id = R.id.login_wrapper;
      LinearLayout loginWrapper = rootView.findViewById(id);
      if (loginWrapper == null) {
        break missingId;
      }

      id = R.id.part_terms;
      // Looked up as a plain View because this ID belongs to the included layout's root. That
      // layout's own children are resolved by the nested bind call.
      View partTerms = rootView.findViewById(id);
      if (partTerms == null) {
        break missingId;
      }
      // The nested binding is created before the toolbar lookup, so the included layout's views
      // are resolved before the toolbar is searched.
      PartTermsAndConditionsBinding bindingPartTerms = PartTermsAndConditionsBinding.bind(partTerms);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check. partTerms stores the nested binding
      // object, not the raw part_terms view.
      return new ActivityLoginConnectBinding((FrameLayout) rootView, backgroundImageView,
          bottomButtonsWrapper, campaignView, instagramLoginWebview, loginConnectAdsWrapper,
          loginConnectFormWrapper, loginConnectFragmentWrapper, loginConnectWith, loginFacebookBtn,
          loginFbButtonOriginal, loginGoogleBtn, loginInstagramBtn, loginMailBtn,
          loginMiniorangeWrapper, loginWrapper, bindingPartTerms, toolbar);
    }
    // getResourceName gives the package:type/name form, so a missing toolbar yields a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
