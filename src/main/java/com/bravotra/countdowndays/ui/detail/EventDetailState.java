/*
 * Immutable snapshot of one event's detail screen. It holds the event's identity, its title, the
 * day count with its label and unit, and ready-made display texts for the date, category, repeat,
 * reminder and pin action. EventDetailStateFactory builds all of these.
 */
package com.bravotra.countdowndays.ui.detail;

public final class EventDetailState {
    private final String eventId;
    private final String title;
    private final String dayLabel;
    /**
     * Comes from DayCount; the activity renders it with String.valueOf next to unit and dayLabel.
     */
    private final int days;
    private final String unit;
    private final String targetDateText;
    private final String categoryText;
    private final String repeatText;
    private final String reminderText;
    /**
     * The factory picks pinActionText from this flag, so the two always stay consistent.
     */
    private final boolean pinned;
    private final String pinActionText;

    /**
     * Nine of the eleven parameters are Strings, so passing them in the wrong order still
     * compiles; keep the order the factory uses.
     */
    public EventDetailState(String eventId,
                            String title,
                            String dayLabel,
                            int days,
                            String unit,
                            String targetDateText,
                            String categoryText,
                            String repeatText,
                            String reminderText,
                            boolean pinned,
                            String pinActionText) {
        this.eventId = eventId;
        this.title = title;
        this.dayLabel = dayLabel;
        this.days = days;
        this.unit = unit;
        this.targetDateText = targetDateText;
        this.categoryText = categoryText;
        this.repeatText = repeatText;
        this.reminderText = reminderText;
        this.pinned = pinned;
        this.pinActionText = pinActionText;
    }

    public String getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getDayLabel() {
        return dayLabel;
    }

    public int getDays() {
        return days;
    }

    public String getUnit() {
        return unit;
    }

    public String getTargetDateText() {
        return targetDateText;
    }

    public String getCategoryText() {
        return categoryText;
    }

    public String getRepeatText() {
        return repeatText;
    }

    public String getReminderText() {
        return reminderText;
    }

    public boolean isPinned() {
        return pinned;
    }

    public String getPinActionText() {
        return pinActionText;
    }
}
