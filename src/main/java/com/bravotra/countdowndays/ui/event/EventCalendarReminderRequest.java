/*
 * Decides whether a countdown event should get a calendar reminder, and supplies the start time,
 * recurrence rule and description text for that reminder. Start time and recurrence come from
 * ReminderScheduleConfig; this class only makes the scheduling check and picks the description.
 */
package com.bravotra.countdowndays.ui.event;

import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.reminder.ReminderScheduleConfig;

public final class EventCalendarReminderRequest {
    private static final String DESCRIPTION = "LoveDays倒数日 提醒";
    private static final String DEBUG_DESCRIPTION = "LoveDays倒数日 提醒（测试）";

    private EventCalendarReminderRequest() {
    }

    /**
     * Reads the current date from ReminderScheduleConfig, so the same event can give a different
     * result from one day to the next.
     */
    public static boolean shouldSchedule(CountdownEvent event) {
        return shouldSchedule(event, ReminderScheduleConfig.todayIso());
    }

    public static boolean shouldSchedule(CountdownEvent event, String todayIsoDate) {
        if (event == null) {
            return false;
        }
        if ("none".equals(event.getReminderRule())) {
            return false;
        }
        String endDate = event.getEndDate();
        if (endDate == null || endDate.trim().isEmpty()) {
            return true;
        }
        // Compares the strings lexically, which orders correctly only for zero-padded ISO dates;
        // an end date equal to today compares as 0 and is still scheduled.
        return todayIsoDate.compareTo(endDate.trim()) <= 0;
    }

    public static long startAtMillis(CountdownEvent event, String todayIsoDate) {
        return ReminderScheduleConfig.startAtMillis(event, todayIsoDate);
    }

    public static long startAtMillis(String targetDate) {
        return ReminderScheduleConfig.productionStartAtMillisForIsoDate(targetDate);
    }

    public static String recurrenceRule(CountdownEvent event) {
        return ReminderScheduleConfig.recurrenceRule(event);
    }

    public static String description(CountdownEvent event) {
        return description(false);
    }

    static String description(boolean debug) {
        return debug ? DEBUG_DESCRIPTION : DESCRIPTION;
    }
}
