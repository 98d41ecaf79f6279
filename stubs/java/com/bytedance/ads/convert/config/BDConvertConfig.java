// Stand-in for the conversion-report SDK's config (com.bytedance.ads.convert.config), written from
// the app's callers only. It keeps the values; the stand-in SDK reads none of them.
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;

/** Switches and callbacks passed to BDConvert.init. */
public class BDConvertConfig {
    private boolean autoSendLaunchEvent;
    private boolean enableLog;
    private boolean playSessionEnable;
    private boolean enableOAID;
    private BDConvertLifecycleCallback lifecycleCallback;
    private ValueCallback customOaidCallback;
    private ValueCallback customAndroidIDCallback;

    public void setAutoSendLaunchEvent(boolean autoSendLaunchEvent) {
        this.autoSendLaunchEvent = autoSendLaunchEvent;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public void setPlaySessionEnable(boolean playSessionEnable) {
        this.playSessionEnable = playSessionEnable;
    }

    public void setEnableOAID(boolean enableOAID) {
        this.enableOAID = enableOAID;
    }

    public void setLifecycleCallback(BDConvertLifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    public void setCustomOaidCallback(ValueCallback customOaidCallback) {
        this.customOaidCallback = customOaidCallback;
    }

    public void setCustomAndroidIDCallback(ValueCallback customAndroidIDCallback) {
        this.customAndroidIDCallback = customAndroidIDCallback;
    }

    /** Supplies an identifier each time it is asked (the app passes lambdas). */
    public interface ValueCallback {
        String getValue();
    }
}
