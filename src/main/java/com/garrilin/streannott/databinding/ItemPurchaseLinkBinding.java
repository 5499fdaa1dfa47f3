/*
 * Binds the item_purchase_link layout, a ConstraintLayout root with one TextView found by
 * item_product_name. inflate creates the tree, and bind requires that single child, throwing a
 * NullPointerException with its resource name when it is absent.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ItemPurchaseLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemProductName;

  private ItemPurchaseLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemProductName) {
    this.rootView = rootView;
    this.itemProductName = itemProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only sets layout parameters during inflation; attaching is done by
    // hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_purchase_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseLinkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the single null check jump to the shared error path below, which
    // formats the ID kept in id.
    missingId: {
      id = R.id.item_product_name;
      TextView itemProductName = (TextView) rootView.findViewById(id);
      if (itemProductName == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing child is reported before a wrong root type
      // would be.
      return new ItemPurchaseLinkBinding((ConstraintLayout) rootView, itemProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
