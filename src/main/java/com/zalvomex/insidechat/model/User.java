/*
 * Represents a chat participant identified only by id: equals and hashCode both ignore name,
 * image, chatId and unread. Two User objects with the same id therefore count as one entry in a
 * set or map key. The SNSMessage constructor fills the sender's fields.
 */
package com.zalvomex.insidechat.model;

import java.util.Objects;

/**
 * A chat participant. Two users are equal when their ids are equal.
 */
public class User {
    private String id;
    private String username;
    private String image;
    private String chatId;
    /**
     * Has no setter, so it stays 0 unless set by other means.
     */
    private int unread;

    public User() {
    }

    /**
     * The sender of a pushed message.
     */
    public User(SNSMessage message) {
        this.id = message.getFromId();
        this.username = message.getFromName();
        this.image = message.getFromImage();
        this.chatId = message.getChatId();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public int getUnread() {
        return unread;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass check, a subclass instance never equals a plain User.
        if (o == null || getClass() != o.getClass()) return false;
        // Two users whose ids are both null are equal, since Objects.equals treats two nulls as
        // equal.
        return Objects.equals(id, ((User) o).id);
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, which keeps it consistent with equals.
        return Objects.hashCode(id);
    }
}
