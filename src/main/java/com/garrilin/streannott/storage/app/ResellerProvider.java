/*
 * Answers the app's feature and wording questions for the reseller through static methods, mixing
 * fixed answers with values read at call time. Dynamic answers come from the full reseller cached
 * in shared preferences, the basic reseller row read through AppDatabaseProvider, the current
 * login state or an app resource. String answers are resolved against the Context passed in.
 * Nothing is cached here, so each call reflects the stored data at that moment.
 */
package com.garrilin.streannott.storage.app;

import android.content.Context;
import android.content.res.Resources;

import com.zalvomex.insidechat.model.ChatTimeFormatType;
import com.garrilin.streannott.R;
import com.garrilin.streannott.adapter.recycler.SearchCategoriesAdapter;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.login.LoginButtonsOrderType;
import com.garrilin.streannott.model.PlayerEpgButtonType;
import com.garrilin.streannott.model.misc.LoginMessageType;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.register.model.NewsletterField;
import com.garrilin.streannott.search.SearchHintTypes;
import com.garrilin.streannott.util.DateTimeParser;
import com.garrilin.streannott.util.SharedPreferencesHelper;

public class ResellerProvider {

    /**
     * Checks the full reseller first and uses the basic reseller only when no full reseller is
     * stored. With neither present, the plans screen is not shown.
     */
    public static boolean showPlansScreenAfterRegister() {
        ResellerDTO fullReseller = SharedPreferencesHelper.getFullReseller();
        if (fullReseller != null) {
            return fullReseller.isShowPlansScreenAfterRegister();
        }
        BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource()
                .getBasicReseller();
        if (basicReseller != null) {
            return basicReseller.isShowPlansScreenAfterRegister();
        }
        return false;
    }

    /**
     * Methods that return a literal, like this one, give the same answer for every reseller and
     * user, whatever data is stored.
     */
    public static boolean requiresTermsPrivacyPopups() {
        return true;
    }

    public static boolean fetchAdId() {
        return true;
    }

    public static boolean requiresPin() {
        return false;
    }

    /**
     * Returns the basic reseller's login-intro flag, or false when no basic reseller row is
     * stored.
     */
    public static boolean hasPlansIntro() {
        BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource()
                .getBasicReseller();
        if (basicReseller != null) {
            return basicReseller.isHasLoginIntro();
        }
        return false;
    }

    public static boolean showDescriptionInSeasons() {
        return true;
    }

    public static boolean showFullSearchOnMain() {
        return true;
    }

    public static boolean showEventsInEpgTab() {
        return false;
    }

    /**
     * Two gates: the user must be a guest who skipped login or the reseller's auto sign-in user,
     * and then at least one registration path must be open. Neither stored reseller is checked for
     * null. A stored basic reseller is therefore required whenever the first gate passes, and a
     * full reseller and a username are required unless the user skipped login.
     */
    public static boolean addCreateAccountSetting() {

        ResellerDTO resellerDTO = SharedPreferencesHelper.getFullReseller();
        BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource()
                .getBasicReseller();

        // only guests and the auto sign-in user may be offered account creation
        if (!SharedPreferencesHelper.getLoggedWithSkip() &&
                !(resellerDTO.isAutoSignIn() && SharedPreferencesHelper.getUsername().equals(resellerDTO.getAutoSignInUsername()))) {
            return false;
        }

        // Open if either restriction flag is off or social logins are shown. For example, both
        // restrictions on with social logins hidden gives false, while turning off just one
        // restriction gives true.
        return !basicReseller.isRestrictUserRegistrationFromApp()
                || !basicReseller.isRestrictUserRegistrationFromAppNew()
                || basicReseller.getShowSocialLogins();
    }

    public static boolean supportsCableOperatorLogin() {
        return false;
    }

    /**
     * Same predicate as the first gate of addCreateAccountSetting. When the user skipped login,
     * the full reseller is never read; otherwise it must be present.
     */
    public static boolean isLoggedWithSkipAutoUser() {
        ResellerDTO resellerDTO = SharedPreferencesHelper.getFullReseller();
        return SharedPreferencesHelper.getLoggedWithSkip() || (resellerDTO.isAutoSignIn() && SharedPreferencesHelper.getUsername().equals(resellerDTO.getAutoSignInUsername()));
    }

    /**
     * When no full reseller is stored, search is supported by default.
     */
    public static boolean supportSearchFunctionality() {
        ResellerDTO fullReseller = SharedPreferencesHelper.getFullReseller();
        return fullReseller != null ? !fullReseller.getHideSearchBar() : true;
    }

    public static String getSearchHint(Context context) {
        return context.getString(R.string.search);
    }

    public static SearchHintTypes getSearchHint() {
        return SearchHintTypes.SEARCH;
    }

    public static SearchCategoriesAdapter.Type getSearchType() {
        return SearchCategoriesAdapter.Type.CATEGORY;
    }

    public static ChatTimeFormatType getInsideChatTimeFormat() {
        if ("63588500e4b0a3efdffcd7ae".equals(false)) {
            return ChatTimeFormatType.NO_TIME;
        }
        return ChatTimeFormatType.TIME_TYPE_24H;
    }

    /**
     * Read from a boolean resource, so the value can differ between resource sets without a code
     * change.
     */
    public static boolean checkResellerIdUpdate() {
        Resources resources = AppController.getInstance().getResources();
        return resources.getBoolean(R.bool.check_reseller_id_update);
    }

    public static PlayerEpgButtonType getEpgButtonType() {
        return PlayerEpgButtonType.ARROW;
    }

    public static Boolean showGenreInDetails() {
        return true;
    }

    public static boolean showSkipBtnOnSplash() {
        return false;
    }

    public static Boolean showAudioDataInDetails() {
        return true;
    }

    /**
     * getLoginMessageTypeForReseller() returns STANDARD, so the default branch is taken and the
     * result is the plain login_dialog_text string.
     */
    public static String getAutoLoginMessageType(Context context) {

        switch (getLoginMessageTypeForReseller()) {
            case REVIVAL:
                return context.getString(R.string.revival_awaits);
            default:
                return context.getString(R.string.login_dialog_text);
        }
    }

    /**
     * For STANDARD, which is the current answer, the title and text strings are joined with a
     * single space between them.
     */
    public static String getLoginMessageType(Context context) {

        switch (getLoginMessageTypeForReseller()) {
            case REVIVAL:
                return context.getString(R.string.revival_awaits);
            case WAIT_MINUTES:
                return context.getString(R.string.wait_few_minutes);
            default:
                return context.getString(R.string.login_dialog_title) + " " + context.getString(R.string.login_dialog_text);
        }
    }

    public static LoginMessageType getLoginMessageTypeForReseller() {
        return LoginMessageType.STANDARD;
    }

    public static String formatBirthdayDateForReseller(long timestamp) {
        return DateTimeParser.parseStartTimeyyyyMMdd(timestamp);
    }

    public static boolean showLastNameOption() {
        return true;
    }

    public static boolean supportsAvatarUpload() {
        return true;
    }

    public static boolean autoShowEpgPlayer() {
        return false;
    }

    /**
     * Maps a reseller id to a message type: one specific id gives REVIVAL, and null or any other
     * id gives STANDARD. The no-argument overload above does not call it.
     */
    public static LoginMessageType getLoginMessageTypeForReseller(String resellerId) {

        if (resellerId != null) {
            switch (resellerId) {
                case "611fd870e4b03ec37aae6e5e":
                    return LoginMessageType.REVIVAL;
                default:
                    return LoginMessageType.STANDARD;
            }
        }

        return LoginMessageType.STANDARD;
    }

    /**
     * Null, NORMAL and any value not listed all give the acceptance text with the app name filled
     * in. Only INTELIGENCIA and BEST_TO_WATCH pick their own strings.
     */
    public static String getNewsletterDescriptionForType(Context context, NewsletterField.Description description) {
        if (description != null) {
            switch (description) {
                case NORMAL:
                    return String.format(context.getString(R.string.newsletter_acceptance),
                            context.getString(R.string.app_name));
                case INTELIGENCIA:
                    return context.getString(R.string.newsletter_aim_variant);
                case BEST_TO_WATCH:
                    return context.getString(R.string.newsletter_herflix);
                default:
                    return String.format(context.getString(R.string.newsletter_acceptance),
                            context.getString(R.string.app_name));
            }
        }
        return String.format(context.getString(R.string.newsletter_acceptance),
                    context.getString(R.string.app_name));
    }


    public static Boolean showForgotPassQuestionMark() {
        return false;
    }

    public static Boolean showShopAndPurchasedTogether() {
        return false;
    }

    public static LoginButtonsOrderType getLoginButtonsOrderType() {
        return LoginButtonsOrderType.SIDE;
    }

    /**
     * Restricted only when both flags are set. (true,true) gives true, while (true,false) or any
     * false first flag returns false early, and a null reseller gives false. Unlike
     * addCreateAccountSetting, social logins play no part here.
     */
    public static boolean isRegistrationRestricted(BasicResellerDTO basicReseller) {
        if (basicReseller == null) {
            return false;
        }
        if (!basicReseller.isRestrictUserRegistrationFromApp() || !basicReseller.isRestrictUserRegistrationFromAppNew()) {
            return false;
        }
        return basicReseller.isRestrictUserRegistrationFromApp();
    }
}
