/*
 * Holds the views of the fragment_app_layout_sub layout: a FrameLayout root with a banner
 * ImageView, a content FrameLayout and a progress FrameLayout. bind finds the children by id and
 * builds the binding, throwing when one is absent. The inflate methods inflate the layout and hand
 * the root to bind.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

/**
 * Binds R.layout.fragment_app_layout_sub. appSubLayoutRoot is the root view itself.
 */
public final class FragmentAppLayoutSubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appSubLayoutBanner;

  @NonNull
  public final FrameLayout appSubLayoutContainer;

  /**
   * Refers to the same view as rootView, exposed as a public field beside getRoot.
   */
  @NonNull
  public final FrameLayout appSubLayoutRoot;

  @NonNull
  public final FrameLayout progressContainer;

  private FragmentAppLayoutSubBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView appSubLayoutBanner, @NonNull FrameLayout appSubLayoutContainer,
      @NonNull FrameLayout appSubLayoutRoot, @NonNull FrameLayout progressContainer) {
    this.rootView = rootView;
    this.appSubLayoutBanner = appSubLayoutBanner;
    this.appSubLayoutContainer = appSubLayoutContainer;
    this.appSubLayoutRoot = appSubLayoutRoot;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLayoutSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLayoutSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_layout_sub, parent, false);
    // With attachToParent true, parent must not be null, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLayoutSubBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order banner, container, progress. Because id is set before each
    // findViewById, a break leaves it on the first view not found; for example, a layout lacking
    // progress_container throws naming that resource.
    missingId: {
      id = R.id.app_sub_layout_banner;
      ImageView appSubLayoutBanner = rootView.findViewById(id);
      if (appSubLayoutBanner == null) {
        break missingId;
      }

      id = R.id.app_sub_layout_container;
      FrameLayout appSubLayoutContainer = rootView.findViewById(id);
      if (appSubLayoutContainer == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so this step has no break and id stays on
      // the container. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout appSubLayoutRoot = (FrameLayout) rootView;

      id = R.id.progress_container;
      FrameLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      return new FragmentAppLayoutSubBinding((FrameLayout) rootView, appSubLayoutBanner,
          appSubLayoutContainer, appSubLayoutRoot, progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
