/*
 * Binds item_category_header, a FrameLayout root with title and view-all TextViews, to typed
 * fields. bind looks up the two text views by id, takes the wrapper from the root itself, and then
 * builds the binding through the private constructor.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ItemCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView categoryHeaderTitleTv;

  @NonNull
  public final TextView categoryHeaderViewAll;

  /**
   * Shares its object with the private root that getRoot returns, so changes made through either
   * reference affect the same view.
   */
  @NonNull
  public final FrameLayout categoryHeaderWrapper;

  private ItemCategoryHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView categoryHeaderTitleTv, @NonNull TextView categoryHeaderViewAll,
      @NonNull FrameLayout categoryHeaderWrapper) {
    this.rootView = rootView;
    this.categoryHeaderTitleTv = categoryHeaderTitleTv;
    this.categoryHeaderViewAll = categoryHeaderViewAll;
    this.categoryHeaderWrapper = categoryHeaderWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so bind receives the header's own root; with attachToParent true, the
   * root is added with addView and parent must be non-null.
   */
  @NonNull
  public static ItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.category_header_title_tv;
      TextView categoryHeaderTitleTv = rootView.findViewById(id);
      if (categoryHeaderTitleTv == null) {
        break missingId;
      }

      id = R.id.category_header_view_all;
      TextView categoryHeaderViewAll = rootView.findViewById(id);
      if (categoryHeaderViewAll == null) {
        break missingId;
      }

      // The wrapper is the root, so it needs no lookup or null check. This cast runs only after
      // both text views are found, and a root that is not a FrameLayout throws ClassCastException
      // here.
      FrameLayout categoryHeaderWrapper = (FrameLayout) rootView;

      return new ItemCategoryHeaderBinding((FrameLayout) rootView, categoryHeaderTitleTv,
          categoryHeaderViewAll, categoryHeaderWrapper);
    }
    // Only the two text view ids can reach this point. For example, with category_header_view_all
    // absent, the title check passes and id holds R.id.category_header_view_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
