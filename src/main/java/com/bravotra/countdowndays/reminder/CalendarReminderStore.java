/*
 * Calendar operations the scheduler calls; it reads null, ids of zero or less, or false as
 * failure.
 */
package com.bravotra.countdowndays.reminder;

interface CalendarReminderStore {
    Long findWritableCalendarId();

    long insertEvent(long calendarId, CalendarReminderInput reminder);

    boolean insertReminder(long eventId, int minutesBefore);

    boolean deleteEvent(long eventId);
}
