/*
 * Turns a countdown event's reminder rule into the two values a calendar event needs: the first
 * alert time and an RFC 5545 recurrence rule string. Production alerts fire at 09:00 device-local
 * time on a date chosen from the rule, with monthly and yearly dates moved forward through
 * RepeatDateResolver. An optional end date becomes an UNTIL clause. A package-visible debug mode
 * instead starts from the current time and repeats every one to three minutes.
 */
package com.bravotra.countdowndays.reminder;

import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.RepeatDateResolver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Computes calendar reminder start times and recurrence rules for countdown events.
 */
public final class ReminderScheduleConfig {
    /**
     * 09:00, applied in the device's default zone by productionStartAtMillisForIsoDate.
     */
    private static final int PRODUCTION_REMINDER_HOUR = 9;
    private static final int PRODUCTION_REMINDER_MINUTE = 0;
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private ReminderScheduleConfig() {
    }

    public static long startAtMillis(CountdownEvent event, String todayIso) {
        return startAtMillis(event, todayIso, false);
    }

    /**
     * Throws IllegalArgumentException for a null event. In debug mode the start is now plus the
     * rule's interval, so a rule without a debug interval, such as "none", starts immediately.
     */
    static long startAtMillis(CountdownEvent event, String todayIso, boolean useDebugSchedule) {
        if (event == null) {
            throw new IllegalArgumentException("event is required");
        }

        if (useDebugSchedule) {
            return System.currentTimeMillis() + debugStartDelayMillis(event.getReminderRule());
        }

        return productionStartAtMillisForIsoDate(reminderStartDate(event, todayIso));
    }

    public static String recurrenceRule(CountdownEvent event) {
        return recurrenceRule(event, false);
    }

    /**
     * Returns null for a null event, a "none" rule, or any rule that yields no FREQ part, such as
     * "weekly" in production mode. Otherwise it returns the rule with an optional UNTIL, e.g.
     * "FREQ=DAILY;UNTIL=20240305T155959Z".
     */
    static String recurrenceRule(CountdownEvent event, boolean useDebugSchedule) {
        if (event == null || "none".equals(event.getReminderRule())) {
            return null;
        }

        StringBuilder rule = new StringBuilder();
        if (useDebugSchedule) {
            rule.append(debugRecurrenceRule(event.getReminderRule()));
        } else {
            rule.append(productionRecurrenceRule(event));
        }

        if (rule.length() == 0) {
            return null;
        }

        String until = recurrenceUntil(event.getEndDate());
        if (until != null) {
            rule.append(";UNTIL=").append(until);
        }

        return rule.toString();
    }

    /**
     * Example: "monthly" gives 2 minutes, which is 120000 ms.
     */
    private static long debugStartDelayMillis(String reminderRule) {
        return debugIntervalMinutes(reminderRule) * 60L * 1000L;
    }

    private static String debugRecurrenceRule(String reminderRule) {
        int intervalMinutes = debugIntervalMinutes(reminderRule);
        if (intervalMinutes <= 0) {
            return "";
        }

        return "FREQ=MINUTELY;INTERVAL=" + intervalMinutes;
    }

    /**
     * Daily, monthly and yearly map to 1, 2 and 3 minutes. Every other rule gives 0, meaning no
     * debug recurrence.
     */
    private static int debugIntervalMinutes(String reminderRule) {
        if ("daily".equals(reminderRule)) {
            return 1;
        }
        if ("monthly".equals(reminderRule)) {
            return 2;
        }
        if ("yearly".equals(reminderRule)) {
            return 3;
        }
        return 0;
    }

    /**
     * Monthly and yearly rules pin the day, and for yearly also the month, from the target date.
     * For example, target 2024-01-31 gives "FREQ=MONTHLY;BYMONTHDAY=31" or
     * "FREQ=YEARLY;BYMONTH=1;BYMONTHDAY=31". Other rules give an empty string.
     */
    private static String productionRecurrenceRule(CountdownEvent event) {
        String reminderRule = event.getReminderRule();
        switch (reminderRule) {
            case "daily":
                return "FREQ=DAILY";
            case "monthly":
                return "FREQ=MONTHLY;BYMONTHDAY=" + dayOfMonth(event.getTargetDate());
            case "yearly":
                return "FREQ=YEARLY;BYMONTH=" + monthOfYear(event.getTargetDate())
                        + ";BYMONTHDAY=" + dayOfMonth(event.getTargetDate());
            default:
                return "";
        }
    }

    /**
     * Expects yyyy-MM-dd and splits it by hand; malformed strings throw from indexing or parseInt.
     * clear() wipes the current time fields so only the values set here count. The calendar is
     * lenient by default, so an out-of-range day rolls over, e.g. "2024-02-30" becomes 1 March at
     * 09:00 local time.
     */
    public static long productionStartAtMillisForIsoDate(String isoDate) {
        String[] parts = isoDate.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, Integer.parseInt(parts[0]));
        calendar.set(Calendar.MONTH, Integer.parseInt(parts[1]) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[2]));
        calendar.set(Calendar.HOUR_OF_DAY, PRODUCTION_REMINDER_HOUR);
        calendar.set(Calendar.MINUTE, PRODUCTION_REMINDER_MINUTE);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Daily reminders start today, and monthly and yearly ones at the next occurrence on or after
     * today. Any other rule, including "weekly", starts on the target date unchanged.
     */
    private static String reminderStartDate(CountdownEvent event, String todayIso) {
        if ("daily".equals(event.getReminderRule())) {
            return todayIso;
        }
        if ("monthly".equals(event.getReminderRule())) {
            return RepeatDateResolver.effectiveTargetDate(todayIso, event.getTargetDate(), "monthly");
        }
        if ("yearly".equals(event.getReminderRule())) {
            return RepeatDateResolver.effectiveTargetDate(todayIso, event.getTargetDate(), "yearly");
        }
        return event.getTargetDate();
    }

    private static String recurrenceUntil(String endDate) {
        // A null or blank end date means the rule repeats without an end.
        if (endDate == null || endDate.trim().isEmpty()) {
            return null;
        }

        // The end date's last second in the device's zone, written in UTC, e.g. "2024-03-05" in
        // UTC+8 becomes "20240305T155959Z", so that day's 09:00 reminder is kept in every zone.
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(productionStartAtMillisForIsoDate(endDate.trim()));
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        format.setTimeZone(UTC);
        return format.format(end.getTime());
    }

    private static int monthOfYear(String isoDate) {
        return Integer.parseInt(isoDate.split("-")[1]);
    }

    private static int dayOfMonth(String isoDate) {
        return Integer.parseInt(isoDate.split("-")[2]);
    }

    /**
     * Today's date in UTC. Near midnight it can differ from the local date that reminder times
     * use.
     */
    public static String todayIso() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(UTC);
        return format.format(new Date());
    }
}
