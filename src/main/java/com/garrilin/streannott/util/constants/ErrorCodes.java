/*
 * Holds the integer error codes the app compares against: a local -1, request codes in the 400 to
 * 500 range, and application codes from 600 upward. Being abstract with only static constants, the
 * class cannot be instantiated directly.
 */
package com.garrilin.streannott.util.constants;

public abstract class ErrorCodes {

    //general
    public static final int BASIC_ERROR = -1;
    public static final int GENERAL_ERROR = 500;
    public static final int GENERAL_REQUEST_ERROR = 400;
    public static final int REQUEST_ERROR_UNAUTHORIZED = 401;
    /**
     * Here 402 means a bad request parameter, not its standard HTTP meaning.
     */
    public static final int REQUEST_ERROR_BAD_PARAMETER = 402;
    public static final int RECORD_ACCESS_DENIED = 403;
    public static final int RECORD_NOT_FOUND = 404;

    //application error codes
    public static final int USER_NOT_FOUND = 600;
    public static final int USER_SERVICES_NOT_FOUND = 601;
    public static final int PACKAGE_PLAN_NOT_FOUND = 602;
    public static final int RESELLER_NOT_FOUND = 603;
    public static final int DEVICE_NOT_SUPPORTED = 604;
    public static final int PURCHASED_VOD_NOT_FOUND = 605;
    public static final int TVPROGRAM_NOT_FOUND = 606;
    public static final int CHANNEL_NOT_FOUND = 607;
    public static final int PUBLISHING_POINT_NOT_FOUND = 609;

    public static final int USER_ALREADY_EXIST = 622;
    public static final int EMAIL_ALREADY_VERIFIED = 624;
    public static final int MAX_DEVICES_REACHED = 627;
    public static final int INVALID_OLD_PASSWORD = 630;
    public static final int POLL_ANSWERS_NOT_RECEIVED = 631;
    public static final int COUPON_NOT_EXIST = 632;
    public static final int COUPON_EXPIRED = 633;
    /**
     * These codes are listed out of numeric order. All values in the class are distinct, so a new
     * code must take an unused number to remain a separate switch case.
     */
    public static final int FORWARD_EXCEPTION = 618;
    public static final int NOT_ENOUGH_RECORDING_MINUTES = 620;
    public static final int EVENT_EXPIRED = 636;
    public static final int NO_MORE_TICKETS_AVAILABLE = 637;
    public static final int NO_MORE_TICKETS_AVAILABLE_FOR_USER = 638;
    public static final int PASSWORD_CHANGED_CONNECT_ON = 639;
    public static final int USER_NOT_ACTIVE = 666;

    public static final int DELETE_ACCOUNT_HAS_INAPP = 667;
}
