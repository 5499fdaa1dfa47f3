/*
 * Binds the profile form's layout to typed references for its text inputs, spinners, gender radio
 * buttons, date and age sections, avatar views and submit control. Either inflate overload builds
 * the view tree and passes it to bind. bind casts the root to RelativeLayout, looks up every child
 * by resource ID in field-name order and hands all references to the private constructor. bind is
 * all-or-nothing: the first absent child stops it with a NullPointerException naming that child,
 * and no binding object is created.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor; activityProfileContainer exposes the same object
   * publicly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityProfileContainer;

  @NonNull
  public final LinearLayout additionalWrapper;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView editImage;

  /**
   * female, male and preferNotToSay are bound independently of genderRadioGroup; bind checks only
   * that each ID exists somewhere under the root, not that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton female;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final ImageView ivSelectIcon;

  @NonNull
  public final LinearLayout linearLayoutAgeRange;

  @NonNull
  public final LinearLayout linearLayoutDateOfBirth;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final TextView pickDateBtn;

  @NonNull
  public final RadioButton preferNotToSay;

  @NonNull
  public final CardView profileIconBorder;

  @NonNull
  public final TextView profileRequiredLabel;

  @NonNull
  public final EditText registerAddress;

  /**
   * One of three Spinner fields, together with registerCountry and registerSport; bind checks only
   * presence and class, and sets no adapter or selection.
   */
  @NonNull
  public final Spinner registerAgeRangeSpinner;

  @NonNull
  public final TextView registerAgeRangeText;

  /**
   * Checked separately from pickDateBtn and linearLayoutDateOfBirth; all three must be present for
   * bind to succeed.
   */
  @NonNull
  public final EditText registerBirthDate;

  /**
   * Declared as TextView, so the layout may use any TextView subclass for this control, and
   * callers see only TextView members without a cast.
   */
  @NonNull
  public final TextView registerButton;

  @NonNull
  public final EditText registerCity;

  @NonNull
  public final LinearLayout registerCityAdressWrapper;

  @NonNull
  public final Spinner registerCountry;

  @NonNull
  public final TextView registerDateBirthText;

  @NonNull
  public final EditText registerEmail;

  @NonNull
  public final EditText registerFirstname;

  @NonNull
  public final TextView registerGenderText;

  @NonNull
  public final EditText registerLastname;

  @NonNull
  public final TextView registerPassword;

  @NonNull
  public final EditText registerPhone;

  @NonNull
  public final Spinner registerSport;

  @NonNull
  public final EditText registerState;

  @NonNull
  public final EditText registerUsername;

  @NonNull
  public final EditText registerZip;

  /**
   * Receives 34 references in field order; many neighbouring parameters share a type, such as
   * registerEmail and registerFirstname, so a swapped argument would still compile and store the
   * wrong view.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityProfileContainer,
      @NonNull LinearLayout additionalWrapper, @NonNull CardView cardView2,
      @NonNull ImageView editImage, @NonNull RadioButton female,
      @NonNull RadioGroup genderRadioGroup, @NonNull ImageView ivSelectIcon,
      @NonNull LinearLayout linearLayoutAgeRange,
      @NonNull LinearLayout linearLayoutDateOfBirth, @NonNull RadioButton male,
      @NonNull TextView pickDateBtn, @NonNull RadioButton preferNotToSay,
      @NonNull CardView profileIconBorder, @NonNull TextView profileRequiredLabel,
      @NonNull EditText registerAddress, @NonNull Spinner registerAgeRangeSpinner,
      @NonNull TextView registerAgeRangeText, @NonNull EditText registerBirthDate,
      @NonNull TextView registerButton, @NonNull EditText registerCity,
      @NonNull LinearLayout registerCityAdressWrapper, @NonNull Spinner registerCountry,
      @NonNull TextView registerDateBirthText, @NonNull EditText registerEmail,
      @NonNull EditText registerFirstname, @NonNull TextView registerGenderText,
      @NonNull EditText registerLastname, @NonNull TextView registerPassword,
      @NonNull EditText registerPhone, @NonNull Spinner registerSport,
      @NonNull EditText registerState, @NonNull EditText registerUsername,
      @NonNull EditText registerZip) {
    this.rootView = rootView;
    this.activityProfileContainer = activityProfileContainer;
    this.additionalWrapper = additionalWrapper;
    this.cardView2 = cardView2;
    this.editImage = editImage;
    this.female = female;
    this.genderRadioGroup = genderRadioGroup;
    this.ivSelectIcon = ivSelectIcon;
    this.linearLayoutAgeRange = linearLayoutAgeRange;
    this.linearLayoutDateOfBirth = linearLayoutDateOfBirth;
    this.male = male;
    this.pickDateBtn = pickDateBtn;
    this.preferNotToSay = preferNotToSay;
    this.profileIconBorder = profileIconBorder;
    this.profileRequiredLabel = profileRequiredLabel;
    this.registerAddress = registerAddress;
    this.registerAgeRangeSpinner = registerAgeRangeSpinner;
    this.registerAgeRangeText = registerAgeRangeText;
    this.registerBirthDate = registerBirthDate;
    this.registerButton = registerButton;
    this.registerCity = registerCity;
    this.registerCityAdressWrapper = registerCityAdressWrapper;
    this.registerCountry = registerCountry;
    this.registerDateBirthText = registerDateBirthText;
    this.registerEmail = registerEmail;
    this.registerFirstname = registerFirstname;
    this.registerGenderText = registerGenderText;
    this.registerLastname = registerLastname;
    this.registerPassword = registerPassword;
    this.registerPhone = registerPhone;
    this.registerSport = registerSport;
    this.registerState = registerState;
    this.registerUsername = registerUsername;
    this.registerZip = registerZip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as RelativeLayout, narrowing the View return type declared by ViewBinding
    // so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root, which bind
    // requires to be a RelativeLayout; the parent, if any, only contributes layout parameters
    // here.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Every lookup below writes its ID into id before searching, so the code after this block
    // always knows which view was missing.
    missingId: {
      // Cast first, so a root of another type fails with ClassCastException before any child
      // lookup.
      RelativeLayout activityProfileContainer = (RelativeLayout) rootView;

      id = R.id.additional_wrapper;
      // findViewById searches the root and all its descendants, so a duplicate ID binds the first
      // view the search reaches.
      LinearLayout additionalWrapper = rootView.findViewById(id);
      if (additionalWrapper == null) {
        break missingId;
      }

      id = R.id.cardView2;
      // The generic findViewById casts implicitly on assignment, so a view with this ID that is
      // not a CardView throws ClassCastException instead of reaching the null check.
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.edit_image;
      ImageView editImage = rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = rootView.findViewById(id);
      if (female == null) {
        break missingId;
      }

      // Only the group's presence is checked here; which button is checked, or whether any is, is
      // left to the callers.
      id = R.id.genderRadioGroup;
      RadioGroup genderRadioGroup = rootView.findViewById(id);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.ivSelectIcon;
      ImageView ivSelectIcon = rootView.findViewById(id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      id = R.id.linear_layout_age_range;
      LinearLayout linearLayoutAgeRange = rootView.findViewById(id);
      if (linearLayoutAgeRange == null) {
        break missingId;
      }

      id = R.id.linear_layout_date_of_birth;
      LinearLayout linearLayoutDateOfBirth = rootView.findViewById(id);
      if (linearLayoutDateOfBirth == null) {
        break missingId;
      }

      id = R.id.male;
      RadioButton male = rootView.findViewById(id);
      if (male == null) {
        break missingId;
      }

      id = R.id.pick_date_btn;
      TextView pickDateBtn = rootView.findViewById(id);
      if (pickDateBtn == null) {
        break missingId;
      }

      id = R.id.prefer_not_to_say;
      RadioButton preferNotToSay = rootView.findViewById(id);
      if (preferNotToSay == null) {
        break missingId;
      }

      id = R.id.profile_icon_border;
      CardView profileIconBorder = rootView.findViewById(id);
      if (profileIconBorder == null) {
        break missingId;
      }

      id = R.id.profile_required_label;
      TextView profileRequiredLabel = rootView.findViewById(id);
      if (profileRequiredLabel == null) {
        break missingId;
      }

      id = R.id.register_address;
      EditText registerAddress = rootView.findViewById(id);
      if (registerAddress == null) {
        break missingId;
      }

      id = R.id.register_age_range_spinner;
      Spinner registerAgeRangeSpinner = rootView.findViewById(id);
      if (registerAgeRangeSpinner == null) {
        break missingId;
      }

      id = R.id.register_age_range_text;
      TextView registerAgeRangeText = rootView.findViewById(id);
      if (registerAgeRangeText == null) {
        break missingId;
      }

      id = R.id.register_birth_date;
      EditText registerBirthDate = rootView.findViewById(id);
      if (registerBirthDate == null) {
        break missingId;
      }

      id = R.id.register_button;
      TextView registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.register_city;
      EditText registerCity = rootView.findViewById(id);
      if (registerCity == null) {
        break missingId;
      }

      id = R.id.register_city_adress_wrapper;
      LinearLayout registerCityAdressWrapper = rootView.findViewById(id);
      if (registerCityAdressWrapper == null) {
        break missingId;
      }

      id = R.id.register_country;
      Spinner registerCountry = rootView.findViewById(id);
      if (registerCountry == null) {
        break missingId;
      }

      id = R.id.register_date_birth_text;
      TextView registerDateBirthText = rootView.findViewById(id);
      if (registerDateBirthText == null) {
        break missingId;
      }

      id = R.id.register_email;
      EditText registerEmail = rootView.findViewById(id);
      if (registerEmail == null) {
        break missingId;
      }

      id = R.id.register_firstname;
      EditText registerFirstname = rootView.findViewById(id);
      if (registerFirstname == null) {
        break missingId;
      }

      id = R.id.register_gender_text;
      TextView registerGenderText = rootView.findViewById(id);
      if (registerGenderText == null) {
        break missingId;
      }

      id = R.id.register_lastname;
      EditText registerLastname = rootView.findViewById(id);
      if (registerLastname == null) {
        break missingId;
      }

      id = R.id.register_password;
      TextView registerPassword = rootView.findViewById(id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.register_phone;
      EditText registerPhone = rootView.findViewById(id);
      if (registerPhone == null) {
        break missingId;
      }

      id = R.id.register_sport;
      Spinner registerSport = rootView.findViewById(id);
      if (registerSport == null) {
        break missingId;
      }

      id = R.id.register_state;
      EditText registerState = rootView.findViewById(id);
      if (registerState == null) {
        break missingId;
      }

      id = R.id.register_username;
      EditText registerUsername = rootView.findViewById(id);
      if (registerUsername == null) {
        break missingId;
      }

      id = R.id.register_zip;
      EditText registerZip = rootView.findViewById(id);
      if (registerZip == null) {
        break missingId;
      }

      // Passes rootView, cast again, alongside activityProfileContainer, so getRoot and that field
      // hand out the same object.
      return new ActivityProfileBinding((RelativeLayout) rootView, activityProfileContainer,
          additionalWrapper, cardView2, editImage, female, genderRadioGroup, ivSelectIcon,
          linearLayoutAgeRange, linearLayoutDateOfBirth, male, pickDateBtn, preferNotToSay,
          profileIconBorder, profileRequiredLabel, registerAddress, registerAgeRangeSpinner,
          registerAgeRangeText, registerBirthDate, registerButton, registerCity,
          registerCityAdressWrapper, registerCountry, registerDateBirthText, registerEmail,
          registerFirstname, registerGenderText, registerLastname, registerPassword, registerPhone,
          registerSport, registerState, registerUsername, registerZip);
    }
    // With register_zip absent, say, every earlier lookup succeeds, id holds R.id.register_zip,
    // and the message names a resource of the form package:id/register_zip; getResourceName runs
    // only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
