/*
 * Binds the activity_download_options layout, whose root is a ScrollView. inflate inflates the
 * layout without attaching it and passes the root to bind. bind fetches sixteen descendant views
 * by id and hands them, with the root, to the private constructor. The root fills two fields,
 * rootView and backgroundOptionsContainer. Lookups stop at the first missing view and end in a
 * NullPointerException naming that id, so a binding never holds a null field.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ActivityDownloadOptionsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, while every other view is a public final field that
   * callers read directly but cannot reassign.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The root view again; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ScrollView backgroundOptionsContainer;

  @NonNull
  public final LinearLayout downloadLocationWrapper;

  @NonNull
  public final TextView downloadOptionLocationTitle;

  @NonNull
  public final TextView downloadOptionsQualityTitle;

  @NonNull
  public final TextView downloadOptionsToggleText;

  @NonNull
  public final RelativeLayout downloadOptionsToggleWrapper;

  @NonNull
  public final Switch downloadOverWifiOnlySwitch;

  /**
   * Each RadioButton field has a matching TextView field named with a Desc suffix; bind requires
   * both members of every pair.
   */
  @NonNull
  public final RadioButton radioExternal;

  @NonNull
  public final TextView radioExternalDesc;

  @NonNull
  public final RadioButton radioHigh;

  @NonNull
  public final TextView radioHighDesc;

  @NonNull
  public final RadioButton radioInternal;

  @NonNull
  public final TextView radioInternalDesc;

  @NonNull
  public final RadioButton radioMedium;

  @NonNull
  public final TextView radioMediumDesc;

  @NonNull
  public final RadioButton radioStandard;

  @NonNull
  public final TextView radioStandardDesc;

  /**
   * Only bind calls this private constructor, after every reference has been checked non-null, so
   * no checks are repeated here.
   */
  private ActivityDownloadOptionsBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView backgroundOptionsContainer,
      @NonNull LinearLayout downloadLocationWrapper, @NonNull TextView downloadOptionLocationTitle,
      @NonNull TextView downloadOptionsQualityTitle, @NonNull TextView downloadOptionsToggleText,
      @NonNull RelativeLayout downloadOptionsToggleWrapper,
      @NonNull Switch downloadOverWifiOnlySwitch, @NonNull RadioButton radioExternal,
      @NonNull TextView radioExternalDesc, @NonNull RadioButton radioHigh,
      @NonNull TextView radioHighDesc, @NonNull RadioButton radioInternal,
      @NonNull TextView radioInternalDesc, @NonNull RadioButton radioMedium,
      @NonNull TextView radioMediumDesc, @NonNull RadioButton radioStandard,
      @NonNull TextView radioStandardDesc) {
    this.rootView = rootView;
    this.backgroundOptionsContainer = backgroundOptionsContainer;
    this.downloadLocationWrapper = downloadLocationWrapper;
    this.downloadOptionLocationTitle = downloadOptionLocationTitle;
    this.downloadOptionsQualityTitle = downloadOptionsQualityTitle;
    this.downloadOptionsToggleText = downloadOptionsToggleText;
    this.downloadOptionsToggleWrapper = downloadOptionsToggleWrapper;
    this.downloadOverWifiOnlySwitch = downloadOverWifiOnlySwitch;
    this.radioExternal = radioExternal;
    this.radioExternalDesc = radioExternalDesc;
    this.radioHigh = radioHigh;
    this.radioHighDesc = radioHighDesc;
    this.radioInternal = radioInternal;
    this.radioInternalDesc = radioInternalDesc;
    this.radioMedium = radioMedium;
    this.radioMediumDesc = radioMediumDesc;
    this.radioStandard = radioStandard;
    this.radioStandardDesc = radioStandardDesc;
  }

  /**
   * The narrowed return type from ViewBinding.getRoot lets callers get a ScrollView without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, so the root's layout params from the XML
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when the caller asks to attach, so the parent only
    // supplies layout params; the attach happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_download_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups, so a layout that lacks a required view fails here with the missing id
    // rather than later on use.
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A root that is not a ScrollView throws ClassCastException here, before any lookup.
      ScrollView backgroundOptionsContainer = (ScrollView) rootView;

      // findViewById searches the whole subtree, so each view may sit at any depth under the
      // ScrollView's single child.
      id = R.id.download_location_wrapper;
      LinearLayout downloadLocationWrapper = rootView.findViewById(id);
      if (downloadLocationWrapper == null) {
        break missingId;
      }

      id = R.id.download_option_location_title;
      TextView downloadOptionLocationTitle = rootView.findViewById(id);
      if (downloadOptionLocationTitle == null) {
        break missingId;
      }

      id = R.id.download_options_quality_title;
      TextView downloadOptionsQualityTitle = rootView.findViewById(id);
      if (downloadOptionsQualityTitle == null) {
        break missingId;
      }

      id = R.id.download_options_toggle_text;
      TextView downloadOptionsToggleText = rootView.findViewById(id);
      if (downloadOptionsToggleText == null) {
        break missingId;
      }

      id = R.id.download_options_toggle_wrapper;
      RelativeLayout downloadOptionsToggleWrapper = rootView.findViewById(id);
      if (downloadOptionsToggleWrapper == null) {
        break missingId;
      }

      // The switch is assigned as android.widget.Switch; a view of another class under this id
      // throws ClassCastException instead of being reported as missing.
      id = R.id.download_over_wifi_only_switch;
      Switch downloadOverWifiOnlySwitch = rootView.findViewById(id);
      if (downloadOverWifiOnlySwitch == null) {
        break missingId;
      }

      // Lookups follow alphabetical id order; when several views are missing, the first in this
      // order is the one reported.
      id = R.id.radio_external;
      RadioButton radioExternal = rootView.findViewById(id);
      if (radioExternal == null) {
        break missingId;
      }

      id = R.id.radio_external_desc;
      TextView radioExternalDesc = rootView.findViewById(id);
      if (radioExternalDesc == null) {
        break missingId;
      }

      id = R.id.radio_high;
      RadioButton radioHigh = rootView.findViewById(id);
      if (radioHigh == null) {
        break missingId;
      }

      id = R.id.radio_high_desc;
      TextView radioHighDesc = rootView.findViewById(id);
      if (radioHighDesc == null) {
        break missingId;
      }

      id = R.id.radio_internal;
      RadioButton radioInternal = rootView.findViewById(id);
      if (radioInternal == null) {
        break missingId;
      }

      id = R.id.radio_internal_desc;
      TextView radioInternalDesc = rootView.findViewById(id);
      if (radioInternalDesc == null) {
        break missingId;
      }

      id = R.id.radio_medium;
      RadioButton radioMedium = rootView.findViewById(id);
      if (radioMedium == null) {
        break missingId;
      }

      id = R.id.radio_medium_desc;
      TextView radioMediumDesc = rootView.findViewById(id);
      if (radioMediumDesc == null) {
        break missingId;
      }

      id = R.id.radio_standard;
      RadioButton radioStandard = rootView.findViewById(id);
      if (radioStandard == null) {
        break missingId;
      }

      id = R.id.radio_standard_desc;
      TextView radioStandardDesc = rootView.findViewById(id);
      if (radioStandardDesc == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new ActivityDownloadOptionsBinding((ScrollView) rootView, backgroundOptionsContainer,
          downloadLocationWrapper, downloadOptionLocationTitle, downloadOptionsQualityTitle,
          downloadOptionsToggleText, downloadOptionsToggleWrapper, downloadOverWifiOnlySwitch,
          radioExternal, radioExternalDesc, radioHigh, radioHighDesc, radioInternal,
          radioInternalDesc, radioMedium, radioMediumDesc, radioStandard, radioStandardDesc);
    }
    // id is the one that failed; getResourceName gives its full package:type/name form for the
    // message, and the method throws a NullPointerException instead of returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
