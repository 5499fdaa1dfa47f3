/*
 * Provides logging methods that discard their input, plus a helper that turns a Retrofit response
 * into a readable error string.
 */
package com.garrilin.streannott.util;

import java.io.IOException;

import retrofit2.Response;

public class Logger {

    public static final String TAG = "GarrilinOTT";

    // logging is disabled; these methods intentionally do nothing
    public static void log(String msg) {
    }

    public static void log(String tag, String msg) {
    }

    public static void logError(String msg) {
    }

    public static void logError(String msg, Exception e) {
    }

    public static void logError(String msg, Throwable t) {
    }

    public static void logError(String tag, String msg, Throwable t) {
    }

    public static void logError(Throwable throwable) {
    }

    /**
     * Gets server error messages from the retrofit error bodies.
     *
     * @param response The backend response
     */
    public static String getErrorMsgFromResponse(Response response) {
        String msg = "";
        // The result is the response's toString, a space, then the error body text.
        msg += response.toString();

        String errorBodyMessage = "";

        if (response.errorBody() != null) {
            try {
                // string() consumes the one-shot error body, so the caller cannot read it again
                // afterwards.
                errorBodyMessage = response.errorBody().string();

                if (errorBodyMessage == null) {
                    errorBodyMessage = "error body is empty";
                }
            } catch (IOException e) {
                // On a read failure only the response text and a trailing space remain.
                errorBodyMessage = "";
            }
        }

        msg += (" " + errorBodyMessage);
        return msg;
    }
}
