/*
 * AppSetting models one settings entry whose display info comes from a list of per-language
 * AppSettingsInfoDTO records. getAppSettingInfo picks the record whose language code matches the
 * language stored through SharedPreferencesHelper, or else the first record. isForLoggedUsersOnly
 * decides from the tag alone whether the entry needs a logged-in user.
 */
package com.garrilin.streannott.model.reseller;

import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class AppSetting {
    private String id;
    private String image;
    private String tag;
    private String parentSettingId;
    private String selectedImagePath;

    private List<AppSettingsInfoDTO> appSettingInfos;

    private String url;

    /**
     * Set on the entries that Settings adds itself: where the entry goes, and which kind it is.
     */
    private int position;
    private boolean createAccount;
    private boolean myShorts;

    public AppSetting() {
    }

    /**
     * The id field is still null here, so the single info record is built with a null id. The url
     * argument goes only into that record; the url field stays null.
     */
    public AppSetting(String tag, String url) {
        this.tag = tag;

        appSettingInfos = new ArrayList<>();
        appSettingInfos.add(new AppSettingsInfoDTO(id, url, ""));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getParentSettingId() {
        return parentSettingId;
    }

    public void setParentSettingId(String parentSettingId) {
        this.parentSettingId = parentSettingId;
    }

    public String getSelectedImagePath() {
        return selectedImagePath;
    }

    public void setSelectedImagePath(String selectedImagePath) {
        this.selectedImagePath = selectedImagePath;
    }

    public List<AppSettingsInfoDTO> getAppSettingInfos() {
        return appSettingInfos;
    }

    public AppSettingsInfoDTO getAppSettingInfo() {
        // Exceptions thrown inside getInfo, such as from a record with a null language code, yield
        // an empty DTO. A null or empty list still returns null, because getInfo returns it
        // without throwing.
        try {
            return getInfo(getAppSettingInfos());
        } catch (Exception e) {
            return new AppSettingsInfoDTO();
        }
    }

    public void setAppSettingInfos(List<AppSettingsInfoDTO> appSettingInfos) {
        this.appSettingInfos = appSettingInfos;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCreateAccount(boolean createAccount) {
        this.createAccount = createAccount;
    }

    public void setMyShorts(boolean myShorts) {
        this.myShorts = myShorts;
    }

    // Returns the info for the selected language, falling back to the first entry.
    private AppSettingsInfoDTO getInfo(List<AppSettingsInfoDTO> appSettingsInfos) {
        if (appSettingsInfos != null && appSettingsInfos.size() > 0) {
            for (AppSettingsInfoDTO infoDTO : appSettingsInfos) {
                // The code is compared both upper-cased and as stored. For example, with "EN"
                // selected and codes ["de", "en"], "en" upper-cases to "EN", so the second record
                // is returned. With "fr" selected, nothing matches and "de" comes back as the
                // fallback.
                if (infoDTO.getLanguageCode().toUpperCase().equals(SharedPreferencesHelper.getSelectedLanguage()) ||
                        infoDTO.getLanguageCode().equals(SharedPreferencesHelper.getSelectedLanguage())) {
                    return infoDTO;
                }

            }
            return appSettingsInfos.get(0);
        } else {
            return null;
        }
    }

    public boolean isForLoggedUsersOnly() {
        // A null tag throws a NullPointerException here, since nothing catches it.
        return tag.equals("logout") || tag.equals("profile") || tag.equals("services") || tag.equals("inbox") || tag.equals("download_options") ||
                tag.equals("deleteMyAccount");
    }


    @Override
    public String toString() {
        // The position, createAccount and myShorts fields are not included in this text.
        return "AppSetting{" +
                "id='" + id + '\'' +
                ", image='" + image + '\'' +
                ", tag='" + tag + '\'' +
                ", parentSettingId='" + parentSettingId + '\'' +
                ", selectedImagePath='" + selectedImagePath + '\'' +
                ", appSettingInfos=" + appSettingInfos +
                ", url='" + url + '\'' +
                '}';
    }
}
