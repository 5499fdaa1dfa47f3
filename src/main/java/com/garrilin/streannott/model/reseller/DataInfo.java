/*
 * Holds one language's name, description and confirmation text, and picks from a list of such
 * entries the one whose language code matches a requested language. findTranslatedDataInfo falls
 * back to the list's first entry whenever no match is found, so callers get null only for a
 * missing, empty or null-headed list.
 */
package com.garrilin.streannott.model.reseller;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DataInfo implements Serializable{

    private String name;

    private String description;

    private String languageCode;

    /**
     * Not set by the constructor, so it stays null until setConfirmationDescription is called;
     * toString does not print it.
     */
    private String confirmationDescription;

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

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public DataInfo(String name, String description, String languageCode) {
        this.name = name;
        this.description = description;
        this.languageCode = languageCode;
    }

    public String getConfirmationDescription() {
        return confirmationDescription;
    }

    public void setConfirmationDescription(String confirmationDescription) {
        this.confirmationDescription = confirmationDescription;
    }

    /**
     * Returns null if the list is null, empty or starts with null. A non-empty lang is compared
     * case-insensitively with each entry's code and the first match wins, so [en, de] with "DE"
     * gives the de entry. With no match, or with an empty lang, the first entry is returned.
     */
    public static DataInfo findTranslatedDataInfo(List<DataInfo> dataInfoList, String lang){
        if (dataInfoList == null || dataInfoList.size() == 0 || dataInfoList.get(0) == null)
            return null;

        if (!TextUtils.isEmpty(lang)) {
            for (DataInfo info : dataInfoList) {
                if (!TextUtils.isEmpty(info.getLanguageCode()) && info.getLanguageCode().equalsIgnoreCase(lang)) {
                    return info;
                }
            }
            return dataInfoList.get(0);
        }else {
            return dataInfoList.get(0);
        }
    }

    @Override
    public String toString() {
        return "DataInfo{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", languageCode='" + languageCode + '\'' +
                '}';
    }

    /**
     * Lets an object answer the same language lookup from the code alone, without the caller
     * passing a list.
     */
    public interface Finder{
        DataInfo findTranslatedDataInfo(String lang);
    }
}
