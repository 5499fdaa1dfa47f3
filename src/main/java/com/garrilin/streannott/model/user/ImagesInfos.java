/*
 * Holds one language's set of image references: an id, a language code, a default-language flag,
 * and alternate, landscape and portrait image strings. The static findTranslated picks one entry
 * from a list by comparing language codes, falling back to the list's first entry. getImageForType
 * then turns a type keyword into one of the three image fields of the chosen entry. The Finder
 * interface lets other types offer the same lookup with or without an explicit language.
 */
package com.garrilin.streannott.model.user;

import android.text.TextUtils;

import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.io.Serializable;
import java.util.List;

public class ImagesInfos implements Serializable {

    private String id;
    private String languageCode;
    private boolean defaultLanguage;
    private String alternateImage;
    private String landscapeImage;
    private String portraitImage;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public boolean isDefaultLanguage() {
        return defaultLanguage;
    }

    public void setDefaultLanguage(boolean defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public String getAlternateImage() {
        return alternateImage;
    }

    public void setAlternateImage(String alternateImage) {
        this.alternateImage = alternateImage;
    }

    public String getLandscapeImage() {
        return landscapeImage;
    }

    public void setLandscapeImage(String landscapeImage) {
        this.landscapeImage = landscapeImage;
    }

    public String getPortraitImage() {
        return portraitImage;
    }

    public void setPortraitImage(String portraitImage) {
        this.portraitImage = portraitImage;
    }

    /**
     * Returns null when the list is null, empty or starts with a null entry. The language matched is
     * selectedLanguage, or the one read from SharedPreferencesHelper when it is empty.
     */
    public static ImagesInfos findTranslated(List<ImagesInfos> translations, String selectedLanguage) {
        if (translations != null && translations.size() > 0 && translations.get(0) != null) {
            ImagesInfos translationByCode = null;
            Boolean translatedFound = false;
            // TextUtils.isEmpty treats both null and "" as empty, so either one switches to the
            // stored preference.
            if (TextUtils.isEmpty(selectedLanguage)) {
                selectedLanguage = SharedPreferencesHelper.getSelectedLanguage();
            }
            // If the stored preference is empty too, the first entry is returned without scanning
            // the list.
            if (TextUtils.isEmpty(selectedLanguage)) {
                return translations.get(0);
            }
            for (ImagesInfos langImage : translations) {
                // The comparison ignores case, and entries whose code is null or empty never
                // match. For example, with codes [fr, en] and "EN" selected, the en entry is
                // chosen.
                if (!TextUtils.isEmpty(langImage.getLanguageCode()) && langImage.getLanguageCode().equalsIgnoreCase(selectedLanguage)) {
                    translationByCode = langImage;
                    translatedFound = true;
                    // The first match wins, so when two entries share a code the earlier one is
                    // returned.
                    return translationByCode;
                }
            }
            if (!translatedFound) {
                // No entry matched, for example "de" against [fr, en], so the first entry (fr) is
                // used.
                translationByCode = translations.get(0);
            }
            return translationByCode;
        }
        return null;
    }

    /**
     * Passes the stored preference, so the result matches calling the two-argument form with an
     * empty language.
     */
    public static ImagesInfos findTranslated(List<ImagesInfos> translations) {
        return findTranslated(translations, SharedPreferencesHelper.getSelectedLanguage());
    }

    /**
     * "portrait" and "poster" both give the portrait image. Matching is case-sensitive, and any
     * other keyword returns null. A null imageType makes the String switch throw
     * NullPointerException.
     */
    public String getImageForType(String imageType) {
        switch (imageType) {
            case "portrait":
            case "poster":
                return getPortraitImage();
            case "landscape":
                return getLandscapeImage();
            case "alternate":
                return getAlternateImage();
        }
        return null;
    }

    @Override
    public String toString() {
        return "ImagesInfos{" +
                "id='" + id + '\'' +
                ", languageCode='" + languageCode + '\'' +
                ", defaultLanguage=" + defaultLanguage +
                ", alternateImage='" + alternateImage + '\'' +
                ", landscapeImage='" + landscapeImage + '\'' +
                ", portraitImage='" + portraitImage + '\'' +
                '}';
    }

    /**
     * Declares two lookups: one takes an explicit language, and the other takes none.
     */
    public interface Finder {
        ImagesInfos findTranslatedImageInfos(String selectedLanguage);

        ImagesInfos findTranslatedImageInfos();
    }
}
