/*
 * String keys under which GestureController stores its tap and skip-period settings.
 */
package com.drasazo.videospeedchanger.constant;

public class GestureConstants {
    public static final String SINGLE_TAP = "SINGLE_TAP";
    public static final String DOUBLE_TAP = "DOUBLE_TAP";
    public static final String SKIP_PERIOD_LENGTH = "SKIP_PERIOD_LENGTH";
}
