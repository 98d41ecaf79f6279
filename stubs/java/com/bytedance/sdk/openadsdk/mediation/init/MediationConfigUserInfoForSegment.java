// Stand-in for the CSJ ad SDK's user segment info (com.bytedance.sdk.openadsdk.mediation.init),
// written from the app's callers only.
package com.bytedance.sdk.openadsdk.mediation.init;

/** User data the mediation layer groups users by; the app sets the channel. */
public class MediationConfigUserInfoForSegment {
    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
