// Stand-in for the CSJ ad SDK's mediation init config (com.bytedance.sdk.openadsdk.mediation.init),
// written from the app's callers only.
package com.bytedance.sdk.openadsdk.mediation.init;

/** Mediation part of the init config. */
public class MediationConfig {
    private final MediationConfigUserInfoForSegment userInfoForSegment;

    private MediationConfig(Builder builder) {
        userInfoForSegment = builder.userInfoForSegment;
    }

    public static class Builder {
        private MediationConfigUserInfoForSegment userInfoForSegment;

        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment info) {
            userInfoForSegment = info;
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig(this);
        }
    }
}
