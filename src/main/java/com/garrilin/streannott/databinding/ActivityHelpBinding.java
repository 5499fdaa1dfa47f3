/*
 * Binds the activity_help layout. bind finds the image, list view, title and title wrapper under a
 * RelativeLayout root and wraps them, or throws a NullPointerException with the resource name of
 * the first missing id. The root is kept twice, as rootView and as helpActivityContainer. Both
 * inflate overloads end in bind, so inflating a new view and binding an existing one go through
 * the same checks.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout helpActivityContainer;

  @NonNull
  public final ImageView helpImage;

  /**
   * A plain ListView; the binding sets no adapter, so its rows depend on what callers attach.
   */
  @NonNull
  public final ListView helpListview;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final RelativeLayout helpTitleWrapper;

  private ActivityHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout helpActivityContainer, @NonNull ImageView helpImage,
      @NonNull ListView helpListview, @NonNull TextView helpTitle,
      @NonNull RelativeLayout helpTitleWrapper) {
    this.rootView = rootView;
    this.helpActivityContainer = helpActivityContainer;
    this.helpImage = helpImage;
    this.helpListview = helpListview;
    this.helpTitle = helpTitle;
    this.helpTitleWrapper = helpTitleWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Casting the root fails with ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout helpActivityContainer = (RelativeLayout) rootView;

      // Each lookup assigns id first, so at a break id names the view that was not found.
      id = R.id.help_image;
      ImageView helpImage = rootView.findViewById(id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.help_listview;
      ListView helpListview = rootView.findViewById(id);
      if (helpListview == null) {
        break missingId;
      }

      id = R.id.help_title;
      TextView helpTitle = rootView.findViewById(id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.help_title_wrapper;
      RelativeLayout helpTitleWrapper = rootView.findViewById(id);
      if (helpTitleWrapper == null) {
        break missingId;
      }

      // Only reached after all four lookups returned non-null views.
      return new ActivityHelpBinding((RelativeLayout) rootView, helpActivityContainer, helpImage,
          helpListview, helpTitle, helpTitleWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
