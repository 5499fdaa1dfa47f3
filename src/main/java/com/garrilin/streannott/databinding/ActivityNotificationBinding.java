/*
 * Binds the notification screen's layout to typed view references: inflate creates the layout's
 * view tree, and bind looks up each child by resource ID and hands the results to the private
 * constructor, which keeps them in final fields. Both inflate overloads go through bind, so an
 * incomplete layout fails the same way whether the tree was inflated here or elsewhere. A missing
 * child ends bind with a NullPointerException naming that child's resource. A root that is not a
 * RelativeLayout ends bind with a ClassCastException before any lookup.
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

public final class ActivityNotificationBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it under its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root itself into this slot rather
   * than searching for a child.
   */
  @NonNull
  public final RelativeLayout activityNotificationsContainer;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final Switch notificationSwitch;

  @NonNull
  public final TextView notificationTextView;

  @NonNull
  public final RelativeLayout notificationTitleWrapper;

  @NonNull
  public final RelativeLayout notificationWrapper;

  @NonNull
  public final TextView notificationsTitle;

  /**
   * Stores references only; bind, its only caller, has already null-checked every one of them.
   */
  private ActivityNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityNotificationsContainer, @NonNull ImageView notificationImage,
      @NonNull Switch notificationSwitch, @NonNull TextView notificationTextView,
      @NonNull RelativeLayout notificationTitleWrapper,
      @NonNull RelativeLayout notificationWrapper, @NonNull TextView notificationsTitle) {
    this.rootView = rootView;
    this.activityNotificationsContainer = activityNotificationsContainer;
    this.notificationImage = notificationImage;
    this.notificationSwitch = notificationSwitch;
    this.notificationTextView = notificationTextView;
    this.notificationTitleWrapper = notificationTitleWrapper;
    this.notificationWrapper = notificationWrapper;
    this.notificationsTitle = notificationsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the inflated root is built without parent-derived layout parameters
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the inflated layout root
    // rather than the parent, which is what bind must receive; the parent still supplies layout
    // parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent with true fails
      // here with a NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path while id still
    // holds the ID that was being searched for.
    missingId: {
      RelativeLayout activityNotificationsContainer = (RelativeLayout) rootView;

      id = R.id.notification_image;
      ImageView notificationImage = rootView.findViewById(id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      Switch notificationSwitch = rootView.findViewById(id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.notification_text_view;
      TextView notificationTextView = rootView.findViewById(id);
      if (notificationTextView == null) {
        break missingId;
      }

      id = R.id.notification_title_wrapper;
      RelativeLayout notificationTitleWrapper = rootView.findViewById(id);
      if (notificationTitleWrapper == null) {
        break missingId;
      }

      id = R.id.notification_wrapper;
      RelativeLayout notificationWrapper = rootView.findViewById(id);
      if (notificationWrapper == null) {
        break missingId;
      }

      id = R.id.notifications_title;
      TextView notificationsTitle = rootView.findViewById(id);
      if (notificationsTitle == null) {
        break missingId;
      }

      return new ActivityNotificationBinding((RelativeLayout) rootView,
          activityNotificationsContainer, notificationImage, notificationSwitch,
          notificationTextView, notificationTitleWrapper, notificationWrapper, notificationsTitle);
    }
    // If notification_switch is absent, for example, id still holds R.id.notification_switch, and
    // getResourceName turns it into a name of the form package:id/notification_switch for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
