/*
 * Drives an extended registration screen whose fields are shown, hidden and labeled from per-field
 * settings published by a RegisterViewModel that is shared with the host activity. onViewCreated
 * first sets up the static parts: the terms links, the dropdown option lists and the register
 * button. onActivityCreated then obtains the view model and subscribes one setter per field, so
 * visibility and mandatory markers arrive through those observers. A register tap gathers every
 * input into a RegisterFormInput for the view model, and invalid results come back through
 * formError to be drawn by showFormErrors. The binding, the picked birth date and the last
 * inserted dialing prefix are the state these callbacks share.
 */
package com.garrilin.streannott.register.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.WebViewActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.databinding.FragmentExtendedRegisterBinding;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.register.RegisterUtil;
import com.garrilin.streannott.register.RegisterValidator;
import com.garrilin.streannott.register.model.BirthdayValidityState;
import com.garrilin.streannott.register.model.NewsletterField;
import com.garrilin.streannott.register.model.RegisterField;
import com.garrilin.streannott.register.model.RegisterFormInput;
import com.garrilin.streannott.register.model.RegisterFormResult;
import com.garrilin.streannott.register.repo.RegisterRepository;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LowercaseInputFilter;
import com.garrilin.streannott.util.ViewBackgroundHelper;
import com.garrilin.streannott.util.views.dropdownfield.DropDownFieldInteractor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Needs a host activity that can own the shared RegisterViewModel, because the view model is
 * obtained from requireActivity() rather than from the fragment.
 */
public class RegisterExtendedFragment extends Fragment {

    private static final String TAG = RegisterExtendedFragment.class.getSimpleName();

    /**
     * Inflated view binding, valid only between onCreateView and onDestroyView, where it is set
     * back to null; any callback touching it must run while the view exists.
     */
    private FragmentExtendedRegisterBinding binding;
    /**
     * Birth date returned by Helper.getDateFromDatePicker when the date dialog closes. It stays 0
     * until a date is picked, and that 0 is what a register tap sends.
     */
    private long birthDate;
    /**
     * Activity-scoped view model assigned in onActivityCreated; the register click listener reads
     * it only at tap time, which comes after that assignment.
     */
    private RegisterViewModel viewModel;
    /**
     * Dialing prefix the country listener last wrote into the phone field, such as "+12". It is
     * null until the first country pick and is used to find and swap that prefix on the next pick.
     */
    private String mLastNumber;

    public static RegisterExtendedFragment newInstance() {
        return new RegisterExtendedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentExtendedRegisterBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These steps run before the field observers exist, since those are added in
        // onActivityCreated. They therefore see the layout's initial visibilities and only prepare
        // lists, links and the button.
        setTermsTv();
        setCountryAdapter();
        setSportsAdapter();
        setYearsAdapter();
        setAgeRangeAdapter();
        setRegisterBtn();

    }

    /**
     * Shows or hides the surname row. A mandatory field gets "*" appended to the surname string,
     * and the pin setter follows the same pattern.
     */
    private void setSurnameField(RegisterField data) {
        if (data.isVisible()) {
            binding.surnameWrapper.setVisibility(View.VISIBLE);

            String surname = getString(R.string.surname);
            if (data.isMandatory()) {
                surname += "*";
            }
            binding.surnameLabel.setText(surname);

        } else {
            binding.surnameWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * When visible, this disables credential autofill and validates as the user works. Focusing an
     * empty field shows the password rule as an error at once, and every text change checks the
     * value again.
     */
    private void setPasswordField(RegisterField data) {
        if (data.isVisible()) {
            binding.passwordEt.enableCredentialAutofill(false);
            binding.passwordWrapper.setVisibility(View.VISIBLE);
            binding.passwordEt.setOnFocusChangeListener((v, hasFocus) -> {
                // Only an empty field gets the error on focus; a field that already holds text
                // keeps whatever state the text watcher last set.
                if (hasFocus) {
                    if (TextUtils.isEmpty(binding.passwordEt.getText())) {
                        binding.passwordInput.setErrorEnabled(true);
                        binding.passwordInput.setError(getString(R.string.new_password_validation));
                    }
                }
            });

            binding.passwordEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The whole current text is validated, so pasting or deleting is treated the
                    // same as typing. A valid value clears the message and disables the error
                    // slot, and an invalid one turns it back on.
                    if (RegisterValidator.validatePassword(s.toString())) {
                        binding.passwordInput.setError(null);
                        binding.passwordInput.setErrorEnabled(false);
                    } else {
                        binding.passwordInput.setErrorEnabled(true);
                        binding.passwordInput.setError(getString(R.string.new_password_validation));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            binding.passwordWrapper.setVisibility(View.GONE);
        }

    }

    /**
     * Shows or hides the confirm-password row. No comparison with the password is made here; the
     * watcher only removes a mismatch error from showFormErrors once the user starts editing.
     */
    private void setConfirmPassField(RegisterField data) {
        if (data.isVisible()) {
            binding.confirmPasswordEt.enableCredentialAutofill(false);
            binding.confirmPasswordWrapper.setVisibility(View.VISIBLE);
            binding.confirmPasswordEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // This runs in beforeTextChanged, so on every edit the default background and
                    // an error-free state are restored before the new text lands.
                    binding.confirmPasswordEt.setBackgroundResource(R.drawable.europa_et);
                    binding.confirmPasswordInput.setError(null);
                    binding.confirmPasswordInput.setErrorEnabled(false);

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            binding.confirmPasswordWrapper.setVisibility(View.GONE);
        }

    }

    private void setPinField(RegisterField data) {
        if (data.isVisible()) {
            binding.pinWrapper.setVisibility(View.VISIBLE);
            if (data.isMandatory()) {
                binding.pinLabel.setText(getString(R.string.pin) + "*");

            } else {
                binding.pinLabel.setText(getString(R.string.pin));

            }
            binding.pinEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Same reset as for the confirm-password field: any edit removes the
                    // invalid-pin error drawn by showFormErrors and restores the default
                    // background.
                    binding.pinEt.setBackgroundResource(R.drawable.europa_et);
                    binding.pinInput.setError(null);
                    binding.pinInput.setErrorEnabled(false);

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            binding.pinWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * When visible, this turns off credential autofill and installs the lowercase filter on both
     * email fields.
     */
    private void setEmailField(RegisterField data) {
        if (data.isVisible()) {
            binding.emailEt.enableCredentialAutofill(false);
            binding.emailWrapper.setVisibility(View.VISIBLE);
            // Only the email setter calls this, so the confirm-email field is lowercased only when
            // the email field is visible.
            setEmailFieldsFilter();

        } else {
            binding.emailWrapper.setVisibility(View.GONE);
        }
    }

    private void setConfirmEmailField(RegisterField data) {
        if (data.isVisible()) {
            binding.confirmEmailEt.enableCredentialAutofill(false);
            binding.confirmEmailWrapper.setVisibility(View.VISIBLE);

        } else {
            binding.confirmEmailWrapper.setVisibility(View.GONE);
        }
    }

    private void setPhoneField(RegisterField data) {
        if (data.isVisible()) {
            binding.phoneWrapper.setVisibility(View.VISIBLE);

            if (data.isMandatory()) {
                // Phone uses two separate label strings for its mandatory and optional forms
                // rather than appending an asterisk.
                binding.phoneLabel.setText(getString(R.string.register_phone_mandatory));
            } else {
                binding.phoneLabel.setText(getString(R.string.register_phone));
            }

        } else {
            binding.phoneWrapper.setVisibility(View.GONE);
        }
    }

    private void setGenderField(RegisterField data) {
        if (data.isVisible()) {
            if (data.isMandatory()) {
                binding.genderLabel.setText(getString(R.string.register_gender_mandatory));
            } else {
                binding.genderLabel.setText(getString(R.string.register_gender));
            }

            // The genderOther view is hidden whenever the gender group is shown, and the listener
            // that clears gender errors is installed with it.
            binding.genderWrapper.setVisibility(View.VISIBLE);
            binding.genderOther.setVisibility(View.GONE);
            setGenderRadio();
        } else {
            binding.genderWrapper.setVisibility(View.GONE);
        }
    }

    private void setYearField(RegisterField data) {
        if (data.isVisible()) {
            binding.yearDropdown.setVisibility(View.VISIBLE);
            if (data.isMandatory()) {
                // Dropdown fields take their label through setLabelName, with separate strings for
                // the mandatory and optional forms; sports and age range repeat this.
                binding.yearDropdown.setLabelName(getString(R.string.register_year_mandatory));
            } else {
                binding.yearDropdown.setLabelName(getString(R.string.register_year));
            }

        } else {
            binding.yearDropdown.setVisibility(View.GONE);
        }

    }

    private void setSportsField(RegisterField data) {
        if (data.isVisible()) {
            binding.sportsDropdown.setVisibility(View.VISIBLE);
            if (data.isMandatory()) {
                binding.sportsDropdown.setLabelName(getString(R.string.register_sport_mandatory));
            } else {
                binding.sportsDropdown.setLabelName(getString(R.string.register_sport));
            }

        } else {
            binding.sportsDropdown.setVisibility(View.GONE);
        }
    }

    private void setAgeRangeField(RegisterField data) {
        if (data.isVisible()) {
            binding.agerangeDropdown.setVisibility(View.VISIBLE);
            if (data.isMandatory()) {
                binding.agerangeDropdown.setLabelName(getString(R.string.register_age_range_mandatory));
            } else {
                binding.agerangeDropdown.setLabelName(getString(R.string.register_age_range));
            }

        } else {
            binding.agerangeDropdown.setVisibility(View.GONE);
        }
    }

    private void setFavoriteActorField(RegisterField data) {

        if (data.isVisible()) {
            binding.favoriteActorWrapper.setVisibility(View.VISIBLE);
        } else {
            binding.favoriteActorWrapper.setVisibility(View.GONE);
        }
    }

    private void setCountryField(RegisterField data) {
        if (data.isVisible()) {
            binding.countryDropdown.setVisibility(View.VISIBLE);
            // The mandatory case uses the plain register_country string, and the optional case
            // uses a separate not-mandatory string.
            if (data.isMandatory()) {
                binding.countryDropdown.setLabelName(getString(R.string.register_country));
            } else {
                binding.countryDropdown.setLabelName(getString(R.string.register_country_not_mandatory));
            }

        } else {
            binding.countryDropdown.setVisibility(View.GONE);
        }
    }

    private void setBirthdayField(RegisterField data) {

        if (data.isVisible()) {
            binding.birthdayWrapper.setVisibility(View.VISIBLE);
            if (data.isMandatory())
                binding.birthdayLabel.setText(getString(R.string.register_date_of_birth_mandatory));
            else
                binding.birthdayLabel.setText(getString(R.string.register_date_of_birth));

            // The birthday text is not typed into. A tap opens the date-of-birth dialog from
            // Helper, and the value is taken when that dialog is dismissed.
            binding.birthdayEt.setOnClickListener(v -> {
                AlertDialog dialog = Helper.showDateOfBirthDialog(requireContext());
                // A dismiss listener fires however the dialog closes, so the picker's current date
                // is read and stored even without an explicit confirm.
                dialog.setOnDismissListener(dialog_ -> {
                    if ((binding.birthdayEt != null)) {
                        // The layout error and the field's error icon from showFormErrors are both
                        // cleared before the new date is shown.
                        binding.birthdayInput.setError(null);
                        binding.birthdayInput.setErrorEnabled(false);
                        binding.birthdayEt.setError(null);

                        DatePicker datePicker = dialog.findViewById(R.id.register_birth_date_picker);
                        Calendar minAdultAge = Calendar.getInstance();
                        minAdultAge.add(Calendar.YEAR, 0);
                        minAdultAge.add(Calendar.DATE, -1);
                        // birthDate is overwritten here and read later by the register tap. The
                        // text shown is the reseller-formatted form of the same value.
                        birthDate = Helper.getDateFromDatePicker(datePicker);

                        binding.birthdayEt.setText(ResellerProvider.formatBirthdayDateForReseller(birthDate));
                    }
                });
            });
        } else {
            binding.birthdayWrapper.setVisibility(View.GONE);
        }

    }

    private void setNameField(RegisterField data) {
        if (data.isVisible()) {
            binding.firstNameWrapper.setVisibility(View.VISIBLE);
        } else {
            binding.firstNameWrapper.setVisibility(View.GONE);
        }
    }

    private void setCodeField(RegisterField data) {
        if (data.isVisible()) {
            binding.codeWrapper.setVisibility(View.VISIBLE);
            // The label is the app_name_code format string with the app name filled in.
            binding.codeLabel.setText(String.format(getString(R.string.app_name_code), getString(R.string.app_name)));
        } else
            binding.codeWrapper.setVisibility(View.GONE);
    }

    private void setNewsletterField(NewsletterField data) {
        if (data.isVisible()) {
            binding.newsletterWrapper.setVisibility(View.VISIBLE);
            // The label text is resolved through ResellerProvider from the field's text type.
            String newsletterDescription = ResellerProvider.getNewsletterDescriptionForType(requireContext(), data.getText());
            binding.newsletterLabel.setText(newsletterDescription);
            // A field checked by default ticks the box; otherwise the box keeps its current state
            // and is not unchecked here.
            if (data.isCheckedByDefault())
                binding.newsletterCheckbox.setChecked(true);

        } else {
            binding.newsletterWrapper.setVisibility(View.GONE);
        }
    }

    private void setAdultField(RegisterField data) {
        if (data.isVisible()) {
            binding.adultWrapper.setVisibility(View.VISIBLE);

            // Checking the box removes the required-field error set by showFormErrors, while
            // unchecking does not bring it back.
            binding.adultCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    binding.adultCheckbox.setError(null);
                }
            });
        } else {
            binding.adultWrapper.setVisibility(View.GONE);
        }

    }

    private void setEmailFieldsFilter() {
        // One filter array is shared by both email fields. setFilters replaces any filters
        // declared in the layout, such as a length limit, instead of adding to them.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new LowercaseInputFilter();
        binding.emailEt.setFilters(filters);
        binding.confirmEmailEt.setFilters(filters);
    }

    private void setRegisterBtn() {
        // This styles the button, sets its label from RegisterUtil and wires the tap that takes a
        // snapshot of the whole form.
        ViewBackgroundHelper.setDefaultButtonView(binding.registerBtn, requireContext());
        binding.registerBtn.setText(RegisterUtil.getRegisterLabelString(requireContext()));

        binding.registerBtn.setOnClickListener(v -> {
            //Register onClick
            RegisterFormInput registerFormInput = new RegisterFormInput();

            // Every field is read regardless of visibility. Hidden fields therefore contribute
            // their empty text, unchecked boxes or unset selections, and register receives them
            // all.
            registerFormInput.setTerms(binding.termsCheckbox.isChecked());
            registerFormInput.setFirstname(binding.firstNameEt.getText().toString());
            registerFormInput.setLastname(binding.surnameEt.getText().toString());
            registerFormInput.setPassword(binding.passwordEt.getText().toString());
            registerFormInput.setConfirmPassword(binding.confirmPasswordEt.getText().toString());
            registerFormInput.setPhone(binding.phoneEt.getText().toString());
            registerFormInput.setEmail(binding.emailEt.getText().toString());
            registerFormInput.setConfirmEmail(binding.confirmEmailEt.getText().toString());
            registerFormInput.setCountry(binding.countryDropdown.getSelection());
            // This is -1 when no gender is chosen, otherwise the checked button's position within
            // the group.
            registerFormInput.setGender(getSelectedGender());
            // Still 0 unless the birthday dialog has been dismissed at least once.
            registerFormInput.setDateOfBirth(birthDate);
            registerFormInput.setCode(binding.codeEt.getText().toString());
            registerFormInput.setSport(binding.sportsDropdown.getSelection());
            registerFormInput.setYearOfBirth(binding.yearDropdown.getSelection());
            registerFormInput.setFavoriteActor(binding.favoriteActorEt.getText().toString());
            registerFormInput.setAgeRange(binding.agerangeDropdown.getSelection());
            registerFormInput.setNewsletter(binding.newsletterCheckbox.isChecked());
            registerFormInput.setAdult(binding.adultCheckbox.isChecked());
            registerFormInput.setPin(binding.pinEt.getText().toString());
            viewModel.register(registerFormInput);
        });
    }

    private void setGenderRadio() {
        // Any change of selection clears the error icon on the group's second child and hides the
        // gender error text that showFormErrors shows.
        binding.genderGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton otherRadioButton = (RadioButton) binding.genderGroup.getChildAt(1);
            otherRadioButton.setError(null);
            binding.genderError.setVisibility(View.GONE);
        });
    }

    private void setTermsTv() {
        // With a stored reseller, this builds the accept-terms sentence with two clickable spans
        // that open the reseller's terms and privacy URLs in WebViewActivity. Without a reseller,
        // the whole terms row is hidden.
        BasicResellerDTO resellerDTO = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
        if (resellerDTO != null) {
            String termsAndPrivacyStr = getString(R.string.accept_terms_and_conditions, getString(R.string.app_name));

            Spannable termsAndPrivacySpannable = new SpannableString(termsAndPrivacyStr);

            String terms = getString(R.string.terms_of_use).toLowerCase();
            String privacy = getString(R.string.privacy_policy).toLowerCase();

            // LinkMovementMethod routes taps on the text view to the ClickableSpans; without it
            // the spans would only be drawn, not clickable.
            binding.termsLabel.setMovementMethod(LinkMovementMethod.getInstance());

            final BasicResellerDTO basicResellerDTO = resellerDTO;
            ClickableSpan clickTerms = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // A null or empty URL makes the tap do nothing. A failure to build or start
                    // the intent is logged instead of propagating.
                    if (basicResellerDTO != null && !TextUtils.isEmpty(basicResellerDTO.getTermsOfUseURL())) {
                        try {
                            Intent intent = WebViewActivity.createIntent(getActivity(), basicResellerDTO.getTermsOfUseURL(), true);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, "setTermsTv terms: ", e);
                        }
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(requireContext().getResources().getColor(R.color.link_color));
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan clickPrivacy = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (basicResellerDTO != null && !TextUtils.isEmpty(basicResellerDTO.getPrivacyURL())) {
                        try {
                            Intent intent = WebViewActivity.createIntent(getActivity(), basicResellerDTO.getPrivacyURL(), true);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, "setTermsTv privacy: ", e);
                        }
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(requireContext().getResources().getColor(R.color.link_color));
                    ds.setUnderlineText(false);
                }
            };
            // Both the sentence and the phrases are lowercased only to locate each phrase, and the
            // resulting offsets are applied to the original-case spannable. For example, a phrase
            // found at index 10 with length 12 gets a span from 10 to 22. The sentence must
            // contain both phrases for the offsets to be meaningful.
            termsAndPrivacySpannable.setSpan(clickTerms, termsAndPrivacyStr.toLowerCase().indexOf(terms), (termsAndPrivacyStr.toLowerCase().indexOf(terms) + terms.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsAndPrivacySpannable.setSpan(clickPrivacy, termsAndPrivacyStr.toLowerCase().indexOf(privacy), (termsAndPrivacyStr.toLowerCase().indexOf(privacy) + privacy.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.termsLabel.setText(termsAndPrivacySpannable);
            // Checking the terms box clears a prior required-field error on it.
            binding.termsCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    binding.termsCheckbox.setError(null);
                }
            });
        } else
            binding.termsWrapper.setVisibility(View.GONE);
    }

    private void setYearsAdapter() {
        // Option lists come from RegisterUtil. The dropdowns only receive their items here; labels
        // and visibility arrive later from the field observers.
        ArrayList<String> years = RegisterUtil.getYearList();
        binding.yearDropdown.setAdapter(years);
    }

    private void setAgeRangeAdapter() {

        ArrayList<String> ageRange = RegisterUtil.getAgeRangeList();
        binding.agerangeDropdown.setAdapter(ageRange);
    }

    private void setSportsAdapter() {
        ArrayList<String> sports = RegisterUtil.getSportsList();
        binding.sportsDropdown.setAdapter(sports);
    }

    private void setCountryAdapter() {

        // Builds the country list from every ISO code's display name in the default locale and
        // sorts it alphabetically. Positions in this sorted list are what getCountryZipCode later
        // maps back to an ISO code.
        String[] isoCountries = Locale.getISOCountries();
        List<String> countries = new LinkedList<>();
        for (String country : isoCountries) {
            Locale locale = new Locale("", country);
            countries.add(locale.getDisplayCountry());
        }

        Collections.sort(countries);

        binding.countryDropdown.setAdapter(countries);

        // The visibility read here is the inflated layout's own, because setCountryField only runs
        // once the observers added in onActivityCreated deliver.
        if (binding.countryDropdown.getVisibility() == View.VISIBLE) {

            // Replaces the previously inserted dialing prefix with the one of the selected country
            binding.countryDropdown.setListener(new DropDownFieldInteractor<String>() {
                @Override
                public String onItemSelected(String itemSelected, int position) {

                    if (mLastNumber != null) {
                        try {
                            // The old prefix is swapped for the new one inside whatever the user
                            // typed. For example, "+12555" with old "+12" and new "+34" becomes
                            // "+34555". String.replace changes every occurrence of the old prefix,
                            // not only the leading one.
                            String phone = binding.phoneEt.getText().toString().replace(mLastNumber, getCountryZipCode(countries, position));
                            binding.phoneEt.setText(phone);
                        } catch (Exception e) {
                            // On any exception the field is reset to the new prefix alone.
                            binding.phoneEt.setText(getCountryZipCode(countries, position));
                        }
                    } else {
                        // On the first pick the field is overwritten with the prefix, and any text
                        // typed earlier is discarded.
                        binding.phoneEt.setText(getCountryZipCode(countries, position));
                    }
                    // Remembered so the next pick can find and replace this exact prefix.
                    mLastNumber = getCountryZipCode(countries, position);
                    return null;
                }
            });

        } else {
            // When the country field is hidden, the phone field starts with a bare "+" for the
            // user to complete.
            binding.phoneEt.setText("+");
        }
    }

    // Returns the dialing prefix ("+" followed by the code) of the country at the given position
    private String getCountryZipCode(List<String> countries, int position) {
        // The picked display name is mapped back to its ISO code by rescanning all ISO countries.
        // The loop has no break, so if two codes share a display name the later one wins, and no
        // match leaves CountryID null.
        String CountryID = null;
        String CountryZipCode = "";

        String[] countriesIso = Locale.getISOCountries();
        for (String country : countriesIso) {
            Locale locale = new Locale("", country);
            String displayCountry = locale.getDisplayCountry();

            if (displayCountry.equals(countries.get(position)))
                CountryID = country;
        }

        // Each CountryCodes entry is read as a comma-separated pair: the dialing code first, then
        // the ISO code, which is trimmed before comparing. The first pair whose ISO code matches
        // supplies the code.
        String[] rl = getResources().getStringArray(R.array.CountryCodes);
        for (String s : rl) {
            String[] g = s.split(",");
            if (g[1].trim().equals(CountryID)) {
                CountryZipCode = g[0];
                break;
            }
        }

        // When no entry matches, the code stays empty and the result is just "+".
        return ("+" + CountryZipCode);
    }


    private int getSelectedGender() {
        // Returns -1 when nothing is checked. Otherwise it returns the checked button's index
        // among the group's children, such as 1 for the second button, and this index rather than
        // the view id is what the form input carries.
        int radioButtonID = binding.genderGroup.getCheckedRadioButtonId();
        if (radioButtonID == -1) {
            return radioButtonID;
        }
        return binding.genderGroup.indexOfChild(binding.genderGroup.findViewById(radioButtonID));
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The repository combines the local reseller and register color sources with the auth API
        // and is passed to the view model through its Factory.
        RegisterRepository repository = new RegisterRepository(AppDatabaseProvider.provideBasicResellerDataSource(),
                AppDatabaseProvider.provideRegisterColorSource(), AppController.getInstance().getAuthApiInterface());

        // The view model is scoped to the activity, so other fragments of that activity share it
        // and it survives configuration changes. The repository built above is used only when the
        // factory has to create a new instance.
        viewModel = new ViewModelProvider(requireActivity(), new RegisterViewModel.Factory(repository)).get(RegisterViewModel.class);
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and each setter runs only while the binding holds views.
        viewModel.nameField2.observe(getViewLifecycleOwner(), this::setNameField);
        viewModel.surname.observe(getViewLifecycleOwner(), this::setSurnameField);
        viewModel.confirmPassField.observe(getViewLifecycleOwner(), this::setConfirmPassField);
        viewModel.phoneField.observe(getViewLifecycleOwner(), this::setPhoneField);
        viewModel.passField.observe(getViewLifecycleOwner(), this::setPasswordField);
        viewModel.emailField.observe(getViewLifecycleOwner(), this::setEmailField);
        viewModel.confirmEmailField.observe(getViewLifecycleOwner(), this::setConfirmEmailField);
        viewModel.pinField.observe(getViewLifecycleOwner(), this::setPinField);
        viewModel.birthday.observe(getViewLifecycleOwner(), this::setBirthdayField);
        viewModel.genderField.observe(getViewLifecycleOwner(), this::setGenderField);
        viewModel.countryField.observe(getViewLifecycleOwner(), this::setCountryField);
        viewModel.sportsField.observe(getViewLifecycleOwner(), this::setSportsField);
        viewModel.yearField.observe(getViewLifecycleOwner(), this::setYearField);
        viewModel.ageRangeField.observe(getViewLifecycleOwner(), this::setAgeRangeField);
        viewModel.actorField.observe(getViewLifecycleOwner(), this::setFavoriteActorField);
        // The value is cast to NewsletterField, so this observer expects the view model to publish
        // that subtype here.
        viewModel.newsletterField.observe(getViewLifecycleOwner(), newsletterField -> setNewsletterField((NewsletterField) newsletterField));
        viewModel.adultField.observe(getViewLifecycleOwner(), this::setAdultField);
        viewModel.codeField.observe(getViewLifecycleOwner(), this::setCodeField);
        viewModel.formError.observe(getViewLifecycleOwner(), formResult -> {
            // A null result is skipped. Otherwise the errors are drawn and the register button is
            // set enabled so the form can be sent again after edits.
            if (formResult != null) {
                showFormErrors(formResult);
                binding.registerBtn.setEnabled(true);
            }
        });

        setRegistrationForm();
    }

    /**
     * Only adds errors for the checks the result marks invalid and never clears any. Errors go
     * away through the listeners the field setters install, or through the text view's own reset
     * when its text changes.
     */
    private void showFormErrors(RegisterFormResult formResult) {
        Drawable errorDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_error_24);
        // setError with a drawable needs bounds already set. The intrinsic width is used for both
        // sides, which gives a square icon.
        errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicWidth());
        if (!formResult.isNameValid()) {
            binding.firstNameEt.setError(getString(R.string.required_field), errorDrawable);
        }
        if (!formResult.isSurnameValid()) {
            binding.surnameEt.setError(getString(R.string.required_field), errorDrawable);
        }
        if (!formResult.isPasswordValid()) {
            binding.passwordInput.setErrorEnabled(true);
            binding.passwordInput.setError(getString(R.string.new_password_validation));
        }
        if (!formResult.isConfirmValid()) {
            binding.confirmPasswordInput.setErrorEnabled(true);
            binding.confirmPasswordInput.setError(getString(R.string.invalid_value_for_confirm_password));
        }

        if (!formResult.isEmailValid()) {
            binding.emailEt.setError(getString(R.string.invalid_value_for_email), errorDrawable);
        }
        if (!formResult.isConfirmEmailValid()) {
            binding.confirmEmailEt.setError(getString(R.string.invalid_value_email_confirmation), errorDrawable);
        }
        if (!formResult.isGenderValid()) {
            // The gender icon goes on the group's last radio button with an empty message, while
            // genderError carries the visible text.
            RadioButton otherRadioButton = (RadioButton) binding.genderGroup.getChildAt(binding.genderGroup.getChildCount() - 1);
            otherRadioButton.setError("", errorDrawable);
            binding.genderError.setVisibility(View.VISIBLE);
        }
        if (!formResult.isPhoneValid()) {
            binding.phoneEt.setError(getString(R.string.required_field), errorDrawable);
        }
        // VALID is excluded first, so the switch handles only failures. Any state without its own
        // case falls back to the generic invalid-birthdate message.
        if (!formResult.getBirthdayValidity().equals(BirthdayValidityState.VALID)) {
            switch (formResult.getBirthdayValidity()) {
                case INVALID_REQUIRED:
                    binding.birthdayEt.setError("", errorDrawable);
                    binding.birthdayInput.setErrorEnabled(true);
                    binding.birthdayInput.setError(getString(R.string.required_field));
                    break;
                case INVALID_BELOW_13:
                    binding.birthdayEt.setError("", errorDrawable);
                    binding.birthdayInput.setErrorEnabled(true);
                    binding.birthdayInput.setError(getString(R.string.register_underage_parent_needed));
                    break;
                case INVALID_BELOW_18:
                    binding.birthdayEt.setError("", errorDrawable);
                    binding.birthdayInput.setErrorEnabled(true);
                    binding.birthdayInput.setError(getString(R.string.register_over_18));
                    break;
                default:
                    binding.birthdayEt.setError("", errorDrawable);
                    binding.birthdayInput.setErrorEnabled(true);
                    binding.birthdayInput.setError(getString(R.string.invalid_value_for_birthdate));
                    break;
            }
        }

        if (!formResult.isTermsValid()) {
            binding.termsCheckbox.setError(getString(R.string.required_field), errorDrawable);
        }
        if (!formResult.isYearValid()) {
            // Dropdown fields draw their own error state through showError instead of setError.
            binding.yearDropdown.showError();
        }
        if (!formResult.isSportsValid()) {
            binding.sportsDropdown.showError();
        }
        if (!formResult.isAgeRangeValid()) {
            binding.agerangeDropdown.showError();
        }
        if (!formResult.isActorValid()) {
            binding.favoriteActorEt.setError(getString(R.string.required_field), errorDrawable);
        }
        if (!formResult.isPinValid()) {
            // The pin error uses the input layout, and the watcher from setPinField removes it on
            // the next edit.
            binding.pinInput.setErrorEnabled(true);
            binding.pinInput.setError(getString(R.string.invalid_pin_value));
        }
        if (!formResult.isAdultValid()) {
            // The adult checkbox listener removes this error as soon as the box is checked.
            binding.adultCheckbox.setError(getString(R.string.required_field), errorDrawable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance itself lives on, for example on the back stack.
        binding = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    private void setRegistrationForm() {
    }

}
