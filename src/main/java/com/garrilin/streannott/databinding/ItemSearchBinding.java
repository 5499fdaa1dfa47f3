/*
 * Holds the views of the item_search layout: a LinearLayout root with an ImageView, a TextView and
 * a ProgressBar. Both inflate methods end in bind, which finds the three children by id and
 * returns a binding only when all are present. Otherwise it throws a NullPointerException naming
 * the missing id.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

/**
 * Binds R.layout.item_search.
 */
public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemMainLayoutImage;

  @NonNull
  public final TextView itemMainLayoutTv;

  @NonNull
  public final ProgressBar itemProgressBar;

  private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemMainLayoutImage,
      @NonNull TextView itemMainLayoutTv, @NonNull ProgressBar itemProgressBar) {
    this.rootView = rootView;
    this.itemMainLayoutImage = itemMainLayoutImage;
    this.itemMainLayoutTv = itemMainLayoutTv;
    this.itemProgressBar = itemProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters during inflation. Attaching is done by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // The image, text and progress bar are looked up in that order. id is updated before each
    // search, so a break leaves it on the first absent view for the message below.
    missingId: {
      id = R.id.item_main_layout_image;
      ImageView itemMainLayoutImage = rootView.findViewById(id);
      if (itemMainLayoutImage == null) {
        break missingId;
      }

      id = R.id.item_main_layout_tv;
      TextView itemMainLayoutTv = rootView.findViewById(id);
      if (itemMainLayoutTv == null) {
        break missingId;
      }

      id = R.id.item_progress_bar;
      ProgressBar itemProgressBar = rootView.findViewById(id);
      if (itemProgressBar == null) {
        break missingId;
      }

      return new ItemSearchBinding((LinearLayout) rootView, itemMainLayoutImage, itemMainLayoutTv,
          itemProgressBar);
    }
    // getResourceName turns the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
