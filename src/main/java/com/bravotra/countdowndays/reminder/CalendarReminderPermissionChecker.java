/*
 * Answers whether the app may read and write the calendar right now.
 */
package com.bravotra.countdowndays.reminder;

interface CalendarReminderPermissionChecker {
    boolean hasCalendarPermissions();
}
