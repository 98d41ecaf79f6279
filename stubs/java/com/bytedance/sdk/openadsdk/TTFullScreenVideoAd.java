// Stand-in for the CSJ ad SDK's full-screen video ad (com.bytedance.sdk.openadsdk), written from
// the app's callers only. The stand-in loader never delivers one.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** One loaded full-screen video. */
public interface TTFullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
