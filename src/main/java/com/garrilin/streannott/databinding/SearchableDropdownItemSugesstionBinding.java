/*
 * Binds the searchable_dropdown_item_sugesstion layout, whose root is a single TextView and is the
 * only bound view. inflate builds it and passes it to bind, which needs no lookups and so has no
 * missing-view case.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class SearchableDropdownItemSugesstionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView searchDropdown;

  private SearchableDropdownItemSugesstionBinding(@NonNull TextView rootView,
      @NonNull TextView searchDropdown) {
    this.rootView = rootView;
    this.searchDropdown = searchDropdown;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchableDropdownItemSugesstionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchableDropdownItemSugesstionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.searchable_dropdown_item_sugesstion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchableDropdownItemSugesstionBinding bind(@NonNull View rootView) {
    // Casting null would not throw in Java, so without this check a null root would produce a
    // binding holding null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // searchDropdown and rootView are the same object. A root that is not a TextView fails here
    // with ClassCastException.
    TextView searchDropdown = (TextView) rootView;

    return new SearchableDropdownItemSugesstionBinding((TextView) rootView, searchDropdown);
  }
}
