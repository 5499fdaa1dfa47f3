/*
 * Works out whether and how the user may use the in-game feature from reseller data, stored
 * preferences and user options, and checks a colour against the default background.
 */
package com.garrilin.streannott.inside_game;

import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.user.UserOptions;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;

public class InsideGameUtil {


    /**
     * Checks run in a fixed order. No reseller record gives UNKNOWN. Reseller auto sign-in with a
     * stored username equal to the auto sign-in name gives IS_AUTO. A skip login gives IS_SKIP.
     * Missing user options give UNKNOWN. The inside-game option switched off gives NO_PLAN_OPTION.
     * When the reseller requires terms popups, unaccepted terms give TERMS_NOT_ACCEPTED. Otherwise
     * the result is GRANTED.
     */
    public static GameAccess getUserGameAccessState() {

        BasicResellerDTO resellerDTO = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();

        if(resellerDTO != null) {

            if(resellerDTO.isAutoSignIn() && SharedPreferencesHelper.getUsername().equals(resellerDTO.getAutoSignInUsername())) {

                return GameAccess.IS_AUTO;

            } else if(SharedPreferencesHelper.getLoggedWithSkip()) {

                return GameAccess.IS_SKIP;

            } else {

                UserOptions userOptions = UserDatabaseProvider.provideUserOptionsDataSource().getOptions();

                if(userOptions != null) {

                    if(userOptions.getInsideGameOption()) {

                        if (ResellerProvider.requiresTermsPrivacyPopups()) {
                            if (SharedPreferencesHelper.isInsideGameTermsOfUseAccepted())
                                return GameAccess.GRANTED;
                            else
                                return GameAccess.TERMS_NOT_ACCEPTED;
                        }

                        return GameAccess.GRANTED;
                    } else {
                        return GameAccess.NO_PLAN_OPTION;
                    }
                } else {
                    return GameAccess.UNKNOWN;
                }
            }

        } else {
            return GameAccess.UNKNOWN;
        }

    }

    /**
     * Compares only the hex strings, not the colour ints; a null value gives false.
     */
    public static Boolean isColorDefault(ColorVal hex) {

        if(hex != null && hex.getHex().equals(InsideGameConstants.DEFAULT_BG_COLOR.getHex()))
            return true;
        else
            return false;
    }

    /**
     * Results of getUserGameAccessState; UNKNOWN covers both a missing reseller record and missing
     * user options.
     */
    public enum GameAccess {
        GRANTED,
        IS_SKIP,
        IS_AUTO, // signed in with the reseller's auto sign-in username
        NO_PLAN_OPTION,
        TERMS_NOT_ACCEPTED,
        UNKNOWN,
    }

}
