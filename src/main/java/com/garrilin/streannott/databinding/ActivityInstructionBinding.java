/*
 * Holds direct references to the views of the instruction screen layout, so callers don't repeat
 * lookups. Both inflate methods end in bind, and bind can also be called on a root inflated
 * elsewhere. bind finds each of the four children by ID and throws a NullPointerException naming
 * the first ID it cannot find, so a binding exists only when all four were found.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ActivityInstructionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView settingsInstructionsImageview;

  @NonNull
  public final TextView settingsInstructionsShowButton;

  @NonNull
  public final TextView settingsInstructionsTitle;

  @NonNull
  public final RelativeLayout settingsInstructionsWrapper;

  private ActivityInstructionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView settingsInstructionsImageview,
      @NonNull TextView settingsInstructionsShowButton, @NonNull TextView settingsInstructionsTitle,
      @NonNull RelativeLayout settingsInstructionsWrapper) {
    this.rootView = rootView;
    this.settingsInstructionsImageview = settingsInstructionsImageview;
    this.settingsInstructionsShowButton = settingsInstructionsShowButton;
    this.settingsInstructionsTitle = settingsInstructionsTitle;
    this.settingsInstructionsWrapper = settingsInstructionsWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always done by hand below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this block, id
    // still names the missing view. If only the show button is absent, the message ends with the
    // resource name of settings_instructions_show_button.
    missingId: {
      id = R.id.settings_instructions_imageview;
      ImageView settingsInstructionsImageview = rootView.findViewById(id);
      if (settingsInstructionsImageview == null) {
        break missingId;
      }

      id = R.id.settings_instructions_show_button;
      TextView settingsInstructionsShowButton = rootView.findViewById(id);
      if (settingsInstructionsShowButton == null) {
        break missingId;
      }

      id = R.id.settings_instructions_title;
      TextView settingsInstructionsTitle = rootView.findViewById(id);
      if (settingsInstructionsTitle == null) {
        break missingId;
      }

      id = R.id.settings_instructions_wrapper;
      RelativeLayout settingsInstructionsWrapper = rootView.findViewById(id);
      if (settingsInstructionsWrapper == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so binding a root of another type
      // throws ClassCastException.
      return new ActivityInstructionBinding((RelativeLayout) rootView,
          settingsInstructionsImageview, settingsInstructionsShowButton, settingsInstructionsTitle,
          settingsInstructionsWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
