/*
 * Binds the layout_mock_searchview layout, a RelativeLayout root with one TextView found by
 * mock_search_label; the root also fills mockSearchWrapper. inflate creates the tree, and bind
 * checks the label before constructing or throws a NullPointerException naming its ID.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class LayoutMockSearchviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mockSearchLabel;

  /**
   * Same object as rootView, filled by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout mockSearchWrapper;

  private LayoutMockSearchviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mockSearchLabel, @NonNull RelativeLayout mockSearchWrapper) {
    this.rootView = rootView;
    this.mockSearchLabel = mockSearchLabel;
    this.mockSearchWrapper = mockSearchWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMockSearchviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMockSearchviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mock_searchview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMockSearchviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mock_search_label;
      TextView mockSearchLabel = (TextView) rootView.findViewById(id);
      if (mockSearchLabel == null) {
        break missingId;
      }

      // This cast follows the label lookup, so a missing label is reported before a wrong root
      // type is; both casts at the return apply to the same object.
      RelativeLayout mockSearchWrapper = (RelativeLayout) rootView;

      return new LayoutMockSearchviewBinding((RelativeLayout) rootView, mockSearchLabel,
          mockSearchWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
