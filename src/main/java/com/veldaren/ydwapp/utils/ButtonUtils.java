/*
 * Debounces taps with one timestamp shared by every caller, so a recent tap on any button counts.
 */
package com.veldaren.ydwapp.utils;

public class ButtonUtils {
    private static long lastClickTime = 0;

    /**
     * True for a tap within 500 ms of the one before.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }
}
