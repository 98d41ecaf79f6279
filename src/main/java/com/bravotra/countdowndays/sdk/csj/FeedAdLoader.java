/*
 * Requests one feed ad from the ad SDK, sized to the screen width minus margins, keeps it as the
 * current ad and reports it to a Listener once it is ready. Each load() releases the earlier ad
 * first. Express ads are rendered and reported only after the render succeeds, with any render
 * taller than 200dp clamped; other ads are reported at once. A dislike choice destroys the ad and
 * sets a flag that makes every later load() return early. destroy() clears the listener and makes
 * ads that arrive later be released on arrival.
 */
package com.bravotra.countdowndays.sdk.csj;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.bravotra.countdowndays.common.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Loads and manages a CSJ feed advertisement.
 */
public final class FeedAdLoader {
    /**
     * Maximum ad height in dp, used both for the image slot height and as the clamp threshold.
     */
    public static final float FEED_AD_HEIGHT_DP = 200f;

    /**
     * Total horizontal space in dp taken off the screen width, so a 360dp screen gives a
     * 320dp-wide ad.
     */
    private static final float FEED_AD_HORIZONTAL_MARGIN_DP = 40f;

    private static final String TAG = "FeedAdLoader";

    /**
     * Held weakly so a pending request does not keep the activity alive; every use checks it for
     * null.
     */
    private final WeakReference<Activity> activityRef;
    private final String feedAdID;

    /**
     * The one ad this loader owns. It is destroyed before being replaced or cleared.
     */
    private TTFeedAd currentAd;
    /**
     * Set by a dislike choice and never reset, which stops all later loads.
     */
    private boolean dismissedByUser;
    /**
     * Set by destroy() and never reset; ads arriving afterwards are destroyed as they arrive.
     */
    private boolean destroyed;
    private Listener listener;

    public FeedAdLoader(Activity activity, String feedAdID) {
        this.activityRef = new WeakReference<>(activity);
        this.feedAdID = feedAdID;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        if (dismissedByUser) {
            return;
        }

        // Without a live activity there is nothing to size or request with, so the call returns
        // without notifying the listener.
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // Releases the previous ad before requesting a new one, so a reload never keeps two ads
        // alive.
        destroyCurrentAd();

        // For example, on a 360dp screen at density 3 this gives a 320dp express width, an image
        // width of 960px and a maximum image height of 600px.
        final float expressWidthDp = UIUtils.getScreenWidthDp(activity) - FEED_AD_HORIZONTAL_MARGIN_DP;
        final int expectedImageWidthPx = UIUtils.dp2px(activity, expressWidthDp);
        final int maxImageHeightPx = UIUtils.dp2px(activity, FEED_AD_HEIGHT_DP);

        // The express size passes the width with a height of 0. The request asks for one ad and
        // sets the show_adn_load_error_detail mediation extra to true.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(feedAdID)
                .setImageAcceptedSize(expectedImageWidthPx, maxImageHeightPx)
                .setExpressViewAcceptedSize(expressWidthDp, 0)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("show_adn_load_error_detail", true)
                        .build())
                .build();

        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        // Code -1 is used for each failure this class detects itself.
        if (adNative == null) {
            notifyError(-1, "TTAdNative is null");
            return;
        }

        adNative.loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "loadFeedAd onError: code=" + code + ", message=" + message);
                notifyError(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    notifyError(-1, "feed ad list is empty");
                    return;
                }

                // Only the first ad is used, in line with setAdCount(1).
                final TTFeedAd ad = ads.get(0);
                if (ad == null) {
                    notifyError(-1, "feed ad is null");
                    return;
                }

                // Stored before rendering so destroy() or a later load() can release it while a
                // render is pending or after it fails. An ad that arrives after destroy() is
                // released at once, and one that arrives later than another replaces it.
                if (destroyed) {
                    ad.destroy();
                    return;
                }
                destroyCurrentAd();
                currentAd = ad;
                // Bound before the render branch, so the dislike choice applies to both express
                // and non-express ads.
                bindDislike(ad);

                // An express mediation ad has to render before it is usable. A null manager or a
                // non-express ad is treated as ready at once.
                MediationNativeManager mediationManager = ad.getMediationManager();
                if (mediationManager != null && mediationManager.isExpress()) {
                    // Express ads are reported ready only after rendering succeeds.
                    ad.setExpressRenderListener(new MediationExpressRenderListener() {
                        @Override
                        public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                            Log.d(TAG, "feed express render success, size=" + width + "x" + height);
                            // The activity is read again because it may be gone by render time. In
                            // that case the clamp is skipped but the ad is still reported ready.
                            clampExpressViewSize(activityRef.get(), view, width, height, expressWidthDp);
                            notifyReady(ad);
                        }

                        @Override
                        public void onRenderFail(View view, String message, int code) {
                            Log.d(TAG, "feed express render fail, code=" + code + ", message=" + message);
                            notifyError(code, message);
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG, "feed express click");
                        }

                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "feed express show");
                        }
                    });
                    ad.render();
                    return;
                }

                // Non-express ads have no render step, so they are reported straight away.
                notifyReady(ad);
            }
        });
    }

    /**
     * After this, pending SDK callbacks still run but find no listener, and a late ad is released
     * when it arrives.
     */
    public void destroy() {
        destroyed = true;
        destroyCurrentAd();
        listener = null;
    }

    private void bindDislike(TTFeedAd ad) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                Log.d(TAG, "dislike onShow");
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d(TAG, "dislike onSelected");
                // Set first so that any later load() returns early and the slot stays empty.
                dismissedByUser = true;
                destroyCurrentAd();
                // Read into a local so the null check and the call use the same listener.
                Listener currentListener = listener;
                if (currentListener != null) {
                    currentListener.onFeedAdDismissed();
                }
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "dislike onCancel");
            }
        });
    }

    /**
     * Only oversized express ads are clamped here so regular ads keep their original size.
     */
    private static void clampExpressViewSize(Activity activity, View expressView, float expressWidthDp,
            float expressHeightDp, float expectedWidthDp) {
        // A 320x250dp render is over 200dp tall, so its view is set to the smaller of 320dp and
        // the expected width, by 200dp. A 320x180dp render is left as it is. The view's layout
        // params are replaced with plain ViewGroup ones.
        if (activity == null || expressView == null || expressHeightDp <= FEED_AD_HEIGHT_DP) {
            return;
        }

        int targetWidthPx = UIUtils.dp2px(activity, Math.min(expressWidthDp, expectedWidthDp));
        int targetHeightPx = UIUtils.dp2px(activity, FEED_AD_HEIGHT_DP);
        expressView.setLayoutParams(new ViewGroup.LayoutParams(targetWidthPx, targetHeightPx));
        Log.d(TAG, "feed express clamped to " + expectedWidthDp + "x" + FEED_AD_HEIGHT_DP + "dp");
    }

    /**
     * A second call finds null and does nothing.
     */
    private void destroyCurrentAd() {
        if (currentAd != null) {
            currentAd.destroy();
            currentAd = null;
        }
    }

    private void notifyReady(TTFeedAd ad) {
        Listener currentListener = listener;
        if (currentListener != null) {
            currentListener.onFeedAdReady(ad);
        }
    }

    private void notifyError(int code, String message) {
        Listener currentListener = listener;
        if (currentListener != null) {
            currentListener.onFeedAdError(code, message);
        }
    }

    /**
     * Methods run on whichever thread delivers the SDK callback, because this class does not post
     * to another thread.
     */
    public interface Listener {
        void onFeedAdReady(TTFeedAd ad);

        void onFeedAdDismissed();

        void onFeedAdError(int code, String message);
    }
}
