package com.garrilin.streannott.model.user;

import java.io.Serializable;

/**
 * An inbox message. code is the push code it was sent with ("11" deep link, "16" internal URL,
 * "17" external URL) and sentDate is epoch milliseconds.
 */
public class NotificationDTO implements Serializable {
    private String id;
    private String title;
    private String message;
    private String url;
    private String code;
    private long sentDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getSentDate() {
        return sentDate;
    }
}
