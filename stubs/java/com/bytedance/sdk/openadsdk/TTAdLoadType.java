// Stand-in for the CSJ ad SDK's load type (com.bytedance.sdk.openadsdk), written from the app's
// callers only.
package com.bytedance.sdk.openadsdk;

/** Whether a request is to show now (LOAD) or to fill a cache (PRELOAD). */
public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
