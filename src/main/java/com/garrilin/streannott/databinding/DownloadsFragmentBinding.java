/*
 * Binds the downloads_fragment layout. bind looks up by ID the empty-state texts and icon, the
 * noContent container, a ProgressBar and the vodsRv RecyclerView, and reuses the root as mWrapper.
 * inflate builds the tree and passes its root to bind. The binding is built only when all six
 * lookups succeed; otherwise bind throws NullPointerException naming the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class DownloadsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadsEmptyDescTv;

  @NonNull
  public final ImageView downloadsEmptyIcon;

  @NonNull
  public final TextView downloadsEmptyTitleTv;

  /**
   * Same object as rootView, because bind takes it from the root instead of by ID.
   */
  @NonNull
  public final ConstraintLayout mWrapper;

  @NonNull
  public final LinearLayout noContent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView vodsRv;

  private DownloadsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadsEmptyDescTv, @NonNull ImageView downloadsEmptyIcon,
      @NonNull TextView downloadsEmptyTitleTv, @NonNull ConstraintLayout mWrapper,
      @NonNull LinearLayout noContent, @NonNull ProgressBar progress,
      @NonNull RecyclerView vodsRv) {
    this.rootView = rootView;
    this.downloadsEmptyDescTv = downloadsEmptyDescTv;
    this.downloadsEmptyIcon = downloadsEmptyIcon;
    this.downloadsEmptyTitleTv = downloadsEmptyTitleTv;
    this.mWrapper = mWrapper;
    this.noContent = noContent;
    this.progress = progress;
    this.vodsRv = vodsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root, which bind needs. The parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.downloads_fragment, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.downloads_empty_desc_tv;
      TextView downloadsEmptyDescTv = rootView.findViewById(id);
      if (downloadsEmptyDescTv == null) {
        break missingId;
      }

      id = R.id.downloads_empty_icon;
      ImageView downloadsEmptyIcon = rootView.findViewById(id);
      if (downloadsEmptyIcon == null) {
        break missingId;
      }

      id = R.id.downloads_empty_title_tv;
      TextView downloadsEmptyTitleTv = rootView.findViewById(id);
      if (downloadsEmptyTitleTv == null) {
        break missingId;
      }

      // This cast runs after three lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before noContent is searched.
      ConstraintLayout mWrapper = (ConstraintLayout) rootView;

      id = R.id.noContent;
      LinearLayout noContent = rootView.findViewById(id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.vodsRv;
      // The layout must declare the androidx RecyclerView, or a subclass of it, under this ID;
      // otherwise this assignment throws ClassCastException.
      RecyclerView vodsRv = rootView.findViewById(id);
      if (vodsRv == null) {
        break missingId;
      }

      return new DownloadsFragmentBinding((ConstraintLayout) rootView, downloadsEmptyDescTv,
          downloadsEmptyIcon, downloadsEmptyTitleTv, mWrapper, noContent, progress, vodsRv);
    }
    // Example: if only vodsRv is missing, five lookups pass, id holds vodsRv's ID, and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
