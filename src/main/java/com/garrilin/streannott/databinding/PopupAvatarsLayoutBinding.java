/*
 * Gives typed access to the back button, container, list and text view of the popup_avatars_layout
 * layout. inflate builds the tree and passes its root to bind. bind finds each view, casts the
 * root to LinearLayout, and builds the binding, or throws naming the first missing ID.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class PopupAvatarsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagesLayoutBackBtn;

  @NonNull
  public final LinearLayout imagesLayoutLl;

  /**
   * The list is only bound here. Its adapter and layout manager must be set up by whoever uses
   * this binding.
   */
  @NonNull
  public final RecyclerView imagesLayoutRv;

  @NonNull
  public final TextView imagesLayoutTv;

  private PopupAvatarsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagesLayoutBackBtn, @NonNull LinearLayout imagesLayoutLl,
      @NonNull RecyclerView imagesLayoutRv, @NonNull TextView imagesLayoutTv) {
    this.rootView = rootView;
    this.imagesLayoutBackBtn = imagesLayoutBackBtn;
    this.imagesLayoutLl = imagesLayoutLl;
    this.imagesLayoutRv = imagesLayoutRv;
    this.imagesLayoutTv = imagesLayoutTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAvatarsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAvatarsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so root is the layout's own view. parent only supplies layout
    // params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.popup_avatars_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAvatarsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A missing view breaks out with id still set to the ID that failed. For example, if
    // images_layout_rv is absent, the message names images_layout_rv.
    missingId: {
      id = R.id.images_layout_back_btn;
      ImageView imagesLayoutBackBtn = rootView.findViewById(id);
      if (imagesLayoutBackBtn == null) {
        break missingId;
      }

      id = R.id.images_layout_ll;
      LinearLayout imagesLayoutLl = rootView.findViewById(id);
      if (imagesLayoutLl == null) {
        break missingId;
      }

      id = R.id.images_layout_rv;
      RecyclerView imagesLayoutRv = rootView.findViewById(id);
      if (imagesLayoutRv == null) {
        break missingId;
      }

      id = R.id.images_layout_tv;
      TextView imagesLayoutTv = rootView.findViewById(id);
      if (imagesLayoutTv == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A non-LinearLayout root therefore fails with
      // ClassCastException rather than a missing-view error.
      return new PopupAvatarsLayoutBinding((LinearLayout) rootView, imagesLayoutBackBtn,
          imagesLayoutLl, imagesLayoutRv, imagesLayoutTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
