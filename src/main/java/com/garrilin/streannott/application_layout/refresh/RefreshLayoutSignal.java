/*
 * Carries a message and the wall-clock time in milliseconds when it was constructed;
 * RefreshLayoutEvent compares these times to throttle refreshes.
 */
package com.garrilin.streannott.application_layout.refresh;

public class RefreshLayoutSignal {
    private long time;
    private String msg;

    public long getTime() {
        return time;
    }

    public String getMsg() {
        return msg;
    }

    public RefreshLayoutSignal(String msg) {
        // Set once here and never changed.
        this.time = System.currentTimeMillis();
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "RefreshLayoutSignal{" +
                "time=" + time +
                ", msg='" + msg + '\'' +
                '}';
    }
}
