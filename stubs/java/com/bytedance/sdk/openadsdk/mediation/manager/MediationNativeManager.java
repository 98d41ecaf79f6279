// Stand-in for the CSJ ad SDK's feed ad mediation manager
// (com.bytedance.sdk.openadsdk.mediation.manager), written from the app's callers only.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Tells how a loaded feed ad is drawn. */
public interface MediationNativeManager {
    boolean isExpress();
}
