/*
 * Places a feed ad's view in a container: the container is cleared first, so a null ad or a
 * missing view leaves it empty, and the view is detached from any earlier parent before being
 * added.
 */
package com.bravotra.countdowndays.sdk.csj;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bravotra.countdowndays.common.utils.UIUtils;

public final class FeedAdViewBinder {
    private FeedAdViewBinder() {
    }

    public static void bind(FrameLayout container, TTFeedAd ad) {
        container.removeAllViews();
        if (ad == null) {
            return;
        }

        View adView = ad.getAdView();
        if (adView == null) {
            return;
        }

        UIUtils.removeFromParent(adView);
        container.addView(adView);
    }
}
