/*
 * Holds direct, typed references to the views with ids that the fragment_extended_register layout
 * must contain, so callers reach the form widgets through fields instead of repeated lookups. The
 * two static inflate methods build the view tree from that layout and hand its root to bind. bind
 * finds each required view under the root, checks that it is present, and passes them all to the
 * private constructor. The result never changes after construction, since every field is final and
 * set once, and the root serves as both getRoot() and the registerNewScrollView field. A missing
 * view stops binding with a NullPointerException that names the absent id.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.garrilin.streannott.R;
import com.garrilin.streannott.util.CustomEditText;
import com.garrilin.streannott.util.views.CustomTextInputLayout;
import com.garrilin.streannott.util.views.dropdownfield.DropDownField;

/**
 * Instances can only come from bind or the two inflate methods, because the constructor is
 * private. Each instance belongs to one inflated view tree and holds strong references to it for
 * as long as the binding itself is held.
 */
public final class FragmentExtendedRegisterBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot(). bind fills it by casting the view it receives,
   * not by an id lookup.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields come in sets per form entry, such as checkbox or input, label and wrapper. Fields are
   * declared, passed and looked up in the same alphabetical order, and that order only decides
   * which id bind reports when several are missing.
   */
  @NonNull
  public final MaterialCheckBox adultCheckbox;

  @NonNull
  public final TextView adultLabel;

  @NonNull
  public final LinearLayout adultWrapper;

  /**
   * Four fields share the DropDownField type; this class only binds them and sets none of their
   * contents.
   */
  @NonNull
  public final DropDownField agerangeDropdown;

  @NonNull
  public final EditText birthdayEt;

  @NonNull
  public final CustomTextInputLayout birthdayInput;

  @NonNull
  public final TextView birthdayLabel;

  @NonNull
  public final LinearLayout birthdayWrapper;

  @NonNull
  public final LinearLayout checkboxesWrapper;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final LinearLayout codeWrapper;

  @NonNull
  public final CustomEditText confirmEmailEt;

  @NonNull
  public final TextView confirmEmailLabel;

  @NonNull
  public final LinearLayout confirmEmailWrapper;

  @NonNull
  public final CustomEditText confirmPasswordEt;

  @NonNull
  public final CustomTextInputLayout confirmPasswordInput;

  @NonNull
  public final TextView confirmPasswordLabel;

  @NonNull
  public final LinearLayout confirmPasswordWrapper;

  @NonNull
  public final DropDownField countryDropdown;

  @NonNull
  public final CustomEditText emailEt;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final LinearLayout emailWrapper;

  @NonNull
  public final EditText favoriteActorEt;

  @NonNull
  public final TextView favoriteActorLabel;

  @NonNull
  public final LinearLayout favoriteActorWrapper;

  @NonNull
  public final EditText firstNameEt;

  @NonNull
  public final TextView firstNameLabel;

  @NonNull
  public final LinearLayout firstNameWrapper;

  /**
   * Nothing here sets this view's text or visibility; they stay as the layout declares them until
   * the holder of the binding changes them.
   */
  @NonNull
  public final TextView genderError;

  @NonNull
  public final RadioButton genderFemale;

  /**
   * The group and its three RadioButtons are bound separately. If the buttons sit inside this
   * group, getCheckedRadioButtonId() can be compared with genderMale.getId() and the others to
   * tell which is chosen; it returns -1 while none is checked.
   */
  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final RadioButton genderMale;

  @NonNull
  public final RadioButton genderOther;

  @NonNull
  public final LinearLayout genderWrapper;

  @NonNull
  public final MaterialCheckBox newsletterCheckbox;

  @NonNull
  public final TextView newsletterLabel;

  @NonNull
  public final LinearLayout newsletterWrapper;

  @NonNull
  public final CustomEditText passwordEt;

  @NonNull
  public final CustomTextInputLayout passwordInput;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final LinearLayout passwordWrapper;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final LinearLayout phoneWrapper;

  /**
   * This is a plain EditText while passwordEt and confirmPasswordEt use CustomEditText. Each
   * field's declared type must be the class the layout uses for that id, or a superclass of it, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final EditText pinEt;

  @NonNull
  public final CustomTextInputLayout pinInput;

  @NonNull
  public final TextView pinLabel;

  @NonNull
  public final LinearLayout pinWrapper;

  /**
   * Declared as TextView, so any TextView subclass in the layout, Button included, satisfies the
   * lookup. No click listener is set anywhere in this class.
   */
  @NonNull
  public final TextView registerBtn;

  /**
   * Not found by id: bind assigns the root itself, so this field and getRoot() return the same
   * ScrollView object.
   */
  @NonNull
  public final ScrollView registerNewScrollView;

  @NonNull
  public final DropDownField sportsDropdown;

  @NonNull
  public final EditText surnameEt;

  @NonNull
  public final TextView surnameLabel;

  @NonNull
  public final LinearLayout surnameWrapper;

  @NonNull
  public final MaterialCheckBox termsCheckbox;

  @NonNull
  public final TextView termsLabel;

  @NonNull
  public final LinearLayout termsWrapper;

  @NonNull
  public final DropDownField yearDropdown;

  /**
   * Only stores references and does no lookups or checks of its own; it relies on bind to have
   * confirmed that every argument is non-null.
   */
  private FragmentExtendedRegisterBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCheckBox adultCheckbox, @NonNull TextView adultLabel,
      @NonNull LinearLayout adultWrapper, @NonNull DropDownField agerangeDropdown,
      @NonNull EditText birthdayEt, @NonNull CustomTextInputLayout birthdayInput,
      @NonNull TextView birthdayLabel, @NonNull LinearLayout birthdayWrapper,
      @NonNull LinearLayout checkboxesWrapper, @NonNull EditText codeEt,
      @NonNull TextView codeLabel, @NonNull LinearLayout codeWrapper,
      @NonNull CustomEditText confirmEmailEt, @NonNull TextView confirmEmailLabel,
      @NonNull LinearLayout confirmEmailWrapper, @NonNull CustomEditText confirmPasswordEt,
      @NonNull CustomTextInputLayout confirmPasswordInput,
      @NonNull TextView confirmPasswordLabel, @NonNull LinearLayout confirmPasswordWrapper,
      @NonNull DropDownField countryDropdown, @NonNull CustomEditText emailEt,
      @NonNull TextView emailLabel, @NonNull LinearLayout emailWrapper,
      @NonNull EditText favoriteActorEt, @NonNull TextView favoriteActorLabel,
      @NonNull LinearLayout favoriteActorWrapper, @NonNull EditText firstNameEt,
      @NonNull TextView firstNameLabel, @NonNull LinearLayout firstNameWrapper,
      @NonNull TextView genderError, @NonNull RadioButton genderFemale,
      @NonNull RadioGroup genderGroup, @NonNull TextView genderLabel,
      @NonNull RadioButton genderMale, @NonNull RadioButton genderOther,
      @NonNull LinearLayout genderWrapper, @NonNull MaterialCheckBox newsletterCheckbox,
      @NonNull TextView newsletterLabel, @NonNull LinearLayout newsletterWrapper,
      @NonNull CustomEditText passwordEt, @NonNull CustomTextInputLayout passwordInput,
      @NonNull TextView passwordLabel, @NonNull LinearLayout passwordWrapper,
      @NonNull EditText phoneEt, @NonNull TextView phoneLabel,
      @NonNull LinearLayout phoneWrapper, @NonNull EditText pinEt,
      @NonNull CustomTextInputLayout pinInput, @NonNull TextView pinLabel,
      @NonNull LinearLayout pinWrapper, @NonNull TextView registerBtn,
      @NonNull ScrollView registerNewScrollView, @NonNull DropDownField sportsDropdown,
      @NonNull EditText surnameEt, @NonNull TextView surnameLabel,
      @NonNull LinearLayout surnameWrapper, @NonNull MaterialCheckBox termsCheckbox,
      @NonNull TextView termsLabel, @NonNull LinearLayout termsWrapper,
      @NonNull DropDownField yearDropdown) {
    // Assignments mirror the parameter list one to one. Adding a view means adding a field, a
    // parameter, an assignment, a lookup in bind and an argument in the constructor call, each in
    // the same position.
    this.rootView = rootView;
    this.adultCheckbox = adultCheckbox;
    this.adultLabel = adultLabel;
    this.adultWrapper = adultWrapper;
    this.agerangeDropdown = agerangeDropdown;
    this.birthdayEt = birthdayEt;
    this.birthdayInput = birthdayInput;
    this.birthdayLabel = birthdayLabel;
    this.birthdayWrapper = birthdayWrapper;
    this.checkboxesWrapper = checkboxesWrapper;
    this.codeEt = codeEt;
    this.codeLabel = codeLabel;
    this.codeWrapper = codeWrapper;
    this.confirmEmailEt = confirmEmailEt;
    this.confirmEmailLabel = confirmEmailLabel;
    this.confirmEmailWrapper = confirmEmailWrapper;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordLabel = confirmPasswordLabel;
    this.confirmPasswordWrapper = confirmPasswordWrapper;
    this.countryDropdown = countryDropdown;
    this.emailEt = emailEt;
    this.emailLabel = emailLabel;
    this.emailWrapper = emailWrapper;
    this.favoriteActorEt = favoriteActorEt;
    this.favoriteActorLabel = favoriteActorLabel;
    this.favoriteActorWrapper = favoriteActorWrapper;
    this.firstNameEt = firstNameEt;
    this.firstNameLabel = firstNameLabel;
    this.firstNameWrapper = firstNameWrapper;
    this.genderError = genderError;
    this.genderFemale = genderFemale;
    this.genderGroup = genderGroup;
    this.genderLabel = genderLabel;
    this.genderMale = genderMale;
    this.genderOther = genderOther;
    this.genderWrapper = genderWrapper;
    this.newsletterCheckbox = newsletterCheckbox;
    this.newsletterLabel = newsletterLabel;
    this.newsletterWrapper = newsletterWrapper;
    this.passwordEt = passwordEt;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.passwordWrapper = passwordWrapper;
    this.phoneEt = phoneEt;
    this.phoneLabel = phoneLabel;
    this.phoneWrapper = phoneWrapper;
    this.pinEt = pinEt;
    this.pinInput = pinInput;
    this.pinLabel = pinLabel;
    this.pinWrapper = pinWrapper;
    this.registerBtn = registerBtn;
    this.registerNewScrollView = registerNewScrollView;
    this.sportsDropdown = sportsDropdown;
    this.surnameEt = surnameEt;
    this.surnameLabel = surnameLabel;
    this.surnameWrapper = surnameWrapper;
    this.termsCheckbox = termsCheckbox;
    this.termsLabel = termsLabel;
    this.termsWrapper = termsWrapper;
    this.yearDropdown = yearDropdown;
  }

  /**
   * Satisfies ViewBinding with the narrower return type ScrollView, so callers get the root
   * without a cast. This is the view a fragment returns from onCreateView or an activity passes to
   * setContentView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: with a null parent the inflater builds no LayoutParams from the top
   * element's layout_ attributes, so those sizes are dropped.
   */
  @NonNull
  public static FragmentExtendedRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static FragmentExtendedRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams of the parent's type from the
    // root's layout_ attributes. attachToRoot is always false, so inflate returns the layout root
    // and not the parent; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_extended_register, parent, false);
    if (attachToParent) {
      // addView keeps the LayoutParams already set on root, so the parent-derived sizes from the
      // inflate call above carry over.
      parent.addView(root);
    }
    // Both inflate paths end here, so they share the same missing-view check.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, such as a fragment's existing view. rootView must be
   * the layout's top ScrollView itself: the lookups search only rootView and the views below it,
   * and rootView is cast to ScrollView.
   */
  @NonNull
  public static FragmentExtendedRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A labeled block, not a loop: each break jumps past the return straight to the error path.
    // Because the block can only end by return or break, code after it runs only when a lookup
    // failed. Java keeps labels apart from variable names, so the String missingId below does not
    // clash with this label.
    missingId: {
      id = R.id.adult_checkbox;
      // findViewById is generic, so assigning its result to MaterialCheckBox inserts a cast. A
      // view with this id but of another class throws ClassCastException here; it is not reported
      // as missing.
      MaterialCheckBox adultCheckbox = rootView.findViewById(id);
      if (adultCheckbox == null) {
        break missingId;
      }

      id = R.id.adult_label;
      TextView adultLabel = rootView.findViewById(id);
      if (adultLabel == null) {
        break missingId;
      }

      id = R.id.adult_wrapper;
      LinearLayout adultWrapper = rootView.findViewById(id);
      if (adultWrapper == null) {
        break missingId;
      }

      id = R.id.agerange_dropdown;
      DropDownField agerangeDropdown = rootView.findViewById(id);
      if (agerangeDropdown == null) {
        break missingId;
      }

      id = R.id.birthday_et;
      EditText birthdayEt = rootView.findViewById(id);
      if (birthdayEt == null) {
        break missingId;
      }

      id = R.id.birthday_input;
      CustomTextInputLayout birthdayInput = rootView.findViewById(id);
      if (birthdayInput == null) {
        break missingId;
      }

      id = R.id.birthday_label;
      TextView birthdayLabel = rootView.findViewById(id);
      if (birthdayLabel == null) {
        break missingId;
      }

      id = R.id.birthday_wrapper;
      LinearLayout birthdayWrapper = rootView.findViewById(id);
      if (birthdayWrapper == null) {
        break missingId;
      }

      id = R.id.checkboxes_wrapper;
      LinearLayout checkboxesWrapper = rootView.findViewById(id);
      if (checkboxesWrapper == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = rootView.findViewById(id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.code_label;
      TextView codeLabel = rootView.findViewById(id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.code_wrapper;
      LinearLayout codeWrapper = rootView.findViewById(id);
      if (codeWrapper == null) {
        break missingId;
      }

      id = R.id.confirm_email_et;
      CustomEditText confirmEmailEt = rootView.findViewById(id);
      if (confirmEmailEt == null) {
        break missingId;
      }

      id = R.id.confirm_email_label;
      TextView confirmEmailLabel = rootView.findViewById(id);
      if (confirmEmailLabel == null) {
        break missingId;
      }

      id = R.id.confirm_email_wrapper;
      LinearLayout confirmEmailWrapper = rootView.findViewById(id);
      if (confirmEmailWrapper == null) {
        break missingId;
      }

      id = R.id.confirm_password_et;
      CustomEditText confirmPasswordEt = rootView.findViewById(id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      CustomTextInputLayout confirmPasswordInput = rootView.findViewById(id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.confirm_password_label;
      TextView confirmPasswordLabel = rootView.findViewById(id);
      if (confirmPasswordLabel == null) {
        break missingId;
      }

      id = R.id.confirm_password_wrapper;
      LinearLayout confirmPasswordWrapper = rootView.findViewById(id);
      if (confirmPasswordWrapper == null) {
        break missingId;
      }

      id = R.id.country_dropdown;
      DropDownField countryDropdown = rootView.findViewById(id);
      if (countryDropdown == null) {
        break missingId;
      }

      id = R.id.email_et;
      CustomEditText emailEt = rootView.findViewById(id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = rootView.findViewById(id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_wrapper;
      LinearLayout emailWrapper = rootView.findViewById(id);
      if (emailWrapper == null) {
        break missingId;
      }

      id = R.id.favorite_actor_et;
      EditText favoriteActorEt = rootView.findViewById(id);
      if (favoriteActorEt == null) {
        break missingId;
      }

      id = R.id.favorite_actor_label;
      TextView favoriteActorLabel = rootView.findViewById(id);
      if (favoriteActorLabel == null) {
        break missingId;
      }

      id = R.id.favorite_actor_wrapper;
      LinearLayout favoriteActorWrapper = rootView.findViewById(id);
      if (favoriteActorWrapper == null) {
        break missingId;
      }

      id = R.id.first_name_et;
      EditText firstNameEt = rootView.findViewById(id);
      if (firstNameEt == null) {
        break missingId;
      }

      // This id and the surname ids are camelCase, unlike the snake_case ids around them. Lookups
      // use each id exactly as the layout declares it, so renaming an id in the layout stops
      // compilation here until the R.id reference is changed too.
      id = R.id.firstNameLabel;
      TextView firstNameLabel = rootView.findViewById(id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.firstNameWrapper;
      LinearLayout firstNameWrapper = rootView.findViewById(id);
      if (firstNameWrapper == null) {
        break missingId;
      }

      id = R.id.gender_error;
      TextView genderError = rootView.findViewById(id);
      if (genderError == null) {
        break missingId;
      }

      id = R.id.gender_female;
      RadioButton genderFemale = rootView.findViewById(id);
      if (genderFemale == null) {
        break missingId;
      }

      // The group and its buttons are checked independently; finding all of them says nothing
      // about whether the buttons are children of this group.
      id = R.id.gender_group;
      RadioGroup genderGroup = rootView.findViewById(id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.gender_label;
      TextView genderLabel = rootView.findViewById(id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.gender_male;
      RadioButton genderMale = rootView.findViewById(id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.gender_other;
      RadioButton genderOther = rootView.findViewById(id);
      if (genderOther == null) {
        break missingId;
      }

      id = R.id.gender_wrapper;
      LinearLayout genderWrapper = rootView.findViewById(id);
      if (genderWrapper == null) {
        break missingId;
      }

      id = R.id.newsletter_checkbox;
      MaterialCheckBox newsletterCheckbox = rootView.findViewById(id);
      if (newsletterCheckbox == null) {
        break missingId;
      }

      id = R.id.newsletter_label;
      TextView newsletterLabel = rootView.findViewById(id);
      if (newsletterLabel == null) {
        break missingId;
      }

      id = R.id.newsletter_wrapper;
      LinearLayout newsletterWrapper = rootView.findViewById(id);
      if (newsletterWrapper == null) {
        break missingId;
      }

      id = R.id.password_et;
      CustomEditText passwordEt = rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_input;
      CustomTextInputLayout passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = rootView.findViewById(id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_wrapper;
      LinearLayout passwordWrapper = rootView.findViewById(id);
      if (passwordWrapper == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = rootView.findViewById(id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phone_wrapper;
      LinearLayout phoneWrapper = rootView.findViewById(id);
      if (phoneWrapper == null) {
        break missingId;
      }

      id = R.id.pin_et;
      EditText pinEt = rootView.findViewById(id);
      if (pinEt == null) {
        break missingId;
      }

      id = R.id.pin_input;
      CustomTextInputLayout pinInput = rootView.findViewById(id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pin_label;
      TextView pinLabel = rootView.findViewById(id);
      if (pinLabel == null) {
        break missingId;
      }

      id = R.id.pin_wrapper;
      LinearLayout pinWrapper = rootView.findViewById(id);
      if (pinWrapper == null) {
        break missingId;
      }

      id = R.id.register_btn;
      TextView registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      // The root is cast, not looked up, so there is no null check. If the root is not a
      // ScrollView this throws ClassCastException, but only after every lookup before it has
      // succeeded, because an earlier missing view breaks out first.
      ScrollView registerNewScrollView = (ScrollView) rootView;

      // Lookups resume after the cast and follow the same pattern, so a view missing from here on
      // is still reported by its id.
      id = R.id.sports_dropdown;
      DropDownField sportsDropdown = rootView.findViewById(id);
      if (sportsDropdown == null) {
        break missingId;
      }

      id = R.id.surnameEt;
      EditText surnameEt = rootView.findViewById(id);
      if (surnameEt == null) {
        break missingId;
      }

      id = R.id.surnameLabel;
      TextView surnameLabel = rootView.findViewById(id);
      if (surnameLabel == null) {
        break missingId;
      }

      id = R.id.surnameWrapper;
      LinearLayout surnameWrapper = rootView.findViewById(id);
      if (surnameWrapper == null) {
        break missingId;
      }

      id = R.id.terms_checkbox;
      MaterialCheckBox termsCheckbox = rootView.findViewById(id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_label;
      TextView termsLabel = rootView.findViewById(id);
      if (termsLabel == null) {
        break missingId;
      }

      id = R.id.terms_wrapper;
      LinearLayout termsWrapper = rootView.findViewById(id);
      if (termsWrapper == null) {
        break missingId;
      }

      // Last check; reaching the return below means every required lookup found a view of the
      // declared type.
      id = R.id.year_dropdown;
      DropDownField yearDropdown = rootView.findViewById(id);
      if (yearDropdown == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter. This argument and registerNewScrollView
      // refer to the same object, the view passed to bind.
      return new FragmentExtendedRegisterBinding((ScrollView) rootView, adultCheckbox, adultLabel,
          adultWrapper, agerangeDropdown, birthdayEt, birthdayInput, birthdayLabel,
          birthdayWrapper, checkboxesWrapper, codeEt, codeLabel, codeWrapper, confirmEmailEt,
          confirmEmailLabel, confirmEmailWrapper, confirmPasswordEt, confirmPasswordInput,
          confirmPasswordLabel, confirmPasswordWrapper, countryDropdown, emailEt, emailLabel,
          emailWrapper, favoriteActorEt, favoriteActorLabel, favoriteActorWrapper, firstNameEt,
          firstNameLabel, firstNameWrapper, genderError, genderFemale, genderGroup, genderLabel,
          genderMale, genderOther, genderWrapper, newsletterCheckbox, newsletterLabel,
          newsletterWrapper, passwordEt, passwordInput, passwordLabel, passwordWrapper, phoneEt,
          phoneLabel, phoneWrapper, pinEt, pinInput, pinLabel, pinWrapper, registerBtn,
          registerNewScrollView, sportsDropdown, surnameEt, surnameLabel, surnameWrapper,
          termsCheckbox, termsLabel, termsWrapper, yearDropdown);
    }
    // id still holds the constant from the failed lookup. getResourceName turns it into a full
    // name of the form package:type/entry. For example, a missing pin_et gives "Missing required
    // view with ID: com.garrilin.streannott:id/pin_et".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in the order checked above is reported. For example, if both
    // code_et and pin_et are absent, the message names code_et; once code_et is added, the next
    // run names pin_et. The exception is a NullPointerException even though nothing was
    // dereferenced, in keeping with the non-null contract on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
