package com.garrilin.streannott.model;

import java.io.Serializable;

/**
 * Reply of get-server-time: the server clock in epoch milliseconds.
 */
public class ServerTime implements Serializable {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
