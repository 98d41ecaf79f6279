package com.bravotra.countdowndays.reminder;

import android.content.Context;

/**
 * Asks the system whether this app holds both calendar permissions.
 */
final class AndroidCalendarReminderPermissionChecker implements CalendarReminderPermissionChecker {
    private final Context context;

    AndroidCalendarReminderPermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasCalendarPermissions() {
        return CalendarReminderUtils.hasCalendarPermissions(context);
    }
}
