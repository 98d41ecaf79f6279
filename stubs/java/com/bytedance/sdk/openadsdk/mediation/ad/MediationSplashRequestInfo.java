// Stand-in for the CSJ ad SDK's fallback splash request (com.bytedance.sdk.openadsdk.mediation.ad),
// written from the app's callers only. The app subclasses it.
package com.bytedance.sdk.openadsdk.mediation.ad;

/** Which network, slot and app a splash falls back to. */
public abstract class MediationSplashRequestInfo {
    private final String adnName;
    private final String slotId;
    private final String appId;
    private final String appKey;

    public MediationSplashRequestInfo(String adnName, String slotId, String appId, String appKey) {
        this.adnName = adnName;
        this.slotId = slotId;
        this.appId = appId;
        this.appKey = appKey;
    }
}
