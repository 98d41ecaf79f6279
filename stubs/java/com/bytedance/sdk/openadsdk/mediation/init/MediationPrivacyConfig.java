// Stand-in for the CSJ ad SDK's mediation privacy settings
// (com.bytedance.sdk.openadsdk.mediation.init), written from the app's callers only. The app
// subclasses it and calls super for the defaults below.
package com.bytedance.sdk.openadsdk.mediation.init;

/** Privacy switches of the mediation layer. */
public abstract class MediationPrivacyConfig {
    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isProgrammaticRecommend() {
        return true;
    }
}
