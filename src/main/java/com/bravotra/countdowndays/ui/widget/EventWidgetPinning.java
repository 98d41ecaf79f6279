/*
 * Asks the launcher to pin a new 2x2 or 4x2 widget that is already tied to a given event.
 * requestPin attaches a broadcast PendingIntent aimed at EventWidgetPinReceiver carrying the event
 * id and the size tag, so the choice is held until the user confirms and the receiver can save it.
 * A true result means only that the launcher accepted the request; the widget exists once the
 * callback fires.
 */
package com.bravotra.countdowndays.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public final class EventWidgetPinning {

    private static final String TAG = "EventWidget";

    private EventWidgetPinning() {

    }

    public static boolean canRequestPin(Context context) {

        // Pin requests need API 26; older systems get false without AppWidgetManager being called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            return false;

        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        return appWidgetManager.isRequestPinAppWidgetSupported();

    }

    public static boolean requestPin2x2(Context context, String eventId) {

        return requestPin(context, eventId, EventWidgetUpdater.SIZE_2X2, LoveDaysWidget2x2Provider.class);

    }

    public static boolean requestPin4x2(Context context, String eventId) {

        return requestPin(context, eventId, EventWidgetUpdater.SIZE_4X2, LoveDaysWidget4x2Provider.class);

    }

    private static boolean requestPin(Context context, String eventId, String size, Class<?> providerClass) {

        // When pinning is unsupported, the public request methods return false rather than call
        // requestPinAppWidget.
        if (!canRequestPin(context)) {

            Log.w(TAG, "requestPin skipped: pin not supported, eventId=" + eventId + " size=" + size);

            return false;

        }

        ComponentName provider = new ComponentName(context, providerClass);

        Intent successIntent = pinSuccessIntent(context, eventId, size);

        // The request code depends on the event and the size. These intents differ only in their
        // extras, so distinct codes keep pins for different events or sizes from sharing one
        // PendingIntent and overwriting each other's extras.
        PendingIntent successCallback = PendingIntent.getBroadcast(

                context,

                requestCode(eventId, size),

                successIntent,

                pendingIntentFlags()

        );

        Log.i(TAG, "requestPinAppWidget: provider=" + provider.getClassName()

                + " eventId=" + eventId + " size=" + size

                + " requestCode=" + requestCode(eventId, size)

        );

        // No extras bundle is passed to the launcher; everything the receiver needs travels in the
        // callback intent.
        boolean accepted = AppWidgetManager.getInstance(context).requestPinAppWidget(provider, null, successCallback);

        Log.i(TAG, "requestPinAppWidget result=" + accepted + " eventId=" + eventId + " size=" + size);

        return accepted;

    }

    private static Intent pinSuccessIntent(Context context, String eventId, String size) {

        Intent intent = new Intent(context, EventWidgetPinReceiver.class);

        intent.setAction(EventWidgetPinReceiver.ACTION_WIDGET_PINNED);

        intent.putExtra(EventWidgetPinReceiver.EXTRA_WIDGET_EVENT_ID, eventId);

        intent.putExtra(EventWidgetPinReceiver.EXTRA_WIDGET_SIZE, size);

        return intent;

    }

    private static int requestCode(String eventId, String size) {

        // A null event id becomes empty text before joining, so event e1 gives the hash of e1:
        // followed by the size tag.
        return ((eventId == null ? "" : eventId) + ":" + size).hashCode();

    }

    static int pendingIntentFlags() {

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with those
        // of the new intent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The system fills in the appWidgetId extra, so the callback must stay mutable
            flags |= PendingIntent.FLAG_MUTABLE;

        }

        return flags;

    }

}
