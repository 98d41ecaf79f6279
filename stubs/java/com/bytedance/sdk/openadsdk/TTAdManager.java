// Stand-in for the CSJ ad SDK's ad manager (com.bytedance.sdk.openadsdk), written from the app's
// callers only.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Hands out ad loaders; the stand-in's loader answers every request "no ad". */
public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new NoAdNative();
    }
}
