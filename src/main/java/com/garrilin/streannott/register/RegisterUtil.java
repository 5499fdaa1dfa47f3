/*
 * Supplies registration-screen constants: colours resolved from resources, label strings chosen by
 * RegisterLabelType and translated to the selected language, and sport, year and age-range picker
 * lists. The colour fields are set when the class loads, so the application instance must exist
 * before this class is first used. Because the label type is fixed to NEW_HERE, both label methods
 * resolve their NEW_HERE strings.
 */
package com.garrilin.streannott.register;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.register.model.RegisterLabelType;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegisterUtil {

    public final static String TYPE_COMPACT = "compact";
    public final static String TYPE_EXTENDED = "extended";

    /**
     * Each colour pairs the string form of the resource from getString with the int from
     * ContextCompat.getColor, both read from the same resource id.
     */
    public static final ColorVal BACKGROUND_COLOR = new ColorVal(AppController.getInstance()
            .getString(R.color.register_background_color), ContextCompat.getColor(AppController.getInstance(), R.color.register_background_color));

    public static final ColorVal FIELD_COLOR = new ColorVal(AppController.getInstance()
            .getString(R.color.et_field_color), ContextCompat.getColor(AppController.getInstance(), R.color.et_field_color));

    public static final ColorVal TEXT_FIELD_COLOR = new ColorVal(AppController.getInstance()
            .getString(R.color.et_field_text_color), ContextCompat.getColor(AppController.getInstance(), R.color.et_field_text_color));

    public static final ColorVal CHECKBOX_COLOR = new ColorVal(AppController.getInstance()
            .getString(R.color.register_text_color), ContextCompat.getColor(AppController.getInstance(), R.color.register_text_color));

    /**
     * Popup text and general text both use the white resource, and the popup background reuses the
     * register background resource.
     */
    public static final ColorVal POPUP_TEXT_COLOR = new ColorVal(AppController.getInstance()
            .getString(R.color.white), ContextCompat.getColor(AppController.getInstance(), R.color.white));

    public static final ColorVal POPUP_BACKGROUND_COLOR = new ColorVal(AppController.getInstance()
            .getString(R.color.register_background_color), ContextCompat.getColor(AppController.getInstance(), R.color.register_background_color));

    public static final ColorVal TEXT_COLOR = new ColorVal(AppController.getInstance()
            .getString(R.color.white), ContextCompat.getColor(AppController.getInstance(), R.color.white));

    /**
     * Returns NEW_HERE on every call, so the SIGN_UP_FREE branches in the two label methods are
     * not taken.
     */
    public static RegisterLabelType getRegisterLabelType(){
        return RegisterLabelType.NEW_HERE;
    }

    /**
     * Login-screen prompt: NEW_HERE gives new_here and SIGN_UP_FREE gives the sign-up text, both
     * looked up through LocaleHelper for the selected language. The final return covers any other
     * enum constant.
     */
    public static String getLoginRegisterLabelString(Context context){
        RegisterLabelType type = getRegisterLabelType();
        switch(type){
            case NEW_HERE:
                return LocaleHelper.getStringWithLocaleById(R.string.new_here,
                        SharedPreferencesHelper.getSelectedLanguage(), context);
            case SIGN_UP_FREE:
                return LocaleHelper.getStringWithLocaleById(R.string.sign_up_free_profile,
                        SharedPreferencesHelper.getSelectedLanguage(), context);
        }

        return LocaleHelper.getStringWithLocaleById(R.string.new_here,
                SharedPreferencesHelper.getSelectedLanguage(), context);
    }

    /**
     * Same selection as the login label, except that NEW_HERE maps to the register string;
     * SIGN_UP_FREE shows the same text on both screens.
     */
    public static String getRegisterLabelString(Context context){
        RegisterLabelType type = getRegisterLabelType();
        switch(type){
            case NEW_HERE:
                return LocaleHelper.getStringWithLocaleById(R.string.register,
                        SharedPreferencesHelper.getSelectedLanguage(), context);
            case SIGN_UP_FREE:
                return LocaleHelper.getStringWithLocaleById(R.string.sign_up_free_profile,
                        SharedPreferencesHelper.getSelectedLanguage(), context);
        }

        return LocaleHelper.getStringWithLocaleById(R.string.register,
                SharedPreferencesHelper.getSelectedLanguage(), context);
    }

    /**
     * Copies the reseller's sports and sorts them in case-sensitive String order behind a
     * single-space entry at index 0. For example, [Tennis, golf, Football] becomes [" ", Football,
     * Tennis, golf]. Returns null, not an empty list, when there is no reseller or no sports.
     */
    public static ArrayList<String> getSportsList() {
        BasicResellerDTO reseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();

        if (reseller != null && reseller.getSports() != null
                && reseller.getSports().size() > 0) {
            ArrayList<String> sportsList = new ArrayList<>();
            List<String> list = new ArrayList<>();
            list.addAll(reseller.getSports());
            Collections.sort(list);
            sportsList.add(" ");
            sportsList.addAll(list);
            return sportsList;
        }
        return null;
    }

    /**
     * An empty entry comes first, then every year from startYear through endYear inclusive: 103
     * years plus the blank makes 104 entries. The bounds are fixed and do not follow the current
     * date.
     */
    public static ArrayList<String> getYearList() {
        ArrayList<String> list = new ArrayList<>();
        Integer startYear = 1920;
        Integer endYear = 2022;

        list.add("");
        while (startYear <= endYear ) {
            list.add(startYear.toString());
            startYear++;
        }

        return list;
    }

    /**
     * Four fixed labels in display order, with no blank first entry, unlike the year and sport
     * lists.
     */
    public static ArrayList<String> getAgeRangeList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("9-12");
        list.add("13-16");
        list.add("17-21");
        list.add("21+");

        return list;
    }

}
