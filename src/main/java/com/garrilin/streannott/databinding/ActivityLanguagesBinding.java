/*
 * Holds direct references to the views of the language selection layout, including the list view
 * and its title area. The inflate methods inflate that layout and hand the result to bind, which
 * can also be called on a root inflated elsewhere. bind looks up each required child by ID and
 * throws a NullPointerException naming the first one not found, so every public field is set once
 * a binding is returned.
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

public final class ActivityLanguagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView languageImage;

  @NonNull
  public final RelativeLayout languageTitleWrapper;

  /**
   * Same object as the root view, because the root of this layout is the container. It is exposed
   * under its own name next to getRoot.
   */
  @NonNull
  public final RelativeLayout languagesContainer;

  @NonNull
  public final ListView languagesListview;

  @NonNull
  public final TextView settingsLanguageTitle;

  private ActivityLanguagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView languageImage, @NonNull RelativeLayout languageTitleWrapper,
      @NonNull RelativeLayout languagesContainer, @NonNull ListView languagesListview,
      @NonNull TextView settingsLanguageTitle) {
    this.rootView = rootView;
    this.languageImage = languageImage;
    this.languageTitleWrapper = languageTitleWrapper;
    this.languagesContainer = languagesContainer;
    this.languagesListview = languagesListview;
    this.settingsLanguageTitle = settingsLanguageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done through addView rather than by the inflater. The parent still
    // supplies layout parameters, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.language_image;
      ImageView languageImage = rootView.findViewById(id);
      if (languageImage == null) {
        break missingId;
      }

      id = R.id.language_title_wrapper;
      RelativeLayout languageTitleWrapper = rootView.findViewById(id);
      if (languageTitleWrapper == null) {
        break missingId;
      }

      // No lookup is needed here, since the root itself is this container. The cast is the only
      // check, and a root of another type throws ClassCastException before any later view is
      // searched.
      RelativeLayout languagesContainer = (RelativeLayout) rootView;

      id = R.id.languages_listview;
      ListView languagesListview = rootView.findViewById(id);
      if (languagesListview == null) {
        break missingId;
      }

      id = R.id.settings_language_title;
      TextView settingsLanguageTitle = rootView.findViewById(id);
      if (settingsLanguageTitle == null) {
        break missingId;
      }

      return new ActivityLanguagesBinding((RelativeLayout) rootView, languageImage,
          languageTitleWrapper, languagesContainer, languagesListview, settingsLanguageTitle);
    }
    // id holds the last ID assigned before the break, which is the missing one. getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
