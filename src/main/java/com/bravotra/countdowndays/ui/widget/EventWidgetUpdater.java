/*
 * Refreshes the countdown home-screen widgets of both sizes: for each widget id it reads the event
 * id bound in EventWidgetPreferences, builds an EventWidgetState for today, fills that size's
 * layout and attaches a tap action, then pushes the RemoteViews through AppWidgetManager. The
 * providers call the per-size entry points with their own ids, updateAll looks up every placed
 * widget of both providers, and removeWidgetIds drops the bindings of deleted widgets.
 */
package com.bravotra.countdowndays.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.bravotra.countdowndays.MainActivity;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.ui.detail.EventDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class EventWidgetUpdater {
    public static final String SIZE_2X2 = "2x2";
    public static final String SIZE_4X2 = "4x2";
    private static final String TAG = "EventWidget";

    private EventWidgetUpdater() {
    }

    public static void updateAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids2x2 = manager.getAppWidgetIds(new ComponentName(context, LoveDaysWidget2x2Provider.class));
        update2x2(context, manager, ids2x2);
        int[] ids4x2 = manager.getAppWidgetIds(new ComponentName(context, LoveDaysWidget4x2Provider.class));
        update4x2(context, manager, ids4x2);
    }

    public static void update2x2(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        update(context, manager, appWidgetIds, R.layout.widget_lovedays_2x2, SIZE_2X2);
    }

    public static void update4x2(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        update(context, manager, appWidgetIds, R.layout.widget_lovedays_4x2, SIZE_4X2);
    }

    static void removeWidgetIds(Context context, int[] appWidgetIds) {
        if (appWidgetIds == null) {
            return;
        }
        for (int appWidgetId : appWidgetIds) {
            EventWidgetPreferences.removeEventId(context, appWidgetId);
        }
    }

    private static void update(
            Context context,
            AppWidgetManager manager,
            int[] appWidgetIds,
            int layoutId,
            String widgetSize
    ) {
        // Returning here, before the repository is opened, avoids database work when the system
        // passes no ids.
        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }
        RoomLoveDaysRepository repository = RoomLoveDaysRepository.open(context);
        // Today is computed once, so every widget in one pass counts against the same date.
        String todayIso = todayIso();
        for (int appWidgetId : appWidgetIds) {
            String boundEventId = EventWidgetPreferences.getEventId(context, appWidgetId);
            EventWidgetState state = EventWidgetStateFactory.create(repository, todayIso, boundEventId);
            Log.d(TAG, "update widget: id=" + appWidgetId
                    + " size=" + widgetSize
                    + " boundEventId=" + (boundEventId != null && !boundEventId.isEmpty() ? boundEventId : "(none, use default)")
                    + " title=" + state.getTitleText());
            RemoteViews views = createViews(context, appWidgetId, layoutId, widgetSize, state);
            manager.updateAppWidget(appWidgetId, views);
        }
    }

    private static RemoteViews createViews(Context context, int appWidgetId, int layoutId, String widgetSize, EventWidgetState state) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        views.setOnClickPendingIntent(R.id.widget_root, createClickPendingIntent(context, appWidgetId, widgetSize, state));
        // Only the 4x2 layout has unit and date views; any other size string gets the 2x2 views.
        if (SIZE_4X2.equals(widgetSize)) {
            views.setTextViewText(R.id.text_widget_4x2_title, state.getTitleText());
            views.setTextViewText(R.id.text_widget_4x2_days, String.valueOf(state.getDays()));
            views.setTextViewText(R.id.text_widget_4x2_unit, state.getUnit());
            views.setTextViewText(R.id.text_widget_4x2_date, state.getDateText());
            // The empty placeholder has no date text, so its date line is removed from the layout
            // instead of being left blank.
            views.setViewVisibility(R.id.text_widget_4x2_date, state.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            views.setTextViewText(R.id.text_widget_2x2_days, String.valueOf(state.getDays()));
            views.setTextViewText(R.id.text_widget_2x2_title, state.getTitleText());
        }
        return views;
    }

    private static PendingIntent createClickPendingIntent(Context context, int appWidgetId, String widgetSize, EventWidgetState state) {
        Intent intent;
        // An empty state has no event to show, so a tap opens the main screen; otherwise it opens
        // that event's detail screen.
        if (state.isEmpty()) {
            intent = new Intent(context, MainActivity.class);
        } else {
            intent = EventDetailActivity.createIntent(context, state.getEventId());
        }
        // NEW_TASK is needed because the activity is launched from outside any task of the app;
        // CLEAR_TOP closes activities stacked above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(
                context,
                clickRequestCode(appWidgetId, widgetSize),
                intent,
                EventWidgetPinning.pendingIntentFlags()
        );
    }

    /**
     * Each widget gets its own request code (size "2x2" with id 7 hashes the string "2x2:7"), so
     * the PendingIntents of different widgets stay distinct instead of the system treating them as
     * one and reusing the first one's intent.
     */
    private static int clickRequestCode(int appWidgetId, String widgetSize) {
        return (widgetSize + ":" + appWidgetId).hashCode();
    }

    /**
     * Uses the device's default time zone; Locale.CHINA keeps ASCII digits whatever the device
     * language, so the string keeps the yyyy-MM-dd form DateCalculator receives.
     */
    private static String todayIso() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
