/*
 * Public entry point for adding and removing calendar reminders from app code. It checks and
 * requests READ_CALENDAR and WRITE_CALENDAR at run time. Each add or delete builds a fresh
 * scheduler around an Android permission checker and a ContentResolver-backed store, so no state
 * is kept between calls. The addReminder overloads fill in defaults and pass along until the
 * seven-argument version does the work. The Activity overload may start a permission request and
 * return before anything is written.
 */
package com.bravotra.countdowndays.reminder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class CalendarReminderUtils {
    /**
     * Both permissions are requested together, and hasCalendarPermissions needs both, so holding
     * only one counts as missing.
     */
    public static final String[] REQUIRED_CALENDAR_PERMISSIONS = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };

    private CalendarReminderUtils() {
    }

    /**
     * Returns false for a null context or if the check itself throws. Below Android 6.0
     * permissions are granted at install time, so true is returned without checking.
     */
    public static boolean hasCalendarPermissions(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        try {
            return context.checkSelfPermission(Manifest.permission.READ_CALENDAR)
                    == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR)
                    == PackageManager.PERMISSION_GRANTED;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * True only means the system request was started. The user's answer arrives later through the
     * activity's permission result callback, not through this return value.
     */
    public static boolean requestCalendarPermissions(Activity activity, int requestCode) {
        if (activity == null) {
            return false;
        }
        try {
            activity.requestPermissions(REQUIRED_CALENDAR_PERMISSIONS, requestCode);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Returns false whenever a request had to be made, even if the user then grants it, so callers
     * retry the action after the permission result arrives.
     */
    public static boolean ensureCalendarPermissions(Activity activity, int requestCode) {
        if (hasCalendarPermissions(activity)) {
            return true;
        }
        requestCalendarPermissions(activity, requestCode);
        return false;
    }

    /**
     * A null activity gives INVALID_INPUT. When permissions are missing, this starts a request
     * with permissionRequestCode and returns PERMISSION_REQUIRED without creating anything. Once
     * they are granted, it uses the default alert offset and the one-hour duration.
     */
    public static CalendarReminderResult addReminder(Activity activity,
                                                     String title,
                                                     String description,
                                                     long timestamp,
                                                     int permissionRequestCode) {
        if (activity == null) {
            return CalendarReminderResult.failure(
                    CalendarReminderResult.Status.INVALID_INPUT,
                    "activity is required"
            );
        }

        if (!ensureCalendarPermissions(activity, permissionRequestCode)) {
            return CalendarReminderResult.failure(
                    CalendarReminderResult.Status.PERMISSION_REQUIRED,
                    "READ_CALENDAR and WRITE_CALENDAR permissions were requested."
            );
        }

        return addReminder(activity, title, description, timestamp);
    }

    /**
     * Uses the scheduler's default alert offset and duration, with no recurrence.
     */
    public static CalendarReminderResult addReminder(Context context,
                                                     String title,
                                                     String description,
                                                     long timestamp) {
        return addReminder(
                context,
                title,
                description,
                timestamp,
                CalendarReminderScheduler.DEFAULT_REMINDER_MINUTES,
                CalendarReminderScheduler.DEFAULT_EVENT_DURATION_MILLIS
        );
    }

    /**
     * Overload taking a recurrence rule. A call passing a literal null in the fifth position
     * resolves here, since null can't bind to the int overload.
     */
    public static CalendarReminderResult addReminder(Context context,
                                                     String title,
                                                     String description,
                                                     long timestamp,
                                                     String recurrenceRule) {
        return addReminder(
                context,
                title,
                description,
                timestamp,
                CalendarReminderScheduler.DEFAULT_REMINDER_MINUTES,
                CalendarReminderScheduler.DEFAULT_EVENT_DURATION_MILLIS,
                recurrenceRule
        );
    }

    /**
     * Sets only the alert offset in minutes and keeps the default duration.
     */
    public static CalendarReminderResult addReminder(Context context,
                                                     String title,
                                                     String description,
                                                     long timestamp,
                                                     int reminderMinutesBefore) {
        return addReminder(
                context,
                title,
                description,
                timestamp,
                reminderMinutesBefore,
                CalendarReminderScheduler.DEFAULT_EVENT_DURATION_MILLIS
        );
    }

    public static CalendarReminderResult addReminder(Context context,
                                                     String title,
                                                     String description,
                                                     long timestamp,
                                                     int reminderMinutesBefore,
                                                     long durationMillis) {
        return addReminder(
                context,
                title,
                description,
                timestamp,
                reminderMinutesBefore,
                durationMillis,
                null
        );
    }

    /**
     * A null context gives INVALID_INPUT. All other input checks are left to the scheduler.
     */
    public static CalendarReminderResult addReminder(Context context,
                                                     String title,
                                                     String description,
                                                     long timestamp,
                                                     int reminderMinutesBefore,
                                                     long durationMillis,
                                                     String recurrenceRule) {
        if (context == null) {
            return CalendarReminderResult.failure(
                    CalendarReminderResult.Status.INVALID_INPUT,
                    "context is required"
            );
        }

        // The application context is used when there is one, so the checker and store are not
        // built on an activity. If getApplicationContext returns null, the given context is used
        // instead.
        Context appContext = context.getApplicationContext() == null
                ? context
                : context.getApplicationContext();
        // A new scheduler per call means no calendar id or permission result is cached; each call
        // queries the provider afresh.
        return new CalendarReminderScheduler(
                new AndroidCalendarReminderPermissionChecker(appContext),
                new AndroidCalendarReminderStore(appContext.getContentResolver())
        ).addReminder(
                title,
                description,
                timestamp,
                reminderMinutesBefore,
                durationMillis,
                recurrenceRule
        );
    }

    /**
     * Same context handling as addReminder. Ids of zero or less reach the scheduler, which reports
     * success without any provider call.
     */
    public static CalendarReminderResult deleteReminder(Context context, long calendarEventId) {
        if (context == null) {
            return CalendarReminderResult.failure(
                    CalendarReminderResult.Status.INVALID_INPUT,
                    "context is required"
            );
        }

        Context appContext = context.getApplicationContext() == null
                ? context
                : context.getApplicationContext();
        return new CalendarReminderScheduler(
                new AndroidCalendarReminderPermissionChecker(appContext),
                new AndroidCalendarReminderStore(appContext.getContentResolver())
        ).deleteReminder(calendarEventId);
    }
}
