package com.garrilin.streannott.model.analytic_events;

import com.garrilin.streannott.model.post.LoginInitiator;

/**
 * A TV sign-in request confirmed or refused on this phone: the event name, the request the TV made
 * and when its push notification was received and opened (epoch milliseconds, 0 when unknown).
 */
public class RokuLoginEvent {
    private String name;
    private LoginInitiator loginInitiator;
    private long notificationReceivedTime;
    private long notificationOpenedTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LoginInitiator getLoginInitiator() {
        return loginInitiator;
    }

    public void setLoginInitiator(LoginInitiator loginInitiator) {
        this.loginInitiator = loginInitiator;
    }

    public long getNotificationReceivedTime() {
        return notificationReceivedTime;
    }

    public void setNotificationReceivedTime(long notificationReceivedTime) {
        this.notificationReceivedTime = notificationReceivedTime;
    }

    public long getNotificationOpenedTime() {
        return notificationOpenedTime;
    }

    public void setNotificationOpenedTime(long notificationOpenedTime) {
        this.notificationOpenedTime = notificationOpenedTime;
    }
}
