// Stand-in for the CSJ ad SDK's dislike dialog types (com.bytedance.sdk.openadsdk), written from
// the app's callers only.
package com.bytedance.sdk.openadsdk;

/** The "not interested" dialog of an ad. */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
