// Stand-in for the CSJ ad SDK's express render listener (com.bytedance.sdk.openadsdk.mediation.ad),
// written from the app's callers only.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

/** Result of rendering an express feed ad. */
public interface MediationExpressRenderListener {
    void onRenderSuccess(View view, float width, float height, boolean isExpress);

    void onRenderFail(View view, String message, int code);

    void onAdClick();

    void onAdShow();
}
