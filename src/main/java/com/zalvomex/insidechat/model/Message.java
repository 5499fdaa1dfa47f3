/*
 * Holds one conversation message that has no setters, so its fields only change through a
 * constructor. The second constructor copies a pushed SNSMessage's fields into the first one.
 */
package com.zalvomex.insidechat.model;

/**
 * A chat message as shown in a conversation. date is epoch millis.
 */
public class Message {
    private String id;
    private String fromId;
    private String fromName;
    private String text;
    private long date;

    public Message(String id, String fromId, String fromName, String text, long date) {
        this.id = id;
        this.fromId = fromId;
        this.fromName = fromName;
        this.text = text;
        this.date = date;
    }

    /**
     * A pushed message.
     */
    public Message(SNSMessage message) {
        // The SNSMessage's message field becomes text and its date stays epoch millis. Its chat,
        // channel, image and topic fields are dropped, and a null message throws
        // NullPointerException.
        this(message.getId(), message.getFromId(), message.getFromName(), message.getMessage(), message.getDate());
    }

    public String getId() {
        return id;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getText() {
        return text;
    }

    public long getDate() {
        return date;
    }
}
