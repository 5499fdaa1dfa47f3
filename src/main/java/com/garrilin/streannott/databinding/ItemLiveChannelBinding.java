/*
 * Binds the item_live_channel layout, whose root is a ConstraintLayout, to four child views found
 * by ID plus the root itself. inflate builds the view tree and hands it to bind, and bind is the
 * only caller of the private constructor, so a returned object holds all six references non-null.
 * A lookup that finds nothing ends bind with a NullPointerException carrying that view's resource
 * name.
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

public final class ItemLiveChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; it is taken from the root by a cast, not found by ID.
   */
  @NonNull
  public final ConstraintLayout itemLiveChannelContainer;

  @NonNull
  public final TextView itemLiveChannelDescriptionTv;

  @NonNull
  public final ImageView itemLiveChannelImg;

  @NonNull
  public final ConstraintLayout itemLiveChannelImgWrapper;

  @NonNull
  public final TextView itemLiveChannelTv;

  private ItemLiveChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLiveChannelContainer,
      @NonNull TextView itemLiveChannelDescriptionTv, @NonNull ImageView itemLiveChannelImg,
      @NonNull ConstraintLayout itemLiveChannelImgWrapper, @NonNull TextView itemLiveChannelTv) {
    this.rootView = rootView;
    this.itemLiveChannelContainer = itemLiveChannelContainer;
    this.itemLiveChannelDescriptionTv = itemLiveChannelDescriptionTv;
    this.itemLiveChannelImg = itemLiveChannelImg;
    this.itemLiveChannelImgWrapper = itemLiveChannelImgWrapper;
    this.itemLiveChannelTv = itemLiveChannelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and never attaches; attaching
    // happens in the next step, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException before any ID is checked.
      ConstraintLayout itemLiveChannelContainer = (ConstraintLayout) rootView;

      // Lookups run in this order and id is overwritten before each one, so the ID reported after
      // the block is the first one that was missing.
      id = R.id.item_live_channel_description_tv;
      TextView itemLiveChannelDescriptionTv = (TextView) rootView.findViewById(id);
      if (itemLiveChannelDescriptionTv == null) {
        break missingId;
      }

      id = R.id.item_live_channel_img;
      ImageView itemLiveChannelImg = (ImageView) rootView.findViewById(id);
      if (itemLiveChannelImg == null) {
        break missingId;
      }

      id = R.id.item_live_channel_img_wrapper;
      ConstraintLayout itemLiveChannelImgWrapper = (ConstraintLayout) rootView.findViewById(id);
      if (itemLiveChannelImgWrapper == null) {
        break missingId;
      }

      id = R.id.item_live_channel_tv;
      TextView itemLiveChannelTv = (TextView) rootView.findViewById(id);
      if (itemLiveChannelTv == null) {
        break missingId;
      }

      return new ItemLiveChannelBinding((ConstraintLayout) rootView, itemLiveChannelContainer,
          itemLiveChannelDescriptionTv, itemLiveChannelImg, itemLiveChannelImgWrapper,
          itemLiveChannelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
