/*
 * Loads reward video ads through the ad SDK and shows them, either straight away for loadAndShow()
 * or later from a cache filled by preload(). A load ends at the first of a cached callback, an
 * error or the 15-second timeout; each of these clears loading, so the others then do nothing.
 * pendingShow decides whether the ready ad is shown or kept in cachedAd. During a show, the reward
 * is granted at most once, and closing without one reports a skip. Listener calls run on the main
 * thread and are dropped once the activity is finishing or destroyed.
 */
package com.bravotra.countdowndays.sdk.csj;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.lang.ref.WeakReference;

/**
 * Loads and shows a CSJ reward video advertisement.
 */
public final class IncentiveVideoAd {
    private static final String TAG = "IncentiveVideoAd";
    /**
     * After 15 seconds without a result the load is abandoned. Late SDK callbacks are then dropped
     * by the loading and load number checks.
     */
    private static final long LOAD_TIMEOUT_MS = 15_000L;

    private final WeakReference<Activity> activityRef;
    private final String videoAdID;
    /**
     * Bound to the main looper, so the timeout runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A loaded ad waiting for the next loadAndShow(). It is filled only when a load finishes with
     * no show pending.
     */
    private TTRewardVideoAd cachedAd;
    /**
     * Holds the ad from onRewardVideoAdLoad until a cached callback arrives. It is cleared on
     * error, on timeout and before each load started by loadAndShow().
     */
    private TTRewardVideoAd pendingAd;
    /**
     * The ad being shown. destroyCurrentAd() only drops this reference.
     */
    private TTRewardVideoAd rewardVideoAd;
    private Listener listener;

    private boolean loading;
    /**
     * True while loadAndShow() waits on a load. A finished load then shows its ad or reports its
     * error instead of caching silently.
     */
    private boolean pendingShow;
    /**
     * Makes preload() and loadAndShow() return early while an ad is on screen.
     */
    private boolean adShowing;
    /**
     * Reset by each loadAndShow(), so every showing can grant its reward once.
     */
    private boolean rewardGranted;
    private Runnable loadTimeoutRunnable;
    /** Counts the loads started, so callbacks of an abandoned load are told apart. */
    private int loadNumber;

    public IncentiveVideoAd(Activity activity, String videoAdID) {
        this.activityRef = new WeakReference<>(activity);
        this.videoAdID = videoAdID;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void preload() {
        Activity activity = activityRef.get();
        // Returns early while a load is running or an ad is cached, so at most one preloaded ad is
        // kept.
        if (activity == null || adShowing || loading || cachedAd != null) {
            return;
        }

        startLoad(TTAdLoadType.PRELOAD);
    }

    public void loadAndShow() {
        Activity activity = activityRef.get();
        if (activity == null || adShowing) {
            return;
        }

        rewardGranted = false;
        TTRewardVideoAd cachedRewardVideoAd = cachedAd;
        // The cache is cleared before showing, so a cached ad is shown only once.
        if (cachedRewardVideoAd != null) {
            cachedAd = null;
            showAd(cachedRewardVideoAd);
            return;
        }

        // If a preload is still running, setting this flag makes its result be shown rather than
        // cached, and no second load starts.
        pendingShow = true;
        if (loading) {
            return;
        }

        // Drops the leftover from any abandoned load before a new load starts.
        pendingAd = null;
        destroyCurrentAd();
        startLoad(TTAdLoadType.LOAD);
    }

    private void startLoad(TTAdLoadType adLoadType) {
        Activity activity = activityRef.get();
        if (activity == null) {
            // Clearing loading lets the next call start over. No error is reported when the
            // activity is gone.
            loading = false;
            return;
        }

        loading = true;
        // For example, a preload gets number 1 and times out, then loadAndShow() starts load 2.
        // The late callbacks of load 1 then fail the thisLoad check.
        final int thisLoad = ++loadNumber;
        // Scheduled before the request, so the load still ends if no callback ever arrives.
        scheduleLoadTimeout();

        AdSlot slot = new AdSlot.Builder()
                .setCodeId(videoAdID)
                .setAdLoadType(adLoadType)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("show_adn_load_error_detail", true)
                        .build())
                .build();

        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        if (adNative == null) {
            loading = false;
            cancelLoadTimeout();
            pendingAd = null;
            if (pendingShow) {
                pendingShow = false;
                notifyError(-1, "TTAdNative is null");
            }
            return;
        }

        adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "loadRewardVideoAd onError: code=" + code + ", message=" + message);
                // A result arriving after the timeout or destroy, or for an abandoned load, is
                // dropped.
                if (!loading || thisLoad != loadNumber) {
                    return;
                }
                loading = false;
                cancelLoadTimeout();
                pendingAd = null;
                if (pendingShow) {
                    pendingShow = false;
                    notifyError(code, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                // Only stores the ad; it is reported when a cached callback arrives.
                if (thisLoad == loadNumber) {
                    pendingAd = rewardVideoAd;
                }
            }

            @Override
            public void onRewardVideoCached() {
                if (thisLoad != loadNumber) {
                    return;
                }
                // This variant relies on the ad stored by onRewardVideoAdLoad. If none arrived,
                // null reaches onAdReady, which reports an error when a show is pending.
                TTRewardVideoAd readyAd = pendingAd;
                pendingAd = null;
                onAdReady(readyAd);
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                if (thisLoad != loadNumber) {
                    return;
                }
                // Prefers the ad passed in and falls back to the stored one.
                TTRewardVideoAd readyAd = rewardVideoAd != null ? rewardVideoAd : pendingAd;
                pendingAd = null;
                onAdReady(readyAd);
            }
        });
    }

    private void onAdReady(TTRewardVideoAd ad) {
        // Drops the result when the load has already ended through an error, the timeout,
        // destroy() or an earlier cached callback.
        if (!loading) {
            return;
        }
        loading = false;
        cancelLoadTimeout();

        if (ad == null) {
            if (pendingShow) {
                pendingShow = false;
                notifyError(-1, "reward video ad is null");
            }
            return;
        }

        if (pendingShow) {
            pendingShow = false;
            showAd(ad);
            return;
        }

        // With no show pending, as after preload(), the ad waits here for the next loadAndShow().
        cachedAd = ad;
    }

    private void showAd(TTRewardVideoAd ad) {
        Activity activity = activityRef.get();
        // adShowing stays false so that a later call can try again.
        if (activity == null || ad == null) {
            adShowing = false;
            notifyError(-1, "cannot show reward video ad");
            return;
        }

        // Set before the listener and the show call, so every failure path can clear it.
        rewardVideoAd = ad;
        adShowing = true;
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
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
                Log.d(TAG, "onAdClose, rewardGranted=" + rewardGranted);
                adShowing = false;
                // Closing before any reward callback counts as a skip; after a reward, nothing
                // more is reported on close.
                if (!rewardGranted) {
                    notifySkipped();
                }
                destroyCurrentAd();
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "onVideoError");
                adShowing = false;
                notifyError(-1, "video play error");
                destroyCurrentAd();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                Log.d(TAG, "onRewardVerify: rewardVerify=" + rewardVerify);
                // Both reward callbacks go through grantReward(), which reports only once even if
                // both fire.
                if (rewardVerify) {
                    grantReward();
                }
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.d(TAG, "onRewardArrived: isRewardValid=" + isRewardValid);
                if (isRewardValid) {
                    grantReward();
                }
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "onSkippedVideo");
            }
        });

        // An exception from the show call is reported as an error and resets the state the same
        // way as a video error.
        try {
            ad.showRewardVideoAd(activity);
        } catch (Exception e) {
            Log.w(TAG, "showRewardVideoAd failed", e);
            adShowing = false;
            notifyError(-1, "show reward video ad failed");
            destroyCurrentAd();
        }
    }

    private void grantReward() {
        if (rewardGranted) {
            return;
        }
        rewardGranted = true;
        notifyListener(() -> {
            Listener currentListener = listener;
            if (currentListener != null) {
                currentListener.onRewardEarned();
            }
        });
    }

    private void notifyError(int code, String message) {
        notifyListener(() -> {
            Listener currentListener = listener;
            if (currentListener != null) {
                currentListener.onAdError(code, message);
            }
        });
    }

    private void notifySkipped() {
        notifyListener(() -> {
            Listener currentListener = listener;
            if (currentListener != null) {
                currentListener.onAdSkipped();
            }
        });
    }

    private void notifyListener(Runnable action) {
        Activity activity = activityRef.get();
        // A finishing or destroyed activity drops the event, so no listener is called for a screen
        // that is gone.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            activity.runOnUiThread(action);
        }
    }

    private void scheduleLoadTimeout() {
        // Cancels any earlier timer, so only the latest load can time out.
        cancelLoadTimeout();
        loadTimeoutRunnable = () -> {
            // If the load has already ended, the timer does nothing.
            if (!loading) {
                return;
            }
            Log.d(TAG, "reward video ad load timeout");
            // Clearing loading makes this load's late error or cached callback fail the loading
            // check; loadNumber itself is unchanged.
            loading = false;
            pendingAd = null;
            if (pendingShow) {
                pendingShow = false;
                notifyError(-1, "reward video ad load timeout");
            }
        };
        mainHandler.postDelayed(loadTimeoutRunnable, LOAD_TIMEOUT_MS);
    }

    private void cancelLoadTimeout() {
        if (loadTimeoutRunnable != null) {
            mainHandler.removeCallbacks(loadTimeoutRunnable);
            loadTimeoutRunnable = null;
        }
    }

    public void destroy() {
        // Resets all load and show state and clears the listener. A later loadAndShow() still
        // works but reports to no one until setListener is called again.
        cancelLoadTimeout();
        adShowing = false;
        loading = false;
        pendingShow = false;
        pendingAd = null;
        cachedAd = null;
        destroyCurrentAd();
        listener = null;
    }

    private void destroyCurrentAd() {
        rewardVideoAd = null;
    }

    /**
     * Each method is called on the main thread, and only while the activity is neither finishing
     * nor destroyed.
     */
    public interface Listener {
        void onRewardEarned();

        void onAdSkipped();

        void onAdError(int code, String message);
    }
}
