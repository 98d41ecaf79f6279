// Part of the stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk); no such class is in the
// real SDK. No ad service is reached from here, so every load is answered "no ad".
package com.bytedance.sdk.openadsdk;

import android.util.Log;

/**
 * The loader TTAdManager hands out. Each load answers at once, on the calling thread, through the
 * listener's error callback, so every placement takes its own failure path.
 */
final class NoAdNative implements TTAdNative {
    private static final String TAG = "NoAdNative";
    static final int NO_AD_CODE = 204;
    static final String NO_AD_MESSAGE = "no ad";

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        log("feed", adSlot);
        listener.onError(NO_AD_CODE, NO_AD_MESSAGE);
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        log("banner", adSlot);
        listener.onError(NO_AD_CODE, NO_AD_MESSAGE);
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        log("reward video", adSlot);
        listener.onError(NO_AD_CODE, NO_AD_MESSAGE);
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        log("full screen video", adSlot);
        listener.onError(NO_AD_CODE, NO_AD_MESSAGE);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeoutMs) {
        log("splash", adSlot);
        listener.onSplashLoadFail(new CSJAdError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    private static void log(String kind, AdSlot adSlot) {
        Log.d(TAG, kind + " " + (adSlot != null ? adSlot.getCodeId() : null) + ": " + NO_AD_MESSAGE);
    }
}
