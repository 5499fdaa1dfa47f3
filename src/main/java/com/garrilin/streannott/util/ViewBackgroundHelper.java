/*
 * Colors app views from reseller branding, falling back to the default accent color and a contrast
 * text color when no branding color is set. setDefaultButtonView reads the basic reseller from the
 * app database, the two getters take one from the caller, and applyDefaultDialogBtnStyle reads the
 * full reseller from shared preferences.
 */
package com.garrilin.streannott.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garrilin.streannott.R;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;

public class ViewBackgroundHelper {

    /**
     * A null view returns before any resource lookup. The rounded edit-text drawable must be a
     * GradientDrawable, or the cast fails.
     */
    public static void setRoundedBackground(View view, int color, Context context) {
        if (view == null) {
            return;
        }

        GradientDrawable background = (GradientDrawable) context.getResources().getDrawable(R.drawable.xml_edittext_rounded);
        background.setColor(color);
        view.setBackground(background);
    }

    public static void setBackgroundTint(View view, int color){
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * The button color is resolved first, then the text color, which falls back to the contrast of
     * that resolved button color. With no reseller, the text therefore still contrasts with the
     * accent. A malformed reseller color string makes Color.parseColor throw, and nothing here
     * catches it.
     */
    public static void setDefaultButtonView(View view, Context context) {
        BasicResellerDTO basicResellerDTO = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
        int buttonColor;
        if(basicResellerDTO != null && !android.text.TextUtils.isEmpty(basicResellerDTO.getAppButtonsColor())) {
            buttonColor = Color.parseColor(basicResellerDTO.getAppButtonsColor());
        } else {
            buttonColor = ContextCompat.getColor(context, R.color.default_accent_color);
        }

        int buttonTextColor;
        if(basicResellerDTO != null && !android.text.TextUtils.isEmpty(basicResellerDTO.getAppButtonsTextColor())) {
            buttonTextColor = Color.parseColor(basicResellerDTO.getAppButtonsTextColor());
        } else {
            buttonTextColor = TextUtils.getContrastColor(buttonColor);
        }

        setBackgroundTint(view, buttonColor);
        // Button extends TextView, so both branches set the same text color. Any other view only
        // receives the tint.
        if(view instanceof Button) {
            ((Button) view).setTextColor(buttonTextColor);
        } else if(view instanceof TextView) {
            ((TextView) view).setTextColor(buttonTextColor);
        }
    }

    /**
     * Unlike setDefaultButtonView, a color that Color.parseColor rejects falls back to the default
     * accent instead of throwing.
     */
    public static int getDefaultButtonColor(BasicResellerDTO basicResellerDTO, Context context) {
        if(basicResellerDTO != null && !android.text.TextUtils.isEmpty(basicResellerDTO.getAppButtonsColor())) {
            try {
                return Color.parseColor(basicResellerDTO.getAppButtonsColor());
            } catch (Exception e) {
                return ContextCompat.getColor(context, R.color.default_accent_color);
            }
        } else {
            return ContextCompat.getColor(context, R.color.default_accent_color);
        }
    }

    /**
     * Every fallback takes the contrast of getDefaultButtonColor for the same reseller, so the
     * text suits whatever background that method gives, even when the button color could not be
     * parsed.
     */
    public static int getDefaultButtonTextColor(BasicResellerDTO basicResellerDTO, Context context) {
        if(basicResellerDTO != null && !android.text.TextUtils.isEmpty(basicResellerDTO.getAppButtonsTextColor())) {
            try {
                return Color.parseColor(basicResellerDTO.getAppButtonsTextColor());
            } catch (Exception e) {
                return TextUtils.getContrastColor(getDefaultButtonColor(basicResellerDTO, context));
            }
        } else {
            return TextUtils.getContrastColor(getDefaultButtonColor(basicResellerDTO, context));
        }
    }

    public static void applyDefaultDialogBtnStyle(TextView btnTextView) {
        ResellerDTO resellerDTO = SharedPreferencesHelper.getFullReseller();
        if(resellerDTO != null) {
            String buttonBackgroundColor = resellerDTO.getAppButtonsColor();
            String buttonTextColor = resellerDTO.getAppButtonsTextColor();

            // If either color is missing, the view is left untouched. The background is replaced
            // before the tint so the tint colors the rounded shape. A malformed color still throws
            // from Color.parseColor after the background has changed.
            if(!android.text.TextUtils.isEmpty(buttonBackgroundColor) && !android.text.TextUtils.isEmpty(buttonTextColor)) {
                btnTextView.setBackground(ContextCompat.getDrawable(btnTextView.getContext(), R.drawable.default_round_corners));
                setBackgroundTint(btnTextView, Color.parseColor(buttonBackgroundColor));
                btnTextView.setTextColor(Color.parseColor(buttonTextColor));
            }
        }
    }
}
