/*
 * Collects per-field validation outcomes for a registration form and combines them into one
 * overall verdict. Callers set each boolean flag and the birthday state, then call
 * determineTotalValidity, which stores and returns the combined result. Every flag starts false
 * and the birthday state starts null, so any field left unset makes the whole form invalid, even a
 * field that is removed from the form.
 */
package com.garrilin.streannott.register.model;

public class RegisterFormResult {

    private boolean isCountryValid;
    private boolean isGenderValid;
    private boolean isPhoneValid;
    private boolean isYearValid;
    private boolean isAgeRangeValid;
    private boolean isCodeValid;

    private boolean isNameValid;
    private boolean isEmailValid;
    private boolean isPasswordValid;
    private boolean isConfirmValid;
    /**
     * Written by determineTotalValidity or setTotalValid; isTotalValid returns whatever was stored
     * last and does not recompute.
     */
    private boolean isTotalValid;
    private boolean isSurnameValid;
    private boolean isConfirmEmailValid;
    private boolean isTermsValid;
    private boolean isPinValid;
    private boolean isActorValid;
    private boolean isSportsValid;
    private boolean isNewsletterValid;
    private boolean isAdultValid;
    /**
     * Null until set; anything other than VALID, including null, fails determineTotalValidity.
     */
    private BirthdayValidityState birthdayValidity;

    public boolean isCountryValid() {
        return isCountryValid;
    }

    public void setCountryValid(boolean countryValid) {
        isCountryValid = countryValid;
    }

    public boolean isGenderValid() {
        return isGenderValid;
    }

    public void setGenderValid(boolean genderValid) {
        isGenderValid = genderValid;
    }

    public boolean isPhoneValid() {
        return isPhoneValid;
    }

    public void setPhoneValid(boolean phoneValid) {
        isPhoneValid = phoneValid;
    }

    public boolean isYearValid() {
        return isYearValid;
    }

    public void setYearValid(boolean yearValid) {
        isYearValid = yearValid;
    }

    public boolean isAgeRangeValid() {
        return isAgeRangeValid;
    }

    public void setAgeRangeValid(boolean ageRangeValid) {
        isAgeRangeValid = ageRangeValid;
    }

    public boolean isCodeValid() {
        return isCodeValid;
    }

    public void setCodeValid(boolean codeValid) {
        isCodeValid = codeValid;
    }

    public boolean isSurnameValid() {
        return isSurnameValid;
    }

    public void setSurnameValid(boolean surnameValid) {
        isSurnameValid = surnameValid;
    }

    public boolean isConfirmEmailValid() {
        return isConfirmEmailValid;
    }

    public void setConfirmEmailValid(boolean confirmEmailValid) {
        isConfirmEmailValid = confirmEmailValid;
    }

    public boolean isTermsValid() {
        return isTermsValid;
    }

    public void setTermsValid(boolean termsValid) {
        isTermsValid = termsValid;
    }

    public boolean isPinValid() {
        return isPinValid;
    }

    public void setPinValid(boolean pinValid) {
        isPinValid = pinValid;
    }

    public boolean isActorValid() {
        return isActorValid;
    }

    public void setActorValid(boolean actorValid) {
        isActorValid = actorValid;
    }

    public boolean isSportsValid() {
        return isSportsValid;
    }

    public void setSportsValid(boolean sportsValid) {
        isSportsValid = sportsValid;
    }

    public boolean isNewsletterValid() {
        return isNewsletterValid;
    }

    public void setNewsletterValid(boolean newsletterValid) {
        isNewsletterValid = newsletterValid;
    }

    public boolean isAdultValid() {
        return isAdultValid;
    }

    public void setAdultValid(boolean adultValid) {
        isAdultValid = adultValid;
    }

    /**
     * Overwrites the stored verdict directly; a later determineTotalValidity call replaces it.
     */
    public void setTotalValid(boolean totalValid) {
        isTotalValid = totalValid;
    }

    public boolean isNameValid() {
        return isNameValid;
    }

    public void setNameValid(boolean nameValid) {
        isNameValid = nameValid;
    }

    public boolean isEmailValid() {
        return isEmailValid;
    }

    public void setEmailValid(boolean emailValid) {
        isEmailValid = emailValid;
    }

    public boolean isPasswordValid() {
        return isPasswordValid;
    }

    public void setPasswordValid(boolean passwordValid) {
        isPasswordValid = passwordValid;
    }

    public boolean isConfirmValid() {
        return isConfirmValid;
    }

    public void setConfirmValid(boolean confirmValid) {
        isConfirmValid = confirmValid;
    }

    /**
     * Returns the stored verdict only; it stays false until determineTotalValidity or
     * setTotalValid runs, even when every flag is true.
     */
    public boolean isTotalValid() {

        return isTotalValid;
    }

    public BirthdayValidityState getBirthdayValidity() {
        return birthdayValidity;
    }

    /**
     * Returns this so the call can be chained, unlike the boolean setters, which return nothing.
     */
    public RegisterFormResult setBirthdayValidity(BirthdayValidityState usersAgeStatus) {
        this.birthdayValidity = usersAgeStatus;
        return this;
    }

    /**
     * ANDs all eighteen boolean flags with a check that the birthday state is exactly VALID,
     * stores the result and returns it. Example: all flags true but birthday INVALID_BELOW_18
     * gives false; all flags true and birthday VALID gives true. Short-circuit evaluation stops at
     * the first false operand, but the outcome is the same either way.
     */
    public boolean determineTotalValidity() {
      isTotalValid =  isNameValid &&
               isEmailValid &&
               isPasswordValid &&
               isConfirmValid &&
               isCountryValid &&
               isGenderValid &&
               isPhoneValid &&
               isYearValid &&
               isAgeRangeValid &&
               isCodeValid &&
               isSurnameValid &&
               isConfirmEmailValid &&
               isTermsValid &&
               isPinValid &&
               isActorValid &&
               isSportsValid &&
               isNewsletterValid &&
              birthdayValidity == BirthdayValidityState.VALID &&
               isAdultValid;
      return isTotalValid;
    }
}
