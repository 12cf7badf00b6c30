/*
 * Reads and writes three gesture settings through DataController, each under a key from
 * GestureConstants. The two tap setters take no value: each reads the current flag and stores its
 * inverse, so repeated calls toggle it. Unset tap flags read as true, and an unset skip period
 * reads as 10.
 */
package com.drasazo.videospeedchanger.controller;

import android.content.Context;

import com.drasazo.videospeedchanger.constant.GestureConstants;
import com.desasdk.controller.DataController;

public class GestureController {

    public static void setSingleTap(Context context) {
        // On a store with no saved value, the read returns the default true, so the first call
        // saves false.
        DataController.setData(context, GestureConstants.SINGLE_TAP, !isSingleTap(context));
    }

    public static boolean isSingleTap(Context context) {
        return DataController.getData(context, GestureConstants.SINGLE_TAP, true);
    }

    public static void setDoubleTap(Context context) {
        DataController.setData(context, GestureConstants.DOUBLE_TAP, !isDoubleTap(context));
    }

    public static boolean isDoubleTap(Context context) {
        return DataController.getData(context, GestureConstants.DOUBLE_TAP, true);
    }

    public static void setSkipPeriodLength(Context context, int time) {
        DataController.setData(context, GestureConstants.SKIP_PERIOD_LENGTH, time);
    }

    public static int getSkipPeriodLength(Context context) {
        return DataController.getData(context, GestureConstants.SKIP_PERIOD_LENGTH, 10);
    }
}
