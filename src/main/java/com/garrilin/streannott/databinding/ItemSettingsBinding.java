/*
 * Binds the item_settings layout, a ConstraintLayout root with an arrow ImageView and two
 * TextViews found by ID; the root also fills itemSettingsContainer. inflate produces the tree, and
 * bind checks each child in order before constructing, so every field on an instance is non-null.
 * The first absent child ends bind with a NullPointerException naming its ID.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ItemSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSettingsArrow;

  /**
   * Holds the root view itself; bind casts rootView into it instead of searching by ID.
   */
  @NonNull
  public final ConstraintLayout itemSettingsContainer;

  @NonNull
  public final TextView itemSettingsName;

  @NonNull
  public final TextView itemSettingsNotifications;

  private ItemSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSettingsArrow,
      @NonNull ConstraintLayout itemSettingsContainer, @NonNull TextView itemSettingsName,
      @NonNull TextView itemSettingsNotifications) {
    this.rootView = rootView;
    this.itemSettingsArrow = itemSettingsArrow;
    this.itemSettingsContainer = itemSettingsContainer;
    this.itemSettingsName = itemSettingsName;
    this.itemSettingsNotifications = itemSettingsNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_settings_arrow;
      ImageView itemSettingsArrow = (ImageView) rootView.findViewById(id);
      if (itemSettingsArrow == null) {
        break missingId;
      }

      // This cast sits between lookups and does not touch id, so a later failure still reports the
      // ID of the lookup that failed; a root that is not a ConstraintLayout throws here, but only
      // after the arrow was found.
      ConstraintLayout itemSettingsContainer = (ConstraintLayout) rootView;

      id = R.id.item_settings_name;
      TextView itemSettingsName = (TextView) rootView.findViewById(id);
      if (itemSettingsName == null) {
        break missingId;
      }

      id = R.id.item_settings_notifications;
      TextView itemSettingsNotifications = (TextView) rootView.findViewById(id);
      if (itemSettingsNotifications == null) {
        break missingId;
      }

      return new ItemSettingsBinding((ConstraintLayout) rootView, itemSettingsArrow,
          itemSettingsContainer, itemSettingsName, itemSettingsNotifications);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
