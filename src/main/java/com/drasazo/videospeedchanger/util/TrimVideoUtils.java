package com.drasazo.videospeedchanger.util;

import java.util.Locale;

public class TrimVideoUtils {

    /**
     * Formats a time in ms as "mm:ss", or as "h:mm:ss" from one hour on. Parts of a second are
     * dropped, and the digits do not depend on the device's locale.
     */
    public static String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }
}
