/*
 * Binds the item_view_more layout, a FrameLayout root with a single TextView, item_view_more_tv.
 * inflate yields the tree, and bind requires that TextView, throwing a NullPointerException with
 * its resource name when the lookup returns null.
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

public final class ItemViewMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemViewMoreTv;

  private ItemViewMoreBinding(@NonNull FrameLayout rootView, @NonNull TextView itemViewMoreTv) {
    this.rootView = rootView;
    this.itemViewMoreTv = itemViewMoreTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the sole ID checked, so id always refers to item_view_more_tv when the error path
      // runs.
      id = R.id.item_view_more_tv;
      TextView itemViewMoreTv = (TextView) rootView.findViewById(id);
      if (itemViewMoreTv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new ItemViewMoreBinding((FrameLayout) rootView, itemViewMoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
