/*
 * Binds item_avatar_layout, a LinearLayout root holding a CircleImageView and a lock ImageView, to
 * two typed fields. inflate builds the tree, and bind resolves both ids before the private
 * constructor stores them.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAvatarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView, so the layout must use that class under item_avatar_iv, or bind
   * throws ClassCastException at the lookup.
   */
  @NonNull
  public final CircleImageView itemAvatarIv;

  @NonNull
  public final ImageView itemLockIcon;

  private ItemAvatarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView itemAvatarIv, @NonNull ImageView itemLockIcon) {
    this.rootView = rootView;
    this.itemAvatarIv = itemAvatarIv;
    this.itemLockIcon = itemLockIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root with addView only when attachToParent is
   * true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_avatar_iv;
      CircleImageView itemAvatarIv = rootView.findViewById(id);
      if (itemAvatarIv == null) {
        break missingId;
      }

      id = R.id.item_lock_icon;
      ImageView itemLockIcon = rootView.findViewById(id);
      if (itemLockIcon == null) {
        break missingId;
      }

      // The LinearLayout cast happens after both lookups, so a missing child is reported before a
      // wrong root class.
      return new ItemAvatarLayoutBinding((LinearLayout) rootView, itemAvatarIv, itemLockIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
