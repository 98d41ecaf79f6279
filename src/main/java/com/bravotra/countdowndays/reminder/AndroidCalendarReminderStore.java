/*
 * Implements the calendar store on Android's CalendarContract provider through a ContentResolver.
 * It picks a calendar to write to, inserts an event and an alert reminder for it, and deletes
 * events by id. Provider failures come back as null, -1 or false. Exceptions the resolver itself
 * throws, such as SecurityException, are not caught here and reach the caller.
 */
package com.bravotra.countdowndays.reminder;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

final class AndroidCalendarReminderStore implements CalendarReminderStore {
    private static final String[] CALENDAR_PROJECTION = new String[]{CalendarContract.Calendars._ID};

    private final ContentResolver contentResolver;

    AndroidCalendarReminderStore(ContentResolver contentResolver) {
        if (contentResolver == null) {
            throw new IllegalArgumentException("contentResolver is required");
        }
        this.contentResolver = contentResolver;
    }

    /**
     * Picks a visible calendar where the app has at least contributor access, preferring the
     * primary calendar and then the lowest id. Returns null when the provider gives no cursor or
     * no rows. The cursor is closed in finally even when reading the id throws.
     */
    @Override
    public Long findWritableCalendarId() {
        Cursor cursor = contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                CALENDAR_PROJECTION,
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ? AND "
                        + CalendarContract.Calendars.VISIBLE + " = ?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR), "1"},
                CalendarContract.Calendars.IS_PRIMARY + " DESC, "
                        + CalendarContract.Calendars._ID + " ASC"
        );
        if (cursor == null) {
            return null;
        }

        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID));
        } finally {
            cursor.close();
        }
    }

    @Override
    public long insertEvent(long calendarId, CalendarReminderInput reminder) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, reminder.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, reminder.getDescription());
        values.put(CalendarContract.Events.DTSTART, reminder.getStartAtMillis());
        // Recurring events carry RRULE plus a DURATION instead of DTEND, as the calendar provider
        // expects. The duration in seconds is the span from the start to endAtMillis.
        if (reminder.isRecurring()) {
            values.put(CalendarContract.Events.RRULE, reminder.getRecurrenceRule());
            // With the default one-hour span, 3600000 ms becomes "PT3600S". Integer division drops
            // any leftover milliseconds.
            values.put(CalendarContract.Events.DURATION, "PT" + (reminder.getEndAtMillis() - reminder.getStartAtMillis()) / 1000L + "S");
        } else {
            values.put(CalendarContract.Events.DTEND, reminder.getEndAtMillis());
        }
        // Event times are interpreted in the device's current default zone.
        values.put(
                CalendarContract.Events.EVENT_TIMEZONE,
                TimeZone.getDefault().getID()
        );

        // A null URI, or a URI without a numeric id, yields -1, which the scheduler treats as a
        // failed insert.
        Uri eventUri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, values);
        if (eventUri == null) {
            return -1L;
        }

        try {
            return ContentUris.parseId(eventUri);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    @Override
    public boolean insertReminder(long eventId, int minutesBefore) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, eventId);
        values.put(CalendarContract.Reminders.MINUTES, minutesBefore);
        // Each call adds one alert-style reminder. Success is judged only by the provider
        // returning a URI.
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        return contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values) != null;
    }

    @Override
    public boolean deleteEvent(long eventId) {
        // Ids of zero or less stand for an event that was never created. There is nothing to
        // delete, so the call reports success without touching the provider.
        if (eventId <= 0L) {
            return true;
        }

        Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        int deletedRows = contentResolver.delete(eventUri, null, null);
        // False when the id matched no row, for example an event the user already removed.
        return deletedRows > 0;
    }
}
