// Stand-in for the CSJ ad SDK's mediation request options (com.bytedance.sdk.openadsdk.mediation.ad),
// written from the app's callers only. The stand-in loader ignores them.
package com.bytedance.sdk.openadsdk.mediation.ad;

/** Mediation options of one ad request. */
public class MediationAdSlot {
    private MediationAdSlot() {
    }

    public static class Builder {
        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
