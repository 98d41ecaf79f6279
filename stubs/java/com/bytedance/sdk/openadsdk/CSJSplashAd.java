// Stand-in for the CSJ ad SDK's splash ad (com.bytedance.sdk.openadsdk), written from the app's
// callers only. The stand-in loader never delivers one.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/** One loaded splash ad. */
public interface CSJSplashAd {
    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
