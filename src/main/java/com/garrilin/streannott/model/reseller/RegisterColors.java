/*
 * Turns a RegisterColorsDTO of raw color strings into ColorVal objects, with a fallback from
 * RegisterUtil for each color. Each color is parsed on its own, so one value that fails to parse
 * does not affect the others. A null DTO yields a full set of defaults with a random id.
 */
package com.garrilin.streannott.model.reseller;

import android.text.TextUtils;

import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.register.RegisterUtil;

import java.util.UUID;

public class RegisterColors {

    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    String id;

    ColorVal backgroundColor;

    ColorVal fieldColor;

    ColorVal textFieldColor;

    ColorVal checkboxColor;

    ColorVal popupTextColor;

    ColorVal popupBackgroundColor;

    ColorVal textColor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ColorVal getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(ColorVal backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public ColorVal getFieldColor() {
        return fieldColor;
    }

    public void setFieldColor(ColorVal fieldColor) {
        this.fieldColor = fieldColor;
    }

    public ColorVal getTextFieldColor() {
        return textFieldColor;
    }

    public void setTextFieldColor(ColorVal textFieldColor) {
        this.textFieldColor = textFieldColor;
    }

    public ColorVal getCheckboxColor() {
        return checkboxColor;
    }

    public void setCheckboxColor(ColorVal checkboxColor) {
        this.checkboxColor = checkboxColor;
    }

    public ColorVal getPopupTextColor() {
        return popupTextColor;
    }

    public void setPopupTextColor(ColorVal popupTextColor) {
        this.popupTextColor = popupTextColor;
    }

    public ColorVal getPopupBackgroundColor() {
        return popupBackgroundColor;
    }

    public void setPopupBackgroundColor(ColorVal popupBackgroundColor) {
        this.popupBackgroundColor = popupBackgroundColor;
    }

    public ColorVal getTextColor() {
        return textColor;
    }

    public void setTextColor(ColorVal textColor) {
        this.textColor = textColor;
    }

    /**
     * Leaves the id and every color null; only the DTO constructor fills in defaults.
     */
    public RegisterColors() {
    }

    /**
     * Takes the id from the DTO when it is non-empty and otherwise makes a new random UUID, so two
     * objects built from the same id-less DTO get different ids.
     */
    public RegisterColors(RegisterColorsDTO dto) {
        if (dto != null) {
            // TextUtils.isEmpty treats null and an empty string alike, so either one leads to a
            // generated id.
            if (!TextUtils.isEmpty(dto.getId())) {
                id = dto.getId();
            } else {
                id = UUID.randomUUID().toString();
            }

            // Any exception from the ColorVal constructor, whatever the input string, swaps in
            // RegisterUtil.FIELD_COLOR; the same pattern repeats for each color below with its
            // matching default.
            try {
                fieldColor = new ColorVal(dto.getRegisterFieldColor());
            } catch (Exception e) {
                fieldColor = RegisterUtil.FIELD_COLOR;
            }

            try {
                backgroundColor = new ColorVal(dto.getRegisterBackgroundColor());
            } catch (Exception e) {
                backgroundColor = RegisterUtil.BACKGROUND_COLOR;
            }

            try {
                textFieldColor = new ColorVal(dto.getRegisterTextFieldColor());
            } catch (Exception e) {
                textFieldColor = RegisterUtil.TEXT_FIELD_COLOR;
            }

            try {
                checkboxColor = new ColorVal(dto.getRegisterCheckboxColor());
            } catch (Exception e) {
                checkboxColor = RegisterUtil.CHECKBOX_COLOR;
            }

            try {
                popupTextColor = new ColorVal(dto.getRegisterPopupTextColor());
            } catch (Exception e) {
                popupTextColor = RegisterUtil.POPUP_TEXT_COLOR;
            }

            try {
                popupBackgroundColor = new ColorVal(dto.getRegisterPopupBackgroundColor());
            } catch (Exception e) {
                popupBackgroundColor = RegisterUtil.POPUP_BACKGROUND_COLOR;
            }

            try {
                textColor = new ColorVal(dto.getRegisterTextColor());
            } catch (Exception e) {
                textColor = RegisterUtil.TEXT_COLOR;
            }
        } else {
            // With no DTO, every field gets the same default that its catch block above would use.
            id = UUID.randomUUID().toString();
            fieldColor = RegisterUtil.FIELD_COLOR;
            backgroundColor = RegisterUtil.BACKGROUND_COLOR;
            textFieldColor = RegisterUtil.TEXT_FIELD_COLOR;
            checkboxColor = RegisterUtil.CHECKBOX_COLOR;
            popupBackgroundColor = RegisterUtil.POPUP_BACKGROUND_COLOR;
            popupTextColor = RegisterUtil.POPUP_TEXT_COLOR;
            textColor = RegisterUtil.TEXT_COLOR;
        }
    }
}
