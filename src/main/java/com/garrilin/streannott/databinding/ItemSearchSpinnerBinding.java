/*
 * Binds the item_search_spinner layout: a LinearLayout root and one TextView found by
 * text_view_list_item. inflate builds the tree, and bind requires that TextView, raising a
 * NullPointerException with its resource name if it is absent.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ItemSearchSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewListItem;

  private ItemSearchSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewListItem) {
    this.rootView = rootView;
    this.textViewListItem = textViewListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one ID is checked, so any failure message names text_view_list_item.
      id = R.id.text_view_list_item;
      TextView textViewListItem = (TextView) rootView.findViewById(id);
      if (textViewListItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, after the child was
      // found.
      return new ItemSearchSpinnerBinding((LinearLayout) rootView, textViewListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
