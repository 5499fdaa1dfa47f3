/*
 * Carries a language's display name, code and image as plain mutable bean fields; equals and
 * hashCode read only languageCode, so name and image play no part in identity.
 */
package com.garrilin.streannott.model.reseller;

import java.io.Serializable;

/**
 * A language the reseller offers. Two entries with the same code are equal, so a set keeps one
 * entry per language.
 */
public class LanguageDTO implements Serializable {
    private String name;
    private String languageCode;
    private String image;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof means a subclass instance never equals a plain
        // LanguageDTO, keeping equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LanguageDTO that = (LanguageDTO) o;
        return languageCode != null ? languageCode.equals(that.languageCode) : that.languageCode == null;
    }

    @Override
    public int hashCode() {
        // Null codes hash to 0, matching equals, which treats two null codes as equal.
        return languageCode != null ? languageCode.hashCode() : 0;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
