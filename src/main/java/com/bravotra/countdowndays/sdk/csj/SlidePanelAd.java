/*
 * Manages one full-screen video ad through three entry points. preload() loads in the background
 * and keeps the ready ad in cachedAd, showIfReady() shows a cached ad at once, and loadAndShow()
 * shows a cached ad or else sets pendingShow and loads with the LOAD type. Results arrive in
 * onFullScreenVideoAdLoad, which keeps the ad in pendingAd, and in onFullScreenVideoCached, which
 * passes it to onAdReady. onAdReady then shows the ad if a show is pending and caches it
 * otherwise. The flags loading, pendingShow and adShowing keep a second load or show from starting
 * while one is running, and the Listener hears about errors only when a show was requested.
 */
package com.bravotra.countdowndays.sdk.csj;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.lang.ref.WeakReference;

public final class SlidePanelAd {
    private static final String TAG = "SlidePanelAd";
    private final WeakReference<Activity> activityRef;
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * The ad from onFullScreenVideoAdLoad, waiting for the cached callback; it is used when that
     * callback passes a null ad.
     */
    private TTFullScreenVideoAd pendingAd;
    /**
     * A ready ad that has not been shown yet; only showIfReady takes it out.
     */
    private TTFullScreenVideoAd cachedAd;
    private Listener listener;

    /**
     * True from startLoad until onError, a missing native or onAdReady.
     */
    private boolean loading;
    /**
     * Set only by loadAndShow; it decides whether a ready ad is shown or cached, and whether
     * failures reach the Listener.
     */
    private boolean pendingShow;
    /**
     * True from showAd until onAdClose or destroy.
     */
    private boolean adShowing;

    public interface Listener {
        void onAdClosed();

        /**
         * The default body lets implementers handle only onAdClosed.
         */
        default void onAdError(int code, String message) {
        }
    }

    public SlidePanelAd(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void preload() {
        Activity activity = activityRef.get();
        // Skipping the load when an ad is already cached keeps this object holding at most one
        // ready ad.
        if (activity == null || adShowing || loading || cachedAd != null) {
            return;
        }
        startLoad(TTAdLoadType.PRELOAD);
    }

    public boolean showIfReady() {
        TTFullScreenVideoAd ad = cachedAd;
        if (ad == null || adShowing) {
            return false;
        }
        // The cache is cleared before showing, so the same ad object cannot be shown twice through
        // this method.
        cachedAd = null;
        showAd(ad);
        return true;
    }

    public void loadAndShow() {
        Activity activity = activityRef.get();
        if (activity == null || adShowing) {
            return;
        }
        if (showIfReady()) {
            return;
        }
        // pendingShow is set before the loading check, so if a preload is already running, its
        // result is shown when it becomes ready instead of being cached.
        pendingShow = true;
        if (loading) {
            return;
        }
        // Clears anything left by an earlier load before a new request starts.
        pendingAd = null;
        destroyCurrentAd();
        startLoad(TTAdLoadType.LOAD);
    }

    private void startLoad(TTAdLoadType loadType) {
        Activity activity = activityRef.get();
        if (activity == null) {
            loading = false;
            return;
        }
        loading = true;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setOrientation(1)
                .setAdLoadType(loadType)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("show_adn_load_error_detail", true)
                        .setMuted(true)
                        .build())
                .build();
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        if (adNative == null) {
            Log.d(TAG, "startLoad: TTAdNative is null");
            // loading is reset so a later call can try again; the error is reported only when a
            // show was waiting.
            loading = false;

            if (pendingShow) {
                pendingShow = false;
                notifyError(-1, "TTAdNative is null");
            }

            return;
        }
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "loadFullScreenVideoAd onError: code=" + code + ", message=" + message);
                loading = false;
                if (pendingShow) {
                    pendingShow = false;
                    notifyError(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                pendingAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                // no-op
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // The ad passed in is preferred, with the one from the load callback as fallback.
                // pendingAd is cleared so a later load cannot reuse it.
                TTFullScreenVideoAd target = ad != null ? ad : pendingAd;
                pendingAd = null;
                onAdReady(target);
            }
        });
    }

    /**
     * Example: preload() sets loading, then loadAndShow() sets pendingShow and returns at the
     * loading check. When the video is cached, this method sees pendingShow, clears it and shows
     * the ad at once instead of caching it.
     */
    private void onAdReady(TTFullScreenVideoAd ad) {
        loading = false;
        if (ad == null) {
            if (pendingShow) {
                pendingShow = false;
                notifyError(-1, "full screen video ad is null");
            }
            return;
        }
        if (pendingShow) {
            pendingShow = false;
            showAd(ad);
        } else {
            cachedAd = ad;
        }
    }

    private void showAd(TTFullScreenVideoAd ad) {
        Activity activity = activityRef.get();
        // Without a live activity the ad is not shown and adShowing stays false; callers have
        // already cleared pendingShow or cachedAd by this point.
        if (activity == null || ad == null) {
            return;
        }
        fullScreenVideoAd = ad;
        // adShowing is set before display starts, so preload and loadAndShow return early while
        // the ad is on screen.
        adShowing = true;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
                // adShowing is cleared before the Listener is told, so the Listener can call
                // preload or loadAndShow from onAdClosed.
                adShowing = false;
                destroyCurrentAd();
                notifyAdClosed();
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "onSkippedVideo");
            }
        });
        ad.showFullScreenVideoAd(activity);
    }

    /**
     * Resets every flag and drops the Listener. A load callback that is still in flight can still
     * reach onAdReady; with pendingShow false it only caches the ad, and with no Listener nothing
     * is notified.
     */
    public void destroy() {
        adShowing = false;
        loading = false;
        pendingShow = false;
        pendingAd = null;
        cachedAd = null;
        destroyCurrentAd();
        listener = null;
    }

    private void notifyAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    private void notifyError(int code, String message) {
        if (listener != null) {
            listener.onAdError(code, message);
        }
    }

    /**
     * Only drops the reference to the ad that was shown.
     */
    private void destroyCurrentAd() {
        fullScreenVideoAd = null;
    }
}
