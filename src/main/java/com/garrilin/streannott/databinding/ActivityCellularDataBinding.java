/*
 * Binds the activity_cellular_data layout: inflate inflates it with no parent attachment and calls
 * bind. bind looks up six child views by id in a fixed order and stops at the first one missing.
 * The root RelativeLayout is stored twice, as rootView and as cellularActivityContainer, so both
 * fields point to the same object. A binding is built only when every view is found; otherwise a
 * NullPointerException names the missing id.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ActivityCellularDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind never looks it up, since it is the root.
   */
  @NonNull
  public final RelativeLayout cellularActivityContainer;

  @NonNull
  public final TextView cellularAllowTv;

  /**
   * This is android.widget.Switch, the framework widget, not an AppCompat or Material switch
   * class.
   */
  @NonNull
  public final Switch cellularDataItemSwitch;

  @NonNull
  public final ImageView cellularDataIv;

  @NonNull
  public final TextView cellularExplanation;

  @NonNull
  public final TextView cellularTitle;

  @NonNull
  public final RelativeLayout cellularTitleWrapper;

  private ActivityCellularDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cellularActivityContainer, @NonNull TextView cellularAllowTv,
      @NonNull Switch cellularDataItemSwitch, @NonNull ImageView cellularDataIv,
      @NonNull TextView cellularExplanation, @NonNull TextView cellularTitle,
      @NonNull RelativeLayout cellularTitleWrapper) {
    this.rootView = rootView;
    this.cellularActivityContainer = cellularActivityContainer;
    this.cellularAllowTv = cellularAllowTv;
    this.cellularDataItemSwitch = cellularDataItemSwitch;
    this.cellularDataIv = cellularDataIv;
    this.cellularExplanation = cellularExplanation;
    this.cellularTitle = cellularTitle;
    this.cellularTitleWrapper = cellularTitleWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCellularDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCellularDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only provides layout params; attachToParent then adds
    // the view itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cellular_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCellularDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      RelativeLayout cellularActivityContainer = (RelativeLayout) rootView;

      // Checks run in alphabetical order of id; if several views are missing, only the first in
      // this order is reported.
      id = R.id.cellular_allow_tv;
      TextView cellularAllowTv = rootView.findViewById(id);
      if (cellularAllowTv == null) {
        break missingId;
      }

      id = R.id.cellular_data_item_switch;
      Switch cellularDataItemSwitch = rootView.findViewById(id);
      if (cellularDataItemSwitch == null) {
        break missingId;
      }

      id = R.id.cellular_data_iv;
      ImageView cellularDataIv = rootView.findViewById(id);
      if (cellularDataIv == null) {
        break missingId;
      }

      id = R.id.cellular_explanation;
      TextView cellularExplanation = rootView.findViewById(id);
      if (cellularExplanation == null) {
        break missingId;
      }

      id = R.id.cellular_title;
      TextView cellularTitle = rootView.findViewById(id);
      if (cellularTitle == null) {
        break missingId;
      }

      id = R.id.cellular_title_wrapper;
      RelativeLayout cellularTitleWrapper = rootView.findViewById(id);
      if (cellularTitleWrapper == null) {
        break missingId;
      }

      // The root is cast again here; a root that is not a RelativeLayout would already have thrown
      // ClassCastException at the first cast.
      return new ActivityCellularDataBinding((RelativeLayout) rootView, cellularActivityContainer,
          cellularAllowTv, cellularDataItemSwitch, cellularDataIv, cellularExplanation, cellularTitle,
          cellularTitleWrapper);
    }
    // id still holds the id whose lookup returned null, and getResourceName expands it to a full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
