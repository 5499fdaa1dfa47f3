/*
 * Gives typed access to the views of the program_custom_item layout, in which the root FrameLayout
 * is itself one of the bound views. inflate builds the tree and passes its root to bind. bind
 * looks up each child, uses the root directly as programWrapper, and builds the binding. If any
 * required child ID is absent, it throws naming that ID.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ProgramCustomItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView programChannelPos;

  @NonNull
  public final TextView programDescDuplicated;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final LinearLayout programDuplicatedLayout;

  @NonNull
  public final ImageView programGapImage;

  @NonNull
  public final TextView programLive;

  @NonNull
  public final TextView programLiveDuplicated;

  @NonNull
  public final TextView programTitle;

  /**
   * Holds the same object as rootView. Changes made through programWrapper and through getRoot()
   * affect the same view.
   */
  @NonNull
  public final FrameLayout programWrapper;

  /**
   * The field name follows the progrm_title_duplicated ID as written. Renaming either the field or
   * the ID means updating both this field and the lookup in bind.
   */
  @NonNull
  public final TextView progrmTitleDuplicated;

  private ProgramCustomItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView programChannelPos, @NonNull TextView programDescDuplicated,
      @NonNull TextView programDescription, @NonNull LinearLayout programDuplicatedLayout,
      @NonNull ImageView programGapImage, @NonNull TextView programLive,
      @NonNull TextView programLiveDuplicated, @NonNull TextView programTitle,
      @NonNull FrameLayout programWrapper, @NonNull TextView progrmTitleDuplicated) {
    this.rootView = rootView;
    this.programChannelPos = programChannelPos;
    this.programDescDuplicated = programDescDuplicated;
    this.programDescription = programDescription;
    this.programDuplicatedLayout = programDuplicatedLayout;
    this.programGapImage = programGapImage;
    this.programLive = programLive;
    this.programLiveDuplicated = programLiveDuplicated;
    this.programTitle = programTitle;
    this.programWrapper = programWrapper;
    this.progrmTitleDuplicated = progrmTitleDuplicated;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it. The root is attached only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.program_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramCustomItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Lookups go in alphabetical order of ID names, so when several children are missing only the
    // earliest one is named.
    missingId: {
      id = R.id.program_channel_pos;
      TextView programChannelPos = rootView.findViewById(id);
      if (programChannelPos == null) {
        break missingId;
      }

      id = R.id.program_desc_duplicated;
      TextView programDescDuplicated = rootView.findViewById(id);
      if (programDescDuplicated == null) {
        break missingId;
      }

      id = R.id.program_description;
      TextView programDescription = rootView.findViewById(id);
      if (programDescription == null) {
        break missingId;
      }

      id = R.id.program_duplicated_layout;
      LinearLayout programDuplicatedLayout = rootView.findViewById(id);
      if (programDuplicatedLayout == null) {
        break missingId;
      }

      id = R.id.program_gap_image;
      ImageView programGapImage = rootView.findViewById(id);
      if (programGapImage == null) {
        break missingId;
      }

      id = R.id.program_live;
      TextView programLive = rootView.findViewById(id);
      if (programLive == null) {
        break missingId;
      }

      id = R.id.program_live_duplicated;
      TextView programLiveDuplicated = rootView.findViewById(id);
      if (programLiveDuplicated == null) {
        break missingId;
      }

      id = R.id.program_title;
      TextView programTitle = rootView.findViewById(id);
      if (programTitle == null) {
        break missingId;
      }

      // No lookup and no null check are needed here, because the wrapper is the root itself. The
      // cast comes before the last lookup, so a non-FrameLayout root throws ClassCastException
      // before progrm_title_duplicated is checked.
      FrameLayout programWrapper = (FrameLayout) rootView;

      id = R.id.progrm_title_duplicated;
      TextView progrmTitleDuplicated = rootView.findViewById(id);
      if (progrmTitleDuplicated == null) {
        break missingId;
      }

      // Both the root and programWrapper receive the same view. The binding therefore carries one
      // object under two names.
      return new ProgramCustomItemBinding((FrameLayout) rootView, programChannelPos,
          programDescDuplicated, programDescription, programDuplicatedLayout, programGapImage,
          programLive, programLiveDuplicated, programTitle, programWrapper, progrmTitleDuplicated);
    }
    // id holds the last ID tried, and getResourceName turns it into a package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
