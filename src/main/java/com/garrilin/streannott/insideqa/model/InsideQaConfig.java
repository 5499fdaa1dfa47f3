/*
 * Builds the InsideQa settings either from an InsideQaDTO or from ready parts. Colours go into an
 * InsideQaUi, and each DataInfo becomes one InsideQaText. The isSet flag records whether
 * construction got usable data. findTranslatedText picks the text entry that matches the language
 * stored in SharedPreferencesHelper.
 */
package com.garrilin.streannott.insideqa.model;

import android.text.TextUtils;

import com.garrilin.streannott.model.reseller.DataInfo;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class InsideQaConfig {
    private InsideQaUi uiConfig;
    private List<InsideQaText> textConfig;
    /**
     * Only the constructors and setSet change this flag; setUiConfig and setTextConfig leave it as
     * it was.
     */
    private boolean isSet = false;

    public InsideQaConfig() {

    }

    /**
     * A non-null dto always gives isSet true, even when it has no DataInfo entries and textConfig
     * ends up as an empty list.
     */
    public InsideQaConfig(InsideQaDTO dto) {
        if (dto != null) {
            uiConfig = new InsideQaUi(dto);
            List<InsideQaText> textList = new ArrayList<>();
            if (dto.getDataInfos() != null && dto.getDataInfos().size() != 0) {
                for (DataInfo dataInfo : dto.getDataInfos()) {
                    textList.add(new InsideQaText(dataInfo));
                }
            }
            this.textConfig = textList;
            isSet = true;
        } else {
            isSet = false;
        }
    }

    /**
     * This constructor is stricter than the dto one: isSet is true only with a UI config and at
     * least one text entry.
     */
    public InsideQaConfig(InsideQaUi uiConfig, List<InsideQaText> textConfig) {
        this.uiConfig = uiConfig;
        this.textConfig = textConfig;
        if (uiConfig != null && textConfig != null && textConfig.size() != 0) {
            isSet = true;
        } else {
            isSet = false;
        }
    }

    /**
     * Entries with an empty language code are skipped, and the rest are compared
     * case-insensitively with the selected language. For example, with selection "EN" and codes
     * "", "fr", "en", the third entry is returned. With no match the first entry is returned, and
     * a null or empty list gives a new blank InsideQaText.
     */
    public InsideQaText findTranslatedText() {
        if (textConfig == null || textConfig.size() == 0) {
            return new InsideQaText();
        } else {
            for (InsideQaText insideQaText : textConfig) {
                String languageCode = insideQaText.getLanguageCode();
                if (TextUtils.isEmpty(languageCode)) continue;
                if (languageCode.equalsIgnoreCase(SharedPreferencesHelper.getSelectedLanguage())) {
                    return insideQaText;
                }
            }
        }
        return textConfig.get(0);
    }

    public InsideQaUi getUiConfig() {
        return uiConfig;
    }

    public void setUiConfig(InsideQaUi uiConfig) {
        this.uiConfig = uiConfig;
    }

    public List<InsideQaText> getTextConfig() {
        return textConfig;
    }

    public void setTextConfig(List<InsideQaText> textConfig) {
        this.textConfig = textConfig;
    }

    public boolean isSet() {
        return isSet;
    }

    public void setSet(boolean set) {
        isSet = set;
    }
}
