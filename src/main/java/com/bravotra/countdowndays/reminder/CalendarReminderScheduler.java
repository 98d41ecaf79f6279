/*
 * Runs the add and delete reminder flows against an injected permission checker and calendar
 * store, and reports each outcome as a CalendarReminderResult. Adding goes in a fixed order:
 * validate input, check permissions, find a writable calendar, insert the event, then attach the
 * reminder. The first failing step decides the status. If the reminder can't be attached, the
 * event just inserted is deleted again so it isn't left without its alert.
 */
package com.bravotra.countdowndays.reminder;

import android.text.format.DateUtils;

final class CalendarReminderScheduler {
    /**
     * Zero minutes puts the alert at the event's start time.
     */
    static final int DEFAULT_REMINDER_MINUTES = 0;
    /**
     * Events last one hour unless a caller passes another duration.
     */
    static final long DEFAULT_EVENT_DURATION_MILLIS = DateUtils.HOUR_IN_MILLIS;

    private final CalendarReminderPermissionChecker permissionChecker;
    private final CalendarReminderStore store;

    CalendarReminderScheduler(CalendarReminderPermissionChecker permissionChecker,
                              CalendarReminderStore store) {
        if (permissionChecker == null) {
            throw new IllegalArgumentException("permissionChecker is required");
        }
        if (store == null) {
            throw new IllegalArgumentException("store is required");
        }
        this.permissionChecker = permissionChecker;
        this.store = store;
    }

    /**
     * The shorter overloads fill in the defaults and a null recurrence rule, so they create
     * single, non-recurring events.
     */
    CalendarReminderResult addReminder(String title, String description, long timestamp) {
        return addReminder(title, description, timestamp, DEFAULT_REMINDER_MINUTES, DEFAULT_EVENT_DURATION_MILLIS);
    }

    CalendarReminderResult addReminder(String title,
                                       String description,
                                       long timestamp,
                                       int reminderMinutesBefore,
                                       long durationMillis) {
        return addReminder(title, description, timestamp, reminderMinutesBefore, durationMillis, null);
    }

    CalendarReminderResult addReminder(String title,
                                       String description,
                                       long timestamp,
                                       int reminderMinutesBefore,
                                       long durationMillis,
                                       String recurrenceRule) {
        // Validation runs before any permission or provider call, so bad input is reported as
        // INVALID_INPUT even when permissions are missing. Errors from create take precedence over
        // a negative reminder offset.
        CalendarReminderInput reminder;
        try {
            reminder = CalendarReminderInput.create(title, description, timestamp, durationMillis, recurrenceRule);
            if (reminderMinutesBefore < 0) {
                return CalendarReminderResult.failure(
                        CalendarReminderResult.Status.INVALID_INPUT,
                        "reminderMinutesBefore must be greater than or equal to 0"
                );
            }
        } catch (IllegalArgumentException e) {
            return CalendarReminderResult.failure(
                    CalendarReminderResult.Status.INVALID_INPUT,
                    e.getMessage()
            );
        }

        // SecurityException is caught ahead of the broader RuntimeException, so a permission
        // revoked mid-call is reported as SECURITY_ERROR rather than PROVIDER_ERROR.
        try {
            if (!permissionChecker.hasCalendarPermissions()) {
                return CalendarReminderResult.failure(
                        CalendarReminderResult.Status.PERMISSION_REQUIRED,
                        "READ_CALENDAR and WRITE_CALENDAR permissions are required."
                );
            }

            Long calendarId = store.findWritableCalendarId();
            if (calendarId == null) {
                return CalendarReminderResult.failure(
                        CalendarReminderResult.Status.NO_WRITABLE_CALENDAR,
                        "No writable calendar was found on this device."
                );
            }

            long eventId = store.insertEvent(calendarId, reminder);
            // The Android store signals a failed insert with -1. An id of 0 is not accepted as an
            // event id either.
            if (eventId <= 0L) {
                return CalendarReminderResult.failure(
                        CalendarReminderResult.Status.EVENT_INSERT_FAILED,
                        "Calendar event insert failed."
                );
            }

            // The event already exists at this point, so it is rolled back before the failure is
            // reported.
            if (!store.insertReminder(eventId, reminderMinutesBefore)) {
                deleteInsertedEventQuietly(eventId);
                return CalendarReminderResult.failure(
                        CalendarReminderResult.Status.REMINDER_INSERT_FAILED,
                        "Calendar reminder insert failed."
                );
            }

            return CalendarReminderResult.success(eventId);
        } catch (SecurityException e) {
            return CalendarReminderResult.failure(
                    CalendarReminderResult.Status.SECURITY_ERROR,
                    "Calendar permission was denied or revoked."
            );
        } catch (RuntimeException e) {
            return CalendarReminderResult.failure(
                    CalendarReminderResult.Status.PROVIDER_ERROR,
                    "Calendar provider operation failed."
            );
        }
    }

    /**
     * Called only after a failed reminder insert, with an event id already known to be positive.
     */
    private void deleteInsertedEventQuietly(long eventId) {
        try {
            store.deleteEvent(eventId);
        } catch (RuntimeException ignored) {
            // Best-effort rollback only; the caller already receives the primary insert failure.
        }
    }

    /**
     * Ids of zero or less mean no event was ever created. This reports success without checking
     * permissions or touching the store.
     */
    CalendarReminderResult deleteReminder(long calendarEventId) {
        if (calendarEventId <= 0L) {
            return CalendarReminderResult.success(calendarEventId);
        }

        try {
            if (!permissionChecker.hasCalendarPermissions()) {
                return CalendarReminderResult.failure(
                        CalendarReminderResult.Status.PERMISSION_REQUIRED,
                        "READ_CALENDAR and WRITE_CALENDAR permissions are required."
                );
            }

            // With the Android store, false also covers an id the provider no longer has, so
            // deleting the same event twice fails the second time.
            if (!store.deleteEvent(calendarEventId)) {
                return CalendarReminderResult.failure(
                        CalendarReminderResult.Status.EVENT_DELETE_FAILED,
                        "Calendar event delete failed."
                );
            }
            return CalendarReminderResult.success(calendarEventId);
        } catch (SecurityException e) {
            return CalendarReminderResult.failure(
                    CalendarReminderResult.Status.SECURITY_ERROR,
                    "Calendar permission was denied or revoked."
            );
        } catch (RuntimeException e) {
            return CalendarReminderResult.failure(
                    CalendarReminderResult.Status.PROVIDER_ERROR,
                    "Calendar provider operation failed."
            );
        }
    }
}
