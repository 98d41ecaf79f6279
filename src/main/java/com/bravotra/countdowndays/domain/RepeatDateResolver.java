/*
 * Moves a repeating reminder's original target date to the next matching date on or after today,
 * working on yyyy-MM-dd strings. effectiveTargetDate parses both strings into UTC calendars and
 * hands them to a weekly, monthly or yearly finder. It then formats the chosen calendar back to
 * yyyy-MM-dd in UTC, so parsing and formatting share one zone and the day never shifts. Month-end
 * and 29 February targets are clamped to the last valid day of a shorter month.
 */
package com.bravotra.countdowndays.domain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Resolves the effective countdown date for repeating reminders.
 */
public final class RepeatDateResolver {
    /**
     * Only a shape check. Out-of-range values such as 2024-13-40 pass here and are rejected by the
     * strict parse further down.
     */
    private static final String ISO_DATE_PATTERN = "\\d{4}-\\d{2}-\\d{2}";
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private RepeatDateResolver() {
    }

    /**
     * Returns the next occurrence on or after today for weekly, monthly, and yearly rules.
     */
    public static String effectiveTargetDate(String todayIso, String targetIso, String repeat) {
        // A blank or "none" rule returns the target untouched without parsing it. Any other rule
        // parses both dates first, so an unknown rule such as "daily" still throws on a bad date
        // before falling to the default branch.
        if (repeat == null || repeat.trim().isEmpty() || "none".equals(repeat)) {
            return targetIso;
        }

        Calendar today = calendarFromIso(todayIso);
        Calendar target = calendarFromIso(targetIso);

        switch (repeat) {
            case "monthly":
                return formatIso(nextMonthlyOnOrAfter(today, target));
            case "weekly":
                return formatIso(nextWeeklyOnOrAfter(today, target));
            case "yearly":
                return formatIso(nextYearlyOnOrAfter(today, target));
            default:
                return targetIso;
        }
    }

    /**
     * Moves forward 0 to 6 days to the target's weekday. With the target on a Wednesday (4) and
     * today a Friday (6), (4 - 6 + 7) % 7 = 5, giving next Wednesday. The same weekday gives 0 and
     * returns today.
     */
    private static Calendar nextWeeklyOnOrAfter(Calendar today, Calendar target) {
        int targetDay = target.get(Calendar.DAY_OF_WEEK);
        Calendar result = truncateToDate(today);
        int daysUntilTarget = (targetDay - result.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        result.add(Calendar.DAY_OF_MONTH, daysUntilTarget);
        return result;
    }

    /**
     * Tries the target's day in today's month, then in the next month. Day 1 is set before
     * clamping so a long month's day can't overflow into the following month. Example: target day
     * 31 and today 2024-02-10 give 2024-02-29. Target day 10 and today 2024-03-15 give March 10,
     * which is already past, so the result is April 10.
     */
    private static Calendar nextMonthlyOnOrAfter(Calendar today, Calendar target) {
        int dayOfMonth = target.get(Calendar.DAY_OF_MONTH);
        Calendar result = truncateToDate(today);
        result.set(Calendar.DAY_OF_MONTH, 1);
        setClampedDayOfMonth(result, dayOfMonth);
        if (!result.before(truncateToDate(today))) {
            return result;
        }

        result.add(Calendar.MONTH, 1);
        result.set(Calendar.DAY_OF_MONTH, 1);
        setClampedDayOfMonth(result, dayOfMonth);
        return result;
    }

    /**
     * Same two-step search by year. Example: target 2020-02-29 and today 2023-03-01 first give
     * 2023-02-28, which is past, so one year is added and 2024's leap day gives 2024-02-29.
     */
    private static Calendar nextYearlyOnOrAfter(Calendar today, Calendar target) {
        int month = target.get(Calendar.MONTH);
        int dayOfMonth = target.get(Calendar.DAY_OF_MONTH);
        Calendar result = truncateToDate(today);
        // Day 1 is set first, as in the monthly branch, so today's day can't roll the month over.
        result.set(Calendar.DAY_OF_MONTH, 1);
        result.set(Calendar.MONTH, month);
        setYearlyClampedDay(result, month, dayOfMonth);
        if (!result.before(truncateToDate(today))) {
            return result;
        }

        // Adding a year keeps the already clamped day, so the day is clamped again to recover 29
        // February in a leap year.
        result.add(Calendar.YEAR, 1);
        setYearlyClampedDay(result, month, dayOfMonth);
        return result;
    }

    /**
     * Caps the day at the length of the calendar's current month, so 31 becomes 30 in April or 28
     * in a common-year February.
     */
    private static void setClampedDayOfMonth(Calendar calendar, int requestedDay) {
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(requestedDay, maxDay));
    }

    private static void setYearlyClampedDay(Calendar calendar, int month, int requestedDay) {
        calendar.set(Calendar.MONTH, month);
        // A 29 February target lands on the 28th in a common year, using the Gregorian leap rule
        // below.
        if (month == Calendar.FEBRUARY && requestedDay == 29 && !isLeapYear(calendar.get(Calendar.YEAR))) {
            calendar.set(Calendar.DAY_OF_MONTH, 28);
            return;
        }

        setClampedDayOfMonth(calendar, requestedDay);
    }

    private static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * Returns a copy set to midnight, so the caller's calendar is left unchanged and comparisons
     * ignore the time of day.
     */
    private static Calendar truncateToDate(Calendar source) {
        Calendar result = (Calendar) source.clone();
        result.set(Calendar.HOUR_OF_DAY, 0);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result;
    }

    private static Calendar calendarFromIso(String isoDate) {
        Calendar calendar = Calendar.getInstance(UTC, Locale.US);
        calendar.setTime(parseIsoDate(isoDate));
        return calendar;
    }

    private static String formatIso(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        format.setTimeZone(UTC);
        return format.format(calendar.getTime());
    }

    /**
     * Package-visible. Throws IllegalArgumentException for null, the wrong shape, or an impossible
     * date such as 2024-02-30, which the non-lenient format refuses.
     */
    static Date parseIsoDate(String isoDate) {
        if (isoDate == null || !isoDate.matches(ISO_DATE_PATTERN)) {
            throw new IllegalArgumentException("Date must use yyyy-MM-dd format");
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        format.setTimeZone(UTC);

        try {
            return format.parse(isoDate);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Date must be a valid calendar date", e);
        }
    }
}
