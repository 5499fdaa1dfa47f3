/*
 * Radio station data carried to the player. getRadioInfo picks the ChannelInfo matching the
 * language stored by SharedPreferencesHelper, so its result can change after the user switches
 * language. The social profile fields and externalStreamType have getters only.
 */
package com.garrilin.streannott.model.content;

import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.io.Serializable;
import java.util.List;

/**
 * A radio station. It travels in an Intent to the player.
 */
public class Radio implements Serializable {
    private String id;
    private String name;
    private String image;
    private String externalStreamType;
    private String facebookProfile;
    private String twitterProfile;
    private String whatsappProfile;
    private List<ChannelInfo> radioInfos;

    /**
     * The entry of the selected language (compared ignoring case), else the first one; null
     * without entries.
     */
    public ChannelInfo getRadioInfo() {
        if (radioInfos == null || radioInfos.isEmpty()) {
            return null;
        }
        // Read once before the loop so every entry is compared with the same language. A null
        // language matches nothing, because equalsIgnoreCase returns false for null, so the first
        // entry is returned.
        String language = SharedPreferencesHelper.getSelectedLanguage();
        for (ChannelInfo info : radioInfos) {
            // Entries without a language code are skipped rather than compared, so they cannot
            // cause a NullPointerException.
            if (info.getLanguageCode() != null && info.getLanguageCode().equalsIgnoreCase(language)) {
                return info;
            }
        }
        // Example: with entries en and fr, selecting FR returns the fr entry, while selecting de
        // returns the en entry.
        return radioInfos.get(0);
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getExternalStreamType() {
        return externalStreamType;
    }

    public String getFacebookProfile() {
        return facebookProfile;
    }

    public String getTwitterProfile() {
        return twitterProfile;
    }

    public String getWhatsappProfile() {
        return whatsappProfile;
    }
}
