/*
 * Sends a message to the platform log at debug level under the given tag.
 */
package com.bravotra.countdowndays.common.utils;

import android.util.Log;

/**
 * 调试日志。
 */
public class UtilLog {

    private UtilLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
