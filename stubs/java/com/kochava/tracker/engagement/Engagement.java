// Stand-in for Kochava's tracker engagement module (com.kochava.tracker:engagement), not the real one: no
// registry here serves it. It does nothing with the push payloads it is shown.
package com.kochava.tracker.engagement;

import java.util.Map;

public final class Engagement {
    private static final Engagement INSTANCE = new Engagement();

    private Engagement() {
    }

    public static Engagement getInstance() {
        return INSTANCE;
    }

    public void getPushMessageType(Map<String, String> data) {
    }
}
