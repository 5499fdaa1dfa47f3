package com.garrilin.streannott.model.reseller;

import java.io.Serializable;

/**
 * A player button setting of the reseller, stored in the fullPlayerSetting table and looked up by
 * tag (for example "share").
 */
public class PlayerSetting implements Serializable {
    private String id;
    private String image;
    private String alternateImage;
    private String tag;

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

    public String getAlternateImage() {
        return alternateImage;
    }

    public void setAlternateImage(String alternateImage) {
        this.alternateImage = alternateImage;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
