/*
 * Represents one countdown entry as an immutable value: title, target date, owning category id,
 * pin flag, repeat and reminder rules, an optional end date, a record-now flag and a linked
 * calendar event id. The three constructors chain from fewest to most arguments, filling in an
 * empty end date, false and -1 in turn. Each withX method returns a full copy with one field
 * replaced. The repository uses these copies to assign ids, toggle pins and reassign categories,
 * storing the new instance where the old one was.
 */
package com.bravotra.countdowndays.domain;

public final class CountdownEvent {
    private final String id;
    private final String title;
    /**
     * Dates and rules are kept as plain strings, and nothing here parses or checks them.
     */
    private final String targetDate;
    private final String categoryId;
    private final boolean pinned;
    private final String repeatRule;
    private final String reminderRule;
    private final String endDate;
    private final boolean recordNow;
    /**
     * Set to -1 through the shorter constructors; withCalendarEventId sets it later on a copy.
     */
    private final long calendarEventId;

    public CountdownEvent(
            String id,
            String title,
            String targetDate,
            String categoryId,
            boolean pinned,
            String repeatRule,
            String reminderRule
    ) {
        // Seven-argument form: no end date (empty string) and no immediate record.
        this(id, title, targetDate, categoryId, pinned, repeatRule, reminderRule, "", false);
    }

    public CountdownEvent(
            String id,
            String title,
            String targetDate,
            String categoryId,
            boolean pinned,
            String repeatRule,
            String reminderRule,
            String endDate,
            boolean recordNow
    ) {
        // Leaves the calendar link at -1, the value every shorter constructor ends with.
        this(id, title, targetDate, categoryId, pinned, repeatRule, reminderRule, endDate, recordNow, -1L);
    }

    public CountdownEvent(
            String id,
            String title,
            String targetDate,
            String categoryId,
            boolean pinned,
            String repeatRule,
            String reminderRule,
            String endDate,
            boolean recordNow,
            long calendarEventId
    ) {
        this.id = id;
        this.title = title;
        this.targetDate = targetDate;
        this.categoryId = categoryId;
        this.pinned = pinned;
        this.repeatRule = repeatRule;
        this.reminderRule = reminderRule;
        this.endDate = endDate;
        this.recordNow = recordNow;
        this.calendarEventId = calendarEventId;
    }

    /**
     * Builds an unsaved event with an empty id and both rules set to "none". The repository's
     * addEvent replaces a blank id with a random UUID.
     */
    public static CountdownEvent create(String title, String targetDate, String categoryId, boolean pinned) {
        return new CountdownEvent("", title, targetDate, categoryId, pinned, "none", "none");
    }

    /**
     * Every field other than the named one is copied unchanged. Adding a field therefore means
     * updating all four withX methods and the full constructor call in each of them.
     */
    public CountdownEvent withId(String id) {
        return new CountdownEvent(
                id,
                title,
                targetDate,
                categoryId,
                pinned,
                repeatRule,
                reminderRule,
                endDate,
                recordNow,
                calendarEventId
        );
    }

    public CountdownEvent withPinned(boolean pinned) {
        return new CountdownEvent(
                id,
                title,
                targetDate,
                categoryId,
                pinned,
                repeatRule,
                reminderRule,
                endDate,
                recordNow,
                calendarEventId
        );
    }

    public CountdownEvent withCategoryId(String categoryId) {
        return new CountdownEvent(
                id,
                title,
                targetDate,
                categoryId,
                pinned,
                repeatRule,
                reminderRule,
                endDate,
                recordNow,
                calendarEventId
        );
    }

    public CountdownEvent withCalendarEventId(long calendarEventId) {
        return new CountdownEvent(
                id,
                title,
                targetDate,
                categoryId,
                pinned,
                repeatRule,
                reminderRule,
                endDate,
                recordNow,
                calendarEventId
        );
    }

    public String getId() {
        return id;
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

    public boolean isPinned() {
        return pinned;
    }

    public String getRepeatRule() {
        return repeatRule;
    }

    public String getReminderRule() {
        return reminderRule;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Plain accessor for the record-now flag passed at construction.
     */
    public boolean shouldRecordNow() {
        return recordNow;
    }

    public long getCalendarEventId() {
        return calendarEventId;
    }
}
