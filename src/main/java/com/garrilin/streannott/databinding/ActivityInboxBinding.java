/*
 * Binds the activity_inbox layout, whose ConstraintLayout root is kept as both rootView and
 * inboxContainer. inflate inflates the layout detached, optionally adds the root to a parent, and
 * calls bind. bind fetches seven child views by id in alphabetical order and passes them to the
 * private constructor. If any lookup returns null, bind stops and throws a NullPointerException
 * naming that id, so every public field of a built binding is non-null.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ActivityInboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, not a descendant; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout inboxContainer;

  @NonNull
  public final LinearLayout inboxDeleteAll;

  @NonNull
  public final TextView inboxDeleteLabel;

  /**
   * Declared as ImageView, so the inbox_delete_title view in the layout must be an ImageView or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView inboxDeleteTitle;

  @NonNull
  public final ImageView inboxIv;

  @NonNull
  public final ListView inboxListview;

  @NonNull
  public final TextView inboxTitle;

  @NonNull
  public final RelativeLayout inboxTitleWrapper;

  private ActivityInboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout inboxContainer, @NonNull LinearLayout inboxDeleteAll,
      @NonNull TextView inboxDeleteLabel, @NonNull ImageView inboxDeleteTitle,
      @NonNull ImageView inboxIv, @NonNull ListView inboxListview, @NonNull TextView inboxTitle,
      @NonNull RelativeLayout inboxTitleWrapper) {
    this.rootView = rootView;
    this.inboxContainer = inboxContainer;
    this.inboxDeleteAll = inboxDeleteAll;
    this.inboxDeleteLabel = inboxDeleteLabel;
    this.inboxDeleteTitle = inboxDeleteTitle;
    this.inboxIv = inboxIv;
    this.inboxListview = inboxListview;
    this.inboxTitle = inboxTitle;
    this.inboxTitleWrapper = inboxTitleWrapper;
  }

  /**
   * The covariant return type gives callers the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attaching is requested, addView does it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInboxBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // ConstraintLayout here is the androidx class; a root of another type throws
      // ClassCastException before any lookup.
      ConstraintLayout inboxContainer = (ConstraintLayout) rootView;

      id = R.id.inbox_delete_all;
      LinearLayout inboxDeleteAll = rootView.findViewById(id);
      if (inboxDeleteAll == null) {
        break missingId;
      }

      id = R.id.inbox_delete_label;
      TextView inboxDeleteLabel = rootView.findViewById(id);
      if (inboxDeleteLabel == null) {
        break missingId;
      }

      id = R.id.inbox_delete_title;
      ImageView inboxDeleteTitle = rootView.findViewById(id);
      if (inboxDeleteTitle == null) {
        break missingId;
      }

      id = R.id.inbox_iv;
      ImageView inboxIv = rootView.findViewById(id);
      if (inboxIv == null) {
        break missingId;
      }

      // findViewById searches the whole tree, so the list may be nested at any depth under the
      // root.
      id = R.id.inbox_listview;
      ListView inboxListview = rootView.findViewById(id);
      if (inboxListview == null) {
        break missingId;
      }

      id = R.id.inbox_title;
      TextView inboxTitle = rootView.findViewById(id);
      if (inboxTitle == null) {
        break missingId;
      }

      id = R.id.inbox_title_wrapper;
      RelativeLayout inboxTitleWrapper = rootView.findViewById(id);
      if (inboxTitleWrapper == null) {
        break missingId;
      }

      return new ActivityInboxBinding((ConstraintLayout) rootView, inboxContainer, inboxDeleteAll,
          inboxDeleteLabel, inboxDeleteTitle, inboxIv, inboxListview, inboxTitle,
          inboxTitleWrapper);
    }
    // id holds the id of the failed lookup; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
