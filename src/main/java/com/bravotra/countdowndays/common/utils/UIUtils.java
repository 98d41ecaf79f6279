/*
 * Reads the current display metrics to give screen width and height in pixels and to convert
 * between dp and px, plus a helper that detaches a view from its parent.
 */
package com.bravotra.countdowndays.common.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 屏幕尺寸与 dp/px 换算。
 */
public class UIUtils {

    private UIUtils() {
    }

    /** 屏幕宽度，单位 dp。 */
    public static float getScreenWidthDp(Context context) {
        // Example: 1080 px wide at density 3.0 gives 360 dp.
        return px2dip(context, getScreenWidthInPx(context));
    }

    /** 屏幕宽度，单位 px。 */
    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度，单位 px。 */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float px2dip(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // A non-positive density is treated as 1, so the division never divides by zero or flips
        // the sign.
        return pxValue / (density <= 0 ? 1f : density);
    }

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, then 28.0, cast to 28.
        return (int) (dpValue * density + 0.5f);
    }

    /** 把 view 从它当前的父布局中移除，以便加到新的父布局。 */
    public static void removeFromParent(View view) {
        // A null view, or one whose parent isn't a ViewGroup, is left as it is.
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
