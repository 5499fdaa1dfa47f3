/*
 * Switches the app's language by returning a context whose configuration carries the chosen
 * locale, and answers which languages the app and the reseller support. onAttach delegates to
 * setLocale, which takes the API 24+ path that also sets layout direction, or the older path that
 * does not. Reseller languages come from a BasicResellerDTO's default and additional languages,
 * either as an ordered list or as a set that drops additional entries sharing the default's code.
 * Right-to-left checks look only for the code "ar", in any case.
 */
package com.garrilin.streannott.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.os.ConfigurationCompat;

import com.garrilin.streannott.R;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.LanguageDTO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LocaleHelper extends ContextWrapper {

    /**
     * Bare language codes checked by isLocaleSupportedByApp; the array is public and not final, so
     * reassigning or editing it changes that check.
     */
    public static String[] SUPPORTED_LANGUAGES = {"en", "es", "fr", "it", "ar", "de", "pt"};


    public LocaleHelper(Context base) {
        super(base);
    }


    /**
     * Callers must use the returned context for the chosen language's resources to apply.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        return setLocale(context, defaultLanguage);
    }


    public static Context setLocale(Context context, String language) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language);
        }

        return updateResourcesLegacy(context, language);
    }


    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String language) {
        String lang = language;
        Locale locale = new Locale(lang);
        // Locale.setDefault changes the process-wide default, which affects default-locale
        // formatting everywhere, not only the returned context.
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        // Deriving layout direction from the locale is what mirrors layouts for Arabic; the legacy
        // path below skips this step.
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }


    private static Context updateResourcesLegacy(Context context, String language) {
        String lang = language;
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * Maps an English language name, after trimming, to its localized string resource. Names
     * outside the switch, or with different capitalization such as "english", come back unchanged
     * and untrimmed. A null language throws on trim.
     */
    public static String translateLanguage(Context context, String language) {
        String translated = language;
        switch (language.trim()) {
            case "English":
                translated = context.getResources().getString(R.string.english);
                break;
            case "Spanish":
                translated = context.getResources().getString(R.string.spanish);
                break;
            case "Italian":
                translated = context.getResources().getString(R.string.italian);
                break;
            case "German":
                translated = context.getResources().getString(R.string.german);
                break;
            case "French":
                translated = context.getResources().getString(R.string.french);
                break;
            case "Portuguese":
                translated = context.getResources().getString(R.string.portuguese);
                break;
            case "Danish":
                translated = context.getResources().getString(R.string.danish);
                break;
            case "Dutch":
                translated = context.getResources().getString(R.string.dutch);
                break;
            case "Norwegian":
                translated = context.getResources().getString(R.string.norwegian);
                break;
            case "Swedish":
                translated = context.getResources().getString(R.string.swedish);
                break;
            case "Welsh":
                translated = context.getResources().getString(R.string.welsh);
                break;
            case "Arabic":
                translated = context.getResources().getString(R.string.arabic);
                break;
            case "Polish":
                translated = context.getResources().getString(R.string.polish);
                break;
            case "Finnish":
                translated = context.getResources().getString(R.string.finnish);
                break;
        }
        return translated;
    }

    /**
     * Fetches one string in a given language without touching the app locale, by building a
     * throwaway context from a copy of the current configuration. Any failure, such as an unknown
     * resource id, is printed and yields an empty string.
     */
    public static String getStringWithLocaleById(int stringRes, String languageCode, Context context){
        String result = "";

        try {
            Configuration conf = new Configuration(context.getResources().getConfiguration());
            conf.setLocale(new Locale(languageCode));

            Context localizedContext = context.createConfigurationContext(conf);

            result = localizedContext.getResources().getString(stringRes);

        } catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns at the first entry whose code is "ar" in any case, e.g. "AR"; entries with null or
     * empty codes are skipped.
     */
    public static boolean hasRTLOptions(Set<LanguageDTO> languages){
        for (LanguageDTO lang : languages) {
            String language = lang.getLanguageCode();
            if (!android.text.TextUtils.isEmpty(language) && language.toLowerCase().equals("ar")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCurrentRTL(){
        // Follows the persisted language choice, not the current Configuration.
        String language = SharedPreferencesHelper.getSelectedLanguage();

        return (!android.text.TextUtils.isEmpty(language) && language.toLowerCase().equals("ar"));
    }

    /**
     * Default language first, then additional languages in their original order; duplicates are
     * kept, and a null reseller gives an empty list.
     */
    public static List<LanguageDTO> getResellerSupportedLanguages(BasicResellerDTO basicReseller){
        List<LanguageDTO> resellerLangs = new ArrayList<>();

        if (basicReseller != null) {
            if (basicReseller.getDefaultLanguage() != null){
                resellerLangs.add(basicReseller.getDefaultLanguage());
            }
            if (basicReseller.getAdditionalLanguages() != null) {
                resellerLangs.addAll(basicReseller.getAdditionalLanguages());
            }
        }

        return resellerLangs;
    }

    public static String getSystemLanguage(){
        try {
            // Reads the device-wide configuration from Resources.getSystem(), so an in-app locale
            // override does not change the result; index 0 is the first preferred locale. Any
            // exception leads to null.
            Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);

            return locale.getLanguage();
        } catch (Exception e){
            // the system language could not be resolved
        }

        return null;
    }

    public static boolean isLocaleSupportedByApp(String language){

        // Each code passes through Locale before comparing; the match with the argument is exact
        // and case-sensitive, and a null argument throws.
        for (String languageCode : SUPPORTED_LANGUAGES){
            Locale locale = new Locale(languageCode);

            if (language.equals(locale.getLanguage())){
                return true;
            }
        }

        return false;
    }


    public static boolean isLocaleSupportedByReseller(String language, List<LanguageDTO> resellerSupportedLanguages){
        if (resellerSupportedLanguages != null){
            for (LanguageDTO langDTO : resellerSupportedLanguages){

                // Exact, case-sensitive code comparison; a null list returns false.
                if (!android.text.TextUtils.isEmpty(langDTO.getLanguageCode()) && langDTO.getLanguageCode().equals(language)){
                    return true;
                }
            }
        }

        return false;
    }

    public static Set<LanguageDTO> getAllLanguagesFromBasic(BasicResellerDTO basicReseller){
        Set<LanguageDTO> allLanguages = new HashSet<>();
        if (basicReseller != null){
            // Starts as an empty string so the comparison below works even without a usable
            // default.
            String defaultLang = "";
            if (basicReseller.getDefaultLanguage() != null && !android.text.TextUtils.isEmpty(basicReseller.getDefaultLanguage().getLanguageCode())){
                allLanguages.add(basicReseller.getDefaultLanguage());
                defaultLang = basicReseller.getDefaultLanguage().getLanguageCode();
            }
            if (basicReseller.getAdditionalLanguages() != null) {
                for (LanguageDTO language : basicReseller.getAdditionalLanguages()){
                    // Drops additional entries sharing the default's code: default "en" with
                    // additional "en" and "fr" yields two entries. With no usable default,
                    // additional entries with an empty code are skipped instead. The HashSet also
                    // collapses entries that LanguageDTO's equals and hashCode treat as equal.
                    if (!defaultLang.equals(language.getLanguageCode())){
                        allLanguages.add(language);
                    }
                }
            }
        }

        return allLanguages;
    }
}
