/*
 * Carries a pushed chat message with read-only fields. Message copies its id, sender id and name,
 * text and date, while User copies the sender id, name, image and chatId.
 */
package com.zalvomex.insidechat.model;

import java.util.List;

/**
 * A chat message as pushed through SNS: its sender, text, send time (epoch millis) and the
 * topics it went to.
 */
public class SNSMessage {
    private String id;
    private String fromId;
    private String fromName;
    private String fromImage;
    private String chatId;
    private String channelId;
    /**
     * Holds the message body, which Message stores as its text.
     */
    private String message;
    private long date;
    private String resellerTopicArn;
    /**
     * Stays null unless filled, so readers must check for null before iterating.
     */
    private List<String> otherTopics;

    public String getId() {
        return id;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromImage() {
        return fromImage;
    }

    public String getChatId() {
        return chatId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getMessage() {
        return message;
    }

    public long getDate() {
        return date;
    }

    public String getResellerTopicArn() {
        return resellerTopicArn;
    }

    /**
     * Returns the field itself and not a copy, so changes through the returned list change this
     * message.
     */
    public List<String> getOtherTopics() {
        return otherTopics;
    }
}
