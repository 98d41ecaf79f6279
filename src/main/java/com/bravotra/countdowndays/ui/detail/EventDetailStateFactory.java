/*
 * Turns one stored event into display-ready detail state. It finds the event by id in the
 * repository's event list and has DateCalculator compute the day count from today's date, the
 * target date and the repeat rule. It then resolves the category name and maps the repeat and
 * reminder rule codes and the pin flag to fixed labels. A missing event and an unparseable date
 * both surface as IllegalArgumentException.
 */
package com.bravotra.countdowndays.ui.detail;

import com.bravotra.countdowndays.domain.Category;
import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.DateCalculator;
import com.bravotra.countdowndays.domain.DayCount;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.domain.RepeatDateResolver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class EventDetailStateFactory {
    /**
     * weekdayText parses and formats in UTC, so a date string maps to its own weekday whatever the
     * device's time zone is.
     */
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private EventDetailStateFactory() {
    }

    public static EventDetailState create(LoveDaysRepository repository, String todayIso, String eventId) {
        CountdownEvent event = findEvent(repository, eventId);
        DayCount dayCount = DateCalculator.calculateForEvent(todayIso, event.getTargetDate(), event.getRepeatRule());
        Map<String, String> categoryNames = categoryNamesById(repository);
        // An event whose category id matches no category gets a fixed fallback label instead of
        // null.
        String categoryText = categoryNames.containsKey(event.getCategoryId())
                ? categoryNames.get(event.getCategoryId())
                : "未分类";
        return new EventDetailState(
                event.getId(),
                event.getTitle(),
                dayCount.getLabel(),
                dayCount.getDays(),
                dayCount.getUnit(),
                targetDateText(todayIso, event),
                categoryText,
                repeatText(event.getRepeatRule()),
                reminderText(event.getReminderRule()),
                event.isPinned(),
                event.isPinned() ? "取消置顶" : "置顶"
        );
    }

    private static CountdownEvent findEvent(LoveDaysRepository repository, String eventId) {
        // Linear scan over all events; a null eventId never matches, so it ends in the exception
        // below.
        for (CountdownEvent event : repository.listEvents()) {
            if (event.getId().equals(eventId)) {
                return event;
            }
        }
        throw new IllegalArgumentException("Event not found");
    }

    private static Map<String, String> categoryNamesById(LoveDaysRepository repository) {
        Map<String, String> names = new HashMap<>();
        for (Category category : repository.listCategories()) {
            names.put(category.getId(), category.getName());
        }
        return names;
    }

    private static String targetDateText(String todayIso, CountdownEvent event) {
        String text = "起始日：" + event.getTargetDate() + " " + weekdayText(event.getTargetDate());
        // Any rule other than "none" adds a second line with the next occurrence from
        // RepeatDateResolver and its weekday.
        if (!"none".equals(event.getRepeatRule())) {
            String effectiveTargetDate = RepeatDateResolver.effectiveTargetDate(todayIso, event.getTargetDate(), event.getRepeatRule());
            text += "\n下次：" + effectiveTargetDate + " " + weekdayText(effectiveTargetDate);
        }
        return text;
    }

    /**
     * Unrecognised or null rules fall back to the no-repeat label. The set recognised here
     * (yearly, monthly, weekly) differs from the set in reminderText (daily, monthly, yearly).
     */
    private static String repeatText(String repeatRule) {
        if ("yearly".equals(repeatRule)) {
            return "按年";
        }
        if ("monthly".equals(repeatRule)) {
            return "按月";
        }
        if ("weekly".equals(repeatRule)) {
            return "按周";
        }
        return "无";
    }

    /**
     * Unrecognised or null rules fall back to the no-reminder label.
     */
    private static String reminderText(String reminderRule) {
        if ("daily".equals(reminderRule)) {
            return "每日";
        }
        if ("monthly".equals(reminderRule)) {
            return "每月";
        }
        if ("yearly".equals(reminderRule)) {
            return "每年";
        }
        return "不提醒";
    }

    private static String weekdayText(String isoDate) {
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Strict parsing rejects impossible dates, such as month 13, instead of rolling them into
        // a later date, so a bad stored date raises IllegalArgumentException.
        parseFormat.setLenient(false);
        parseFormat.setTimeZone(UTC);
        // Produces the short weekday name in the Chinese locale.
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.CHINA);
        weekdayFormat.setTimeZone(UTC);
        try {
            Date date = parseFormat.parse(isoDate);
            return weekdayFormat.format(date);
        } catch (ParseException ex) {
            throw new IllegalArgumentException("Date must be a valid calendar date", ex);
        }
    }
}
