// Stand-in for Firebase Cloud Messaging's RemoteMessage, not the real one: a data message holding a
// string map, built with RemoteMessage.Builder as in the real API. It never has a notification part.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> mData;

    private RemoteMessage(Map<String, String> data) {
        mData = Collections.unmodifiableMap(new HashMap<>(data));
    }

    @NonNull
    public Map<String, String> getData() {
        return mData;
    }

    /** Data messages only: always null. */
    @Nullable
    public Notification getNotification() {
        return null;
    }

    public static class Notification {
    }

    public static class Builder {
        private final Map<String, String> mData = new HashMap<>();

        public Builder(@NonNull String to) {
        }

        @NonNull
        public Builder setData(@NonNull Map<String, String> data) {
            mData.clear();
            mData.putAll(data);
            return this;
        }

        @NonNull
        public Builder addData(@NonNull String key, @Nullable String value) {
            mData.put(key, value);
            return this;
        }

        @NonNull
        public RemoteMessage build() {
            return new RemoteMessage(mData);
        }
    }
}
