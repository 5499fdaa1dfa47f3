package com.garrilin.streannott.insideqa.model;

import android.text.TextUtils;

import com.garrilin.streannott.model.reseller.DataInfo;

import java.util.UUID;

/**
 * One language's Q&A texts, stored in the inside_qa_text table. The row id is the language code,
 * so storing a newer config replaces each language's row.
 */
public class InsideQaText {
    private String id;
    private String name;
    private String description;
    private String successConfirmationDescription;
    private String languageCode;

    /**
     * Leaves every text null, so the sheet keeps its layout defaults.
     */
    public InsideQaText() {
    }

    /**
     * A DataInfo without a language code gets a random id, as the id may not be null.
     */
    public InsideQaText(DataInfo dataInfo) {
        this.id = TextUtils.isEmpty(dataInfo.getLanguageCode()) ? UUID.randomUUID().toString() : dataInfo.getLanguageCode();
        this.name = dataInfo.getName();
        this.description = dataInfo.getDescription();
        this.successConfirmationDescription = dataInfo.getConfirmationDescription();
        this.languageCode = dataInfo.getLanguageCode();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSuccessConfirmationDescription() {
        return successConfirmationDescription;
    }

    public void setSuccessConfirmationDescription(String successConfirmationDescription) {
        this.successConfirmationDescription = successConfirmationDescription;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
