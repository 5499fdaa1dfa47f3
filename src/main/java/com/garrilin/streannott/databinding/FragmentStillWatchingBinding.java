/*
 * Binds the fragment_still_watching layout to typed public fields: a ConstraintLayout root with
 * continue and exit TextViews, a background ImageView and a LinearLayout wrapper. inflate creates
 * the tree and passes its root to bind, which looks up the four ids in order and builds the
 * binding only if all are found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class FragmentStillWatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinueStillWatching;

  @NonNull
  public final TextView btnExitStillWatching;

  @NonNull
  public final ImageView ivBgStillWatching;

  @NonNull
  public final LinearLayout wrapperStillWatching;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private FragmentStillWatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinueStillWatching, @NonNull TextView btnExitStillWatching,
      @NonNull ImageView ivBgStillWatching, @NonNull LinearLayout wrapperStillWatching) {
    this.rootView = rootView;
    this.btnContinueStillWatching = btnContinueStillWatching;
    this.btnExitStillWatching = btnExitStillWatching;
    this.ivBgStillWatching = ivBgStillWatching;
    this.wrapperStillWatching = wrapperStillWatching;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStillWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params, and attachToRoot stays false so bind gets the layout root.
   * When attachToParent is true, addView is called afterwards, which requires a non-null parent.
   */
  @NonNull
  public static FragmentStillWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_still_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is assigned to a typed local, so the continue and exit views must be
   * TextViews, the background an ImageView and the wrapper a LinearLayout. A mismatch throws
   * ClassCastException instead of reaching the missing-id path.
   */
  @NonNull
  public static FragmentStillWatchingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_continue_still_watching;
      TextView btnContinueStillWatching = rootView.findViewById(id);
      if (btnContinueStillWatching == null) {
        break missingId;
      }

      id = R.id.btn_exit_still_watching;
      TextView btnExitStillWatching = rootView.findViewById(id);
      if (btnExitStillWatching == null) {
        break missingId;
      }

      id = R.id.iv_bg_still_watching;
      ImageView ivBgStillWatching = rootView.findViewById(id);
      if (ivBgStillWatching == null) {
        break missingId;
      }

      id = R.id.wrapper_still_watching;
      LinearLayout wrapperStillWatching = rootView.findViewById(id);
      if (wrapperStillWatching == null) {
        break missingId;
      }

      // The root cast comes last, so it can only fail once all four children exist.
      return new FragmentStillWatchingBinding((ConstraintLayout) rootView,
          btnContinueStillWatching, btnExitStillWatching, ivBgStillWatching, wrapperStillWatching);
    }
    // id names the first failed lookup. For example, if only iv_bg_still_watching is missing, the
    // two button checks pass and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
