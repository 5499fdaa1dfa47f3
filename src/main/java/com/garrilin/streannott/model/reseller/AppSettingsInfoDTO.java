/*
 * A serializable bean pairing a row title with the language it is in. The empty constructor lets a
 * deserializer fill the fields, and the three-argument one builds it in code.
 */
package com.garrilin.streannott.model.reseller;

import java.io.Serializable;

/**
 * A settings or menu row's title in one language.
 */
public class AppSettingsInfoDTO implements Serializable {
    private String id;
    private String name;
    private String languageCode;

    public AppSettingsInfoDTO() {
    }

    /**
     * Sets all three fields as given, with no checks, so a null id, name or language passes
     * through.
     */
    public AppSettingsInfoDTO(String id, String name, String languageCode) {
        this.id = id;
        this.name = name;
        this.languageCode = languageCode;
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

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
