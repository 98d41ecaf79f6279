/*
 * Receives the broadcast the system sends after the user confirms a widget pin requested through
 * EventWidgetPinning. It reads the new widget id, the event id and the size tag from the intent,
 * stores the event id for that widget, redraws the widget in the matching layout and shows a
 * success toast. A broadcast with another action or without a widget id is logged and ignored.
 */
package com.bravotra.countdowndays.ui.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.utils.UtilsToast;

public final class EventWidgetPinReceiver extends BroadcastReceiver {

    /**
     * This action, and the two extras below, are set on the callback intent built by
     * EventWidgetPinning.
     */
    public static final String ACTION_WIDGET_PINNED = "com.bravotra.countdowndays.action.WIDGET_PINNED";

    public static final String EXTRA_WIDGET_EVENT_ID = "com.bravotra.countdowndays.extra.WIDGET_EVENT_ID";

    public static final String EXTRA_WIDGET_SIZE = "com.bravotra.countdowndays.extra.WIDGET_SIZE";

    private static final String TAG = "EventWidget";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG, "pin callback received: action=" + (intent == null ? "null" : intent.getAction()));

        // Only the pin action is handled; a null intent or any other action returns early.
        if (intent == null || !ACTION_WIDGET_PINNED.equals(intent.getAction())) {

            Log.w(TAG, "pin callback ignored: unexpected action");

            return;

        }

        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        String eventId = intent.getStringExtra(EXTRA_WIDGET_EVENT_ID);

        String size = intent.getStringExtra(EXTRA_WIDGET_SIZE);

        // Without a widget id there is nothing to bind, so the event id is not stored and no
        // update runs.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {

            Log.w(TAG, "pin callback ignored: missing appWidgetId, eventId=" + eventId + " size=" + size);

            return;

        }

        Log.i(TAG, "pin confirmed: appWidgetId=" + appWidgetId + " eventId=" + eventId + " size=" + size);

        // A null event id is stored as an empty string.
        EventWidgetPreferences.saveEventId(context, appWidgetId, eventId);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // Any size other than the 4x2 tag, including null, draws the 2x2 layout.
        if (EventWidgetUpdater.SIZE_4X2.equals(size)) {

            EventWidgetUpdater.update4x2(context, appWidgetManager, new int[]{appWidgetId});

        } else {

            EventWidgetUpdater.update2x2(context, appWidgetManager, new int[]{appWidgetId});

        }

        // The toast uses the application context, which outlives this onReceive call.
        new UtilsToast(context.getApplicationContext(), R.string.event_detail_widget_pin_success)

                .show(Toast.LENGTH_SHORT, Gravity.BOTTOM);

    }

}
