/*
 * Stores, for each widget id, which event that widget shows. Entries live in one private
 * SharedPreferences file under the key event_id_ plus the widget id.
 */
package com.bravotra.countdowndays.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;

final class EventWidgetPreferences {

    private static final String PREFS_NAME = "lovedays_event_widgets";

    private static final String KEY_EVENT_ID_PREFIX = "event_id_";

    private EventWidgetPreferences() {

    }

    static void saveEventId(Context context, int appWidgetId, String eventId) {

        SharedPreferences preferences = preferences(context);

        // Null is written as an empty string. apply() writes to disk asynchronously, but a read
        // right after still sees the new value in memory.
        preferences.edit().putString(KEY_EVENT_ID_PREFIX + appWidgetId, eventId == null ? "" : eventId).apply();

    }

    static String getEventId(Context context, int appWidgetId) {

        // An unknown widget id yields an empty string, the same as a saved null.
        return preferences(context).getString(KEY_EVENT_ID_PREFIX + appWidgetId, "");

    }

    static void removeEventId(Context context, int appWidgetId) {

        // After removal, getEventId for this id returns an empty string.
        preferences(context).edit().remove(KEY_EVENT_ID_PREFIX + appWidgetId).apply();

    }

    private static SharedPreferences preferences(Context context) {

        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

    }

}
