// Stand-in for the conversion-report SDK's event helper (com.bytedance.ads.convert.event), written
// from the app's callers only. It reports nothing: each call takes its arguments and returns.
package com.bytedance.ads.convert.event;

/** Reports user events (registration, login, purchase). */
public final class ConvertReportHelper {
    private ConvertReportHelper() {
    }

    public static void onEventRegister(String way, boolean success) {
    }

    public static void onLoginEvent(String way, boolean success) {
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId,
            int contentNumber, String paymentChannel, String currency, boolean success, int amount) {
    }
}
