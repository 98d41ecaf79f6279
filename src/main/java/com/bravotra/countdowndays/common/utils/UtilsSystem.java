/*
 * Gives the screen width in pixels by delegating to UIUtils, so both report the same display
 * metric.
 */
package com.bravotra.countdowndays.common.utils;

import android.content.Context;

/**
 * 系统信息。
 */
public class UtilsSystem {

    private UtilsSystem() {
    }

    /** 屏幕宽度，单位 px。 */
    public static int getScreenWidth(Context context) {
        return UIUtils.getScreenWidthInPx(context);
    }
}
