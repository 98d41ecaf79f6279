// Stand-in for the conversion-report SDK's entry point (com.bytedance.ads.convert), written from
// the app's callers only. It reports nothing: init takes its arguments and returns.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

/** Process-wide conversion reporting. */
public enum BDConvert {
    INSTANCE;

    public void init(Context context, BDConvertConfig config, Activity activity) {
    }
}
