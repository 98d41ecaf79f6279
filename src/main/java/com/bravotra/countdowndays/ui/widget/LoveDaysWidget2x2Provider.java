/*
 * Widget provider for the 2x2 size: system update broadcasts redraw its ids through
 * EventWidgetUpdater, and deletion clears each removed widget's stored event binding so no stale
 * preference remains.
 */
package com.bravotra.countdowndays.ui.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

public final class LoveDaysWidget2x2Provider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        EventWidgetUpdater.update2x2(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        EventWidgetUpdater.removeWidgetIds(context, appWidgetIds);
    }
}
