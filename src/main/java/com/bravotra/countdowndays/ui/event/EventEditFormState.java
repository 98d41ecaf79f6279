/*
 * Holds an immutable snapshot of the event edit form's fields and converts between it and
 * CountdownEvent. fromEvent fills the form from a stored event, and createDefault gives a blank
 * form for a new event. toEvent builds an event from the fields through NewCountdownEventForm and
 * carries the calendar event id across, so an edited event keeps its link to an existing calendar
 * reminder.
 */
package com.bravotra.countdowndays.ui.event;

import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.DateCalculator;
import com.bravotra.countdowndays.domain.NewCountdownEventForm;

public final class EventEditFormState {
    private final String title;
    private final String targetDate;
    private final String categoryId;
    private final String repeatRule;
    private final String reminderRule;
    private final boolean pinned;
    private final String endDate;
    private final boolean recordNow;
    /**
     * Id of the calendar entry linked to the event. It is -1 when there is none, which is the
     * value the eight-argument constructor sets.
     */
    private final long calendarEventId;

    public EventEditFormState(String title,
                              String targetDate,
                              String categoryId,
                              String repeatRule,
                              String reminderRule,
                              boolean pinned,
                              String endDate,
                              boolean recordNow) {
        this(title, targetDate, categoryId, repeatRule, reminderRule, pinned, endDate, recordNow, -1L);
    }

    public EventEditFormState(String title,
                              String targetDate,
                              String categoryId,
                              String repeatRule,
                              String reminderRule,
                              boolean pinned,
                              String endDate,
                              boolean recordNow,
                              long calendarEventId) {
        this.title = title;
        this.targetDate = targetDate;
        this.categoryId = categoryId;
        this.repeatRule = repeatRule;
        this.reminderRule = reminderRule;
        this.pinned = pinned;
        this.endDate = endDate;
        this.recordNow = recordNow;
        this.calendarEventId = calendarEventId;
    }

    public static EventEditFormState createDefault() {
        // The defaults are an empty title, today's date, the "love" category, no repeat, no
        // reminder, not pinned, an empty end date and no immediate record.
        return new EventEditFormState("", DateCalculator.todayIso(), "love", "none", "none", false, "", false);
    }

    /**
     * event must be non-null, because every field is read from it without a check.
     */
    public static EventEditFormState fromEvent(CountdownEvent event) {
        return new EventEditFormState(
                event.getTitle(),
                event.getTargetDate(),
                event.getCategoryId(),
                event.getRepeatRule(),
                event.getReminderRule(),
                event.isPinned(),
                event.getEndDate(),
                event.shouldRecordNow(),
                event.getCalendarEventId()
        );
    }

    public CountdownEvent toEvent() {
        // createEvent takes pinned before the repeat and reminder rules, unlike this class's
        // constructor, so keep this order when adding fields. withCalendarEventId then reattaches
        // the id, because createEvent does not receive it.
        return NewCountdownEventForm.createEvent(title, targetDate, categoryId, pinned, repeatRule, reminderRule, endDate, recordNow)
                .withCalendarEventId(calendarEventId);
    }

    public String getTitle() {
        return title;
    }

    public String getTargetDate() {
        return targetDate;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getRepeatRule() {
        return repeatRule;
    }

    public String getReminderRule() {
        return reminderRule;
    }

    public boolean isPinned() {
        return pinned;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean shouldRecordNow() {
        return recordNow;
    }

    public long getCalendarEventId() {
        return calendarEventId;
    }
}
