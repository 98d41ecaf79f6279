// Stand-in for the CSJ ad SDK's entry point (com.bytedance.sdk.openadsdk), written from the app's
// callers only. init keeps the config, start reports success at once, and the ad manager it hands
// out answers every load "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Process-wide setup and start of the ad SDK. */
public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static TTAdConfig sConfig;
    private static volatile boolean sReady;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    /** Marks the SDK ready, then reports success on the calling thread. */
    public static void start(Callback callback) {
        sReady = true;
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    /** Never null, also before init and start. */
    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /** The update carries only the data entry; it replaces the kept config's data. */
    public static void updateAdConfig(TTAdConfig config) {
        if (sConfig != null && config != null) {
            sConfig.data = config.data;
        }
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
