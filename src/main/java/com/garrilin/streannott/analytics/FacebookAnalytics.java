/*
 * Turns user actions (viewing content, finishing registration, rating, searching, starting
 * checkout) into Facebook App Events. Each static method builds a Bundle of standard event
 * parameters and hands it, with the matching standard event name, to the logger returned by
 * AppController. The only shared state is that logger and one constant switch that gates every
 * call.
 */
package com.garrilin.streannott.analytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.garrilin.streannott.application.AppController;

public class FacebookAnalytics {

    /**
     * A compile-time constant, so switching analytics off means every method returns without
     * building a bundle, and takes a rebuild to change.
     */
    private static final boolean enabledFbAnalytics = true;

    /**
     * Type and id go into the bundle exactly as given; nothing here checks them for null or empty.
     */
    public static void logViewedContentEvent(String contentType, String contentId) {
        if (enabledFbAnalytics) {
            Bundle bundle = new Bundle();
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            AppController.getFacebookLogger().logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, bundle);
        }
    }

    public static void logCompletedRegistrationEvent(String registrationMethod) {
        if (enabledFbAnalytics) {
            Bundle bundle = new Bundle();
            bundle.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, registrationMethod);
            AppController.getFacebookLogger().logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, bundle);
        }
    }

    /**
     * The rating is not stored in the bundle: valueToSum goes to the logEvent overload that takes
     * a numeric value, while the maximum rating is stored as an int parameter.
     */
    public static void logRatedEvent(String contentType, String content, String contentId, int maxRatingValue, double valueToSum) {
        if (enabledFbAnalytics) {
            Bundle bundle = new Bundle();
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, content);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            bundle.putInt(AppEventsConstants.EVENT_PARAM_MAX_RATING_VALUE, maxRatingValue);

            AppController.getFacebookLogger().logEvent(AppEventsConstants.EVENT_NAME_RATED, valueToSum, bundle);
        }
    }

    public static void logSearchEvent(String contentType, String contentId) {
        if (enabledFbAnalytics) {
            Bundle bundle = new Bundle();
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            AppController.getFacebookLogger().logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, bundle);
        }
    }

    /**
     * Unlike logRatedEvent, valueToSum here is an int stored in the bundle under the value-to-sum
     * key, and the overload without a numeric value is used.
     */
    public static void logInitiateCheckoutEvent(String contentType, String contentId, int valueToSum) {
        if (enabledFbAnalytics) {
            Bundle bundle = new Bundle();
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            bundle.putInt(AppEventsConstants.EVENT_PARAM_VALUE_TO_SUM, valueToSum);

            AppController.getFacebookLogger().logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, bundle);
        }
    }
}
