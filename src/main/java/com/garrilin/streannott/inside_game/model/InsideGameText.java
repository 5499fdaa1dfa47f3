/*
 * Builds per-language text sets for the in-game screen, each holding a greeting and an idle status
 * keyed by a language code. The factory walks LocaleHelper.SUPPORTED_LANGUAGES and fills each
 * entry from the DTO's two text maps by that code. A null config, or any exception during the
 * build, yields an empty list, and the exception is logged.
 */
package com.garrilin.streannott.inside_game.model;

import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class InsideGameText {

    String id;
    String greeting;
    String idleStatus;

    public InsideGameText() {
    }

    public String getId() {
        return id;
    }

    /**
     * Returns one entry per supported language, in the order of SUPPORTED_LANGUAGES. For example,
     * with codes "en" and "de" and a greeting map holding only "en", the "en" entry gets its
     * greeting and the "de" entry gets null from Map.get.
     */
    public static List<InsideGameText> createInsideGameTexts(InsideGameConfigDTO config) {
        try {

            if (config != null) {
                List<InsideGameText> translationSet = new ArrayList<>();
                for (String code : LocaleHelper.SUPPORTED_LANGUAGES) {
                    InsideGameText translations = new InsideGameText(code);
                    translations.setId(code);
                    // A null or empty map gives every language an empty string instead of null. A
                    // non-empty map that lacks a code leaves that entry's text null.
                    if (config.getGreetingUserTextMap() != null && !config.getGreetingUserTextMap().isEmpty()) {
                        translations.setGreeting(config.getGreetingUserTextMap().get(code));
                    } else {
                        translations.setGreeting("");
                    }
                    if (config.getIdleGameTextMap() != null && !config.getIdleGameTextMap().isEmpty()) {
                        translations.setIdleStatus(config.getIdleGameTextMap().get(code));
                    } else {
                        translations.setIdleStatus("");
                    }
                    translationSet.add(translations);
                }
                return translationSet;
            } else {
                return new ArrayList<>();
            }

        } catch (Exception e) {
            // Any failure discards the partly built list, so callers get either a complete list or
            // an empty one.
            Logger.logError("GarrilinOTT", e);
            return new ArrayList<>();
        }
    }

    public InsideGameText(String id) {
        this.id = id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public String getIdleStatus() {
        return idleStatus;
    }

    public void setIdleStatus(String idleStatus) {
        this.idleStatus = idleStatus;
    }
}
