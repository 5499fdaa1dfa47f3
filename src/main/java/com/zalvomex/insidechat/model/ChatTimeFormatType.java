/*
 * Selects how BaseUtils.formatDate and formatTime render a timestamp: 24-hour, 12-hour or as an
 * empty string.
 */
package com.zalvomex.insidechat.model;

public enum ChatTimeFormatType {
    TIME_TYPE_24H,
    TIME_TYPE_12H,
    NO_TIME
}
