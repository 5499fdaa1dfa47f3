/*
 * Abstract base holding an Android context and an id string for subclasses, which must supply init
 * and startTracking.
 */
package com.garrilin.appsflyer.shared;

import android.content.Context;

    public abstract class AppsFlyerBase {
        protected Context context;
        protected String id;

        public AppsFlyerBase(Context context, String id) {
            this.context = context;
            this.id = id;
        }

        public abstract void init();
        public abstract void startTracking();
    }
