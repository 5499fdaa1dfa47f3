package com.zalvomex.insidechat.model;

/**
 * The account profile the user chats as: its name and picture.
 */
public class AccountProfile {
    private String name;
    private String image;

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
}
