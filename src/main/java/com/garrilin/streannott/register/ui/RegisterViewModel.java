/*
 * Holds the registration form state for an activity. The constructor reads the screen type, field
 * configuration, colors and logo from RegisterRepository and publishes each configured field on
 * its own LiveData. register validates a RegisterFormInput field by field against that same
 * configuration. It posts the per-field result to formError, or posts null and starts the network
 * registration when everything passes. registerUser reports progress through isLoading, the
 * outcome through registerResult and, for accounts that need confirmation, showConfirm. Its
 * subscription lives in a CompositeDisposable that is cleared together with the view model.
 */
package com.garrilin.streannott.register.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.model.post.RegisterUser;
import com.garrilin.streannott.model.reseller.RegisterColors;
import com.garrilin.streannott.register.RegisterValidator;
import com.garrilin.streannott.register.model.BirthdayField;
import com.garrilin.streannott.register.model.FieldState;
import com.garrilin.streannott.register.model.RegisterField;
import com.garrilin.streannott.register.model.RegisterFormInput;
import com.garrilin.streannott.register.model.RegisterFormResult;
import com.garrilin.streannott.register.model.RegistrationResult;
import com.garrilin.streannott.register.repo.RegisterRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class RegisterViewModel extends ViewModel {

    private RegisterRepository repository;
    /**
     * Holds the registration subscription so onCleared can dispose it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * Configured fields in the order the repository returns them; register iterates this same
     * list, so only configured types are validated.
     */
    private List<RegisterField> registerFields = new ArrayList<>();

    /**
     * Each value has a private mutable holder and a public read-only LiveData view, so only this
     * class can change what observers see.
     */
    private final MutableLiveData<String> _screenType = new MutableLiveData<>();
    public LiveData<String> screenType = _screenType;

    private final MutableLiveData<String> _logo = new MutableLiveData<>();
    public LiveData<String> logo = _logo;

    private final MutableLiveData<RegisterField> _nameField2 = new MutableLiveData<>();
    public LiveData<RegisterField> nameField2 = _nameField2;

    private final MutableLiveData<RegisterField> _surname = new MutableLiveData<>();
    public LiveData<RegisterField> surname = _surname;

    private final MutableLiveData<RegisterField> _privacyPolicy = new MutableLiveData<>();
    public LiveData<RegisterField> privacyPolicy = _privacyPolicy;

    private final MutableLiveData<RegisterField> _termsField = new MutableLiveData<>();
    public LiveData<RegisterField> termsField = _termsField;

    /**
     * Private and read through getters instead of being observed; they are filled only when a
     * TERMS field is configured and stay null otherwise.
     */
    private final MutableLiveData<String> _privacyPolicyUrl = new MutableLiveData<>();
    private final MutableLiveData<String> _termsUrl = new MutableLiveData<>();

    private final MutableLiveData<RegisterField> _emailField = new MutableLiveData<>();
    public LiveData<RegisterField> emailField =  _emailField;

    private final MutableLiveData<RegisterField> _passField = new MutableLiveData<>();
    public LiveData<RegisterField> passField =  _passField;

    private final MutableLiveData<RegisterField> _confirmPassField = new MutableLiveData<>();
    public LiveData<RegisterField> confirmPassField =  _confirmPassField;

    private final MutableLiveData<RegisterField> _confirmEmailField = new MutableLiveData<>();
    public LiveData<RegisterField> confirmEmailField =  _confirmEmailField;

    private final MutableLiveData<RegisterField> _genderField = new MutableLiveData<>();
    public LiveData<RegisterField> genderField =  _genderField;

    private final MutableLiveData<RegisterField> _countryField = new MutableLiveData<>();
    public LiveData<RegisterField> countryField =  _countryField;

    private final MutableLiveData<RegisterField> _phoneField = new MutableLiveData<>();
    public LiveData<RegisterField> phoneField =  _phoneField;

    private final MutableLiveData<RegisterField> _yearField = new MutableLiveData<>();
    public LiveData<RegisterField> yearField =  _yearField;

    private final MutableLiveData<RegisterField> _ageRangeField = new MutableLiveData<>();
    public LiveData<RegisterField> ageRangeField =  _ageRangeField;

    private final MutableLiveData<RegisterField> _codeField = new MutableLiveData<>();
    public LiveData<RegisterField> codeField =  _codeField;

    private final MutableLiveData<RegisterField> _pinField = new MutableLiveData<>();
    public LiveData<RegisterField> pinField =  _pinField;

    private final MutableLiveData<RegisterField> _sportsField = new MutableLiveData<>();
    public LiveData<RegisterField> sportsField =  _sportsField;

    private final MutableLiveData<RegisterField> _actorField = new MutableLiveData<>();
    public LiveData<RegisterField> actorField =  _actorField;

    private final MutableLiveData<RegisterField> _newsletterField = new MutableLiveData<>();
    public LiveData<RegisterField> newsletterField =  _newsletterField;

    private final MutableLiveData<RegisterField> _birthday = new MutableLiveData<>();
    public LiveData<RegisterField> birthday =  _birthday;

    private final MutableLiveData<RegisterField> _adultField = new MutableLiveData<>();
    public LiveData<RegisterField> adultField =  _adultField;

    private final MutableLiveData<RegisterColors> _colors = new MutableLiveData<>();
    public LiveData<RegisterColors> colors = _colors;

    /**
     * Holds null after a passing validation and the full per-field result after a failing one.
     */
    private final MutableLiveData<RegisterFormResult> _formError = new MutableLiveData<>();
    public LiveData<RegisterFormResult> formError = _formError;

    private final MutableLiveData<Boolean> _isLoading = new MutableLiveData<>();
    public LiveData<Boolean> isLoading = _isLoading;


    private final MutableLiveData<RegistrationResult> _registerResult = new MutableLiveData<>();
    public LiveData<RegistrationResult> registerResult = _registerResult;

    private final MutableLiveData<RegistrationResult> _showConfirmEmail = new MutableLiveData<>();
    /**
     * Receives the same result as registerResult, but only when registration succeeded and still
     * needs confirmation, or after updateConfirmation.
     */
    public LiveData<RegistrationResult> showConfirm = _showConfirmEmail;

    /**
     * Uses setValue, so the view model has to be created on the main thread. When the list holds
     * two fields of the same type, the later one replaces the earlier in its LiveData.
     */
    public RegisterViewModel(RegisterRepository repository) {
        this.repository = repository;

        _screenType.setValue(this.repository.getScreenType());
        registerFields = repository.getFormFieldConfiguration();
        for (RegisterField field : registerFields) {
            switch (field.getType()) {
                case NAME:
                    _nameField2.setValue(field);
                    break;
                case SURNAME:
                    _surname.setValue(field);
                    break;
                case EMAIL:
                    _emailField.setValue(field);
                    break;
                case CONFIRM_EMAIL:
                    _confirmEmailField.setValue(field);
                    break;
                case PASSWORD:
                    _passField.setValue(field);
                    break;
                case CONFIRM_PASSWORD:
                    _confirmPassField.setValue(field);
                    break;
                case GENDER:
                    _genderField.setValue(field);
                    break;
                case AGERANGE:
                    _ageRangeField.setValue(field);
                    break;
                case BIRTHDAY:
                    _birthday.setValue(field);
                    break;
                case COUNTRY:
                    _countryField.setValue(field);
                    break;
                case PHONE:
                    _phoneField.setValue(field);
                    break;
                case PIN:
                    _pinField.setValue(field);
                    break;
                case TERMS:
                    // The URLs are loaded only here, so getPrivacyPolicyUrl and getTermsUrl return
                    // null when the configuration has no TERMS field.
                    _termsUrl.setValue(repository.getTerms());
                    _privacyPolicyUrl.setValue(repository.getPrivacyPolicy());
                    _termsField.setValue(field);
                    break;
                case NEWSLETTER:
                    _newsletterField.setValue(field);
                    break;
                case ADULT:
                    _adultField.setValue(field);
                    break;
                case ACTOR:
                    _actorField.setValue(field);
                    break;
                case YEAR:
                    _yearField.setValue(field);
                    break;
                case SPORTS:
                    _sportsField.setValue(field);
                    break;
                case CODE:
                    _codeField.setValue(field);
                    break;
            }
        }
        // Colors and logo are set after the loop, so observers of the field LiveData can receive
        // their values before these two.
        _colors.setValue(repository.getColorConfig());
        _logo.setValue(repository.getLogo());
    }


    /**
     * Only configured fields are checked. Flags for types absent from the list keep whatever
     * RegisterFormResult starts with, and determineTotalValidity then combines all flags into one
     * decision.
     */
    public void register(RegisterFormInput formInput) {
        RegisterFormResult formResult = new RegisterFormResult();
        // go through the list of configured fields and validate them
        for (RegisterField field : registerFields) {
            FieldState fieldState = field.getState();
            switch (field.getType()) {
                case NAME:
                    // Name and surname validators receive only the field state, while the other
                    // validators receive the whole field configuration.
                    formResult.setNameValid(RegisterValidator.validateName(fieldState, formInput.getFirstname()));
                    break;
                case SURNAME:
                    formResult.setSurnameValid(RegisterValidator.validateName(fieldState, formInput.getLastname()));
                    break;
                case EMAIL:
                    formResult.setEmailValid(RegisterValidator.validateEmail(field, formInput.getEmail()));
                    break;
                case CONFIRM_EMAIL:
                    // The confirm checks get both entries so the validator can compare them
                    // against each other.
                    formResult.setConfirmEmailValid(RegisterValidator.validateConfirmEmail(field,
                            formInput.getEmail(), formInput.getConfirmEmail()));
                    break;
                case PASSWORD:
                    formResult.setPasswordValid(RegisterValidator.validatePassword(field, formInput.getPassword()));
                    break;
                case CONFIRM_PASSWORD:
                    formResult.setConfirmValid(RegisterValidator.validateConfirmPassword(field,
                            formInput.getPassword(), formInput.getConfirmPassword()));
                    break;
                case GENDER:
                    formResult.setGenderValid(RegisterValidator.validateGender(field, formInput.getGender()));
                    break;
                case AGERANGE:
                    formResult.setAgeRangeValid(RegisterValidator.validateAgeRange(field, formInput.getAgeRange()));
                    break;
                case BIRTHDAY:
                    // The cast assumes BIRTHDAY fields are built as BirthdayField; a field of any
                    // other class here throws ClassCastException.
                    formResult.setBirthdayValidity(RegisterValidator.validateBirthday(
                            (BirthdayField) field, formInput.getDateOfBirth()));
                    break;
                case COUNTRY:
                    formResult.setCountryValid(RegisterValidator.validateCountry(field, formInput.getCountry()));
                    break;
                case PHONE:
                    formResult.setPhoneValid(RegisterValidator.validatePhone(field, formInput.getPhone()));
                    break;
                case PIN:
                    formResult.setPinValid(RegisterValidator.validatePin(field, formInput.getPin()));
                    break;
                case TERMS:
                    formResult.setTermsValid(RegisterValidator.validateTerms(field, formInput.isTerms()));
                    break;
                case NEWSLETTER:
                    // Newsletter and code fields are marked valid without looking at the input.
                    formResult.setNewsletterValid(true);
                    break;
                case ADULT:
                    formResult.setAdultValid(
                            RegisterValidator.validateAdult(field, formInput.isAdult()));
                    break;
                case ACTOR:
                    formResult.setActorValid(
                            RegisterValidator.validateFavoriteActor(field, formInput.getFavoriteActor()));
                    break;
                case YEAR:
                    formResult.setYearValid(RegisterValidator.validateYear(field, formInput.getYearOfBirth()));
                    break;
                case SPORTS:
                    formResult.setSportsValid(RegisterValidator.validateSport(field, formInput.getSport()));
                    break;
                case CODE:
                    formResult.setCodeValid(true);
                    break;
            }
        }
        boolean canRegister = formResult.determineTotalValidity();
        if (canRegister) {
            // postValue queues the value for the main thread, so the fragment clears its errors
            // asynchronously. If several posts arrive before that runs, observers get only the
            // last one.
            _formError.postValue(null);
            registerUser(formInput.toRegisterUserDTO());
        } else {
            _formError.postValue(formResult);
        }
    }

    /**
     * Returns the current value directly rather than exposing LiveData; the result is null when
     * TERMS is not configured.
     */
    public String getPrivacyPolicyUrl() {
        return _privacyPolicyUrl.getValue();
    }

    public String getTermsUrl() {
        return _termsUrl.getValue();
    }

    /**
     * The callbacks use setValue, which is only allowed on the main thread, so they depend on the
     * repository stream emitting there. A successful result that needs confirmation goes to both
     * registerResult and showConfirm. Any error publishes null to registerResult, so null there
     * marks a failed attempt.
     */
    public void registerUser(RegisterUser user) {
        _isLoading.setValue(true);
        compositeDisposable.add(
        repository.registerUser(user)
                .subscribe(result -> {
                    _isLoading.setValue(false);
                    if (result.isSuccess() && result.isRequiresConfirmation()) {
                        _registerResult.setValue(result);
                        _showConfirmEmail.setValue(result);
                    } else {
                        _registerResult.setValue(result);
                    }
                }, throwable -> {
                    _isLoading.setValue(false);
                    _registerResult.setValue(null);
                }));
    }

    /**
     * Turns off the confirmation flag on the stored result and republishes the same object to both
     * LiveData. Observers then see a result that no longer needs confirmation. Nothing happens
     * before a result exists.
     */
    public void updateConfirmation(Boolean b) {
        if (_registerResult.getValue() != null) {
            RegistrationResult result = _registerResult.getValue();
            result.setRequiresConfirmation(false);
            _showConfirmEmail.setValue(result);
            _registerResult.setValue(result);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes the current subscriptions, so a pending registration callback will not
        // touch this view model after it is gone.
        compositeDisposable.clear();
    }

    /**
     * Lets the view model receive the repository, since ViewModelProvider's default factory calls
     * only no-argument constructors. create ignores modelClass and always builds a
     * RegisterViewModel, so this factory serves only that class.
     */
    static class Factory implements ViewModelProvider.Factory {
        private RegisterRepository repository;

        public Factory(RegisterRepository repository) {
            this.repository = repository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new RegisterViewModel(repository);
        }
    }
}
