package com.garrilin.streannott.background.retrofit;

/**
 * The error body the backend sends with a failed call: a numeric code (for example 624 email
 * already verified, 630 wrong old password, 667 account with an in-app subscription) and a
 * message. Read through the Retrofit converter of AppController.getApiInterfaceRetrofit().
 */
public class CustomError {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "CustomError{code=" + code + ", message='" + message + "'}";
    }
}
