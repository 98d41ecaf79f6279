/*
 * Picks the configure screen's first step from the widget id and from whether app startup has
 * finished.
 */
package com.bravotra.countdowndays.ui.widget;

import android.appwidget.AppWidgetManager;

public final class EventWidgetStartupGate {

    private EventWidgetStartupGate() {

    }

    public static EventWidgetStartupAction decide(int appWidgetId, boolean startupReady) {

        // The id is checked before readiness, so an id at or below INVALID_APPWIDGET_ID cancels
        // even when startup is ready.
        if (appWidgetId <= AppWidgetManager.INVALID_APPWIDGET_ID) {

            return EventWidgetStartupAction.CANCEL;

        }

        if (!startupReady) {

            return EventWidgetStartupAction.LAUNCH_FIRST_ACTIVITY;

        }

        return EventWidgetStartupAction.SHOW_EVENT_PICKER;

    }

}
