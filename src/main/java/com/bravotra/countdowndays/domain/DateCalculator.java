package com.bravotra.countdowndays.domain;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts whole days between two yyyy-MM-dd dates. A past target reads "已经 N 天", today or a future
 * target reads "还有 N 天".
 */
public final class DateCalculator {
    /**
     * Dates are parsed at UTC midnight, so every day is exactly this long.
     */
    private static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;

    private DateCalculator() {
    }

    /**
     * Blank, malformed or impossible dates throw IllegalArgumentException.
     */
    public static DayCount calculate(String todayIso, String targetIso) {
        long today = RepeatDateResolver.parseIsoDate(todayIso).getTime();
        long target = RepeatDateResolver.parseIsoDate(targetIso).getTime();
        int days = (int) ((target - today) / DAY_MILLIS);
        if (days < 0) {
            return new DayCount(-days, "已经", "天", false);
        }
        return new DayCount(days, "还有", "天", true);
    }

    /**
     * Repeating events count towards their next occurrence on or after today.
     */
    public static DayCount calculateForEvent(String todayIso, String targetIso, String repeatRule) {
        return calculate(todayIso, RepeatDateResolver.effectiveTargetDate(todayIso, targetIso, repeatRule));
    }

    /**
     * Today's date in the device's time zone.
     */
    public static String todayIso() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return format.format(new Date());
    }
}
