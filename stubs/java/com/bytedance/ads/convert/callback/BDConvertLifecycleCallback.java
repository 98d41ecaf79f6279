// Stand-in for the conversion-report SDK's outcome callback (com.bytedance.ads.convert.callback),
// written from the app's callers only. The stand-in never calls it.
package com.bytedance.ads.convert.callback;

/** Outcomes of init and event sending. */
public interface BDConvertLifecycleCallback {
    void onInitFailure(int retryCount, Throwable throwable);

    void onInitSuccess();

    void onEventSendSuccess(String eventCategory, String cvId);

    void onEventSendFailure(String eventCategory, int statusCode, String cvId, Throwable throwable);

    void onOtherError(int reason, Throwable throwable);
}
