/*
 * Binds the item_inbox layout: it inflates or accepts a FrameLayout root, finds five child views
 * by ID and keeps them, with the root, in final fields so callers reach them without more lookups.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor, so
 * every field on an instance is non-null. The first child that cannot be found stops bind with a
 * NullPointerException naming that view's ID.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ItemInboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View inboxItemDivider;

  @NonNull
  public final TextView itemInboxDesc;

  @NonNull
  public final TextView itemInboxTime;

  @NonNull
  public final TextView itemInboxTitle;

  @NonNull
  public final LinearLayout itemInboxWrapper;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an ID lookup, so it
   * is never a separate child.
   */
  @NonNull
  public final FrameLayout itemInoxContainer;

  private ItemInboxBinding(@NonNull FrameLayout rootView, @NonNull View inboxItemDivider,
      @NonNull TextView itemInboxDesc, @NonNull TextView itemInboxTime,
      @NonNull TextView itemInboxTitle, @NonNull LinearLayout itemInboxWrapper,
      @NonNull FrameLayout itemInoxContainer) {
    this.rootView = rootView;
    this.inboxItemDivider = inboxItemDivider;
    this.itemInboxDesc = itemInboxDesc;
    this.itemInboxTime = itemInboxTime;
    this.itemInboxTitle = itemInboxTitle;
    this.itemInboxWrapper = itemInboxWrapper;
    this.itemInoxContainer = itemInoxContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachToRoot stays false and attaching is done by hand below, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInboxBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and the first null breaks out of the
    // block, so id then names the absent view; for example, a missing item_inbox_time leaves id at
    // R.id.item_inbox_time.
    missingId: {
      id = R.id.inbox_item_divider;
      View inboxItemDivider = rootView.findViewById(id);
      if (inboxItemDivider == null) {
        break missingId;
      }

      id = R.id.item_inbox_desc;
      TextView itemInboxDesc = (TextView) rootView.findViewById(id);
      if (itemInboxDesc == null) {
        break missingId;
      }

      id = R.id.item_inbox_time;
      TextView itemInboxTime = (TextView) rootView.findViewById(id);
      if (itemInboxTime == null) {
        break missingId;
      }

      id = R.id.item_inbox_title;
      TextView itemInboxTitle = (TextView) rootView.findViewById(id);
      if (itemInboxTitle == null) {
        break missingId;
      }

      id = R.id.item_inbox_wrapper;
      LinearLayout itemInboxWrapper = (LinearLayout) rootView.findViewById(id);
      if (itemInboxWrapper == null) {
        break missingId;
      }

      FrameLayout itemInoxContainer = (FrameLayout) rootView;

      return new ItemInboxBinding((FrameLayout) rootView, inboxItemDivider, itemInboxDesc,
          itemInboxTime, itemInboxTitle, itemInboxWrapper, itemInoxContainer);
    }
    // getResourceName gives the package:type/entry form, so the message ends in id/ followed by
    // the absent view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
