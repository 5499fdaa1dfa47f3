/*
 * Plain carrier for a register color set as raw strings plus an id. The RegisterColors constructor
 * consumes it, parsing each string and substituting a RegisterUtil default when parsing throws.
 */
package com.garrilin.streannott.model.reseller;

public class RegisterColorsDTO {
    /**
     * The fields are public and also have accessors, so they can be set directly; a null or empty
     * id makes RegisterColors generate a random one.
     */
    public String id;

    /**
     * Parsed by RegisterColors into backgroundColor, falling back to RegisterUtil.BACKGROUND_COLOR
     * when parsing throws.
     */
    public String registerBackgroundColor;

    /**
     * Becomes fieldColor. The text-field, checkbox, popup and text strings below map in the same
     * way to their same-named RegisterColors fields and defaults.
     */
    public String registerFieldColor;

    public String registerTextFieldColor;

    public String registerCheckboxColor;

    public String registerPopupTextColor;

    public String registerPopupBackgroundColor;

    public String registerTextColor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRegisterBackgroundColor() {
        return registerBackgroundColor;
    }

    public void setRegisterBackgroundColor(String registerBackgroundColor) {
        this.registerBackgroundColor = registerBackgroundColor;
    }

    public String getRegisterFieldColor() {
        return registerFieldColor;
    }

    public void setRegisterFieldColor(String registerFieldColor) {
        this.registerFieldColor = registerFieldColor;
    }

    public String getRegisterTextFieldColor() {
        return registerTextFieldColor;
    }

    public void setRegisterTextFieldColor(String registerTextFieldColor) {
        this.registerTextFieldColor = registerTextFieldColor;
    }

    public String getRegisterCheckboxColor() {
        return registerCheckboxColor;
    }

    public void setRegisterCheckboxColor(String registerCheckboxColor) {
        this.registerCheckboxColor = registerCheckboxColor;
    }

    public String getRegisterPopupTextColor() {
        return registerPopupTextColor;
    }

    public void setRegisterPopupTextColor(String registerPopupTextColor) {
        this.registerPopupTextColor = registerPopupTextColor;
    }

    public String getRegisterPopupBackgroundColor() {
        return registerPopupBackgroundColor;
    }

    public void setRegisterPopupBackgroundColor(String registerPopupBackgroundColor) {
        this.registerPopupBackgroundColor = registerPopupBackgroundColor;
    }

    public String getRegisterTextColor() {
        return registerTextColor;
    }

    public void setRegisterTextColor(String registerTextColor) {
        this.registerTextColor = registerTextColor;
    }

    /**
     * Leaves out id, so two DTOs that differ only in id print the same.
     */
    @Override
    public String toString() {
        return "RegisterColorsDTO{" +
                "registerBackgroundColor='" + registerBackgroundColor + '\'' +
                ", registerFieldColor='" + registerFieldColor + '\'' +
                ", registerTextFieldColor='" + registerTextFieldColor + '\'' +
                ", registerCheckboxColor='" + registerCheckboxColor + '\'' +
                ", registerPopupTextColor='" + registerPopupTextColor + '\'' +
                ", registerPopupBackgroundColor='" + registerPopupBackgroundColor + '\'' +
                ", registerTextColor='" + registerTextColor + '\'' +
                '}';
    }
}
