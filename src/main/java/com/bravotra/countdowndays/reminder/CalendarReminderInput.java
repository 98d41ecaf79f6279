/*
 * Immutable, checked description of one calendar event to write, built only through the create
 * factories. create validates the title, description, start and duration, and derives the end time
 * from start plus duration. It also normalises the recurrence rule so that a blank one means a
 * single, non-recurring event.
 */
package com.bravotra.countdowndays.reminder;

final class CalendarReminderInput {
    private final String title;
    private final String description;
    private final long startAtMillis;
    private final long endAtMillis;
    private final String recurrenceRule;

    private CalendarReminderInput(String title, String description, long startAtMillis, long endAtMillis, String recurrenceRule) {
        this.title = title;
        this.description = description;
        this.startAtMillis = startAtMillis;
        this.endAtMillis = endAtMillis;
        this.recurrenceRule = recurrenceRule;
    }

    static CalendarReminderInput create(String title, String description, long startAtMillis, long durationMillis) {
        return create(title, description, startAtMillis, durationMillis, null);
    }

    /**
     * Throws IllegalArgumentException for a blank title, a null description, or a start or
     * duration of zero or less; the scheduler turns these into INVALID_INPUT. Example: start 1000
     * and duration 3600000 give an end of 3601000. The title is trimmed but the description is
     * stored as given.
     */
    static CalendarReminderInput create(String title, String description, long startAtMillis, long durationMillis, String recurrenceRule) {
        if (title == null || title.trim().isEmpty()) {
            throw new IllegalArgumentException("title is required");
        }
        if (description == null) {
            throw new IllegalArgumentException("description is required");
        }
        if (startAtMillis <= 0L) {
            throw new IllegalArgumentException("timestamp must be greater than 0");
        }
        if (durationMillis <= 0L) {
            throw new IllegalArgumentException("duration must be greater than 0");
        }

        // Whitespace-only rules become null, so isRecurring is false and the store writes DTEND
        // instead of RRULE.
        String trimmedRecurrenceRule = recurrenceRule == null ? "" : recurrenceRule.trim();
        return new CalendarReminderInput(
                title.trim(),
                description,
                startAtMillis,
                startAtMillis + durationMillis,
                trimmedRecurrenceRule.isEmpty() ? null : trimmedRecurrenceRule
        );
    }

    String getTitle() {
        return title;
    }

    String getDescription() {
        return description;
    }

    long getStartAtMillis() {
        return startAtMillis;
    }

    long getEndAtMillis() {
        return endAtMillis;
    }

    String getRecurrenceRule() {
        return recurrenceRule;
    }

    boolean isRecurring() {
        return recurrenceRule != null && !recurrenceRule.isEmpty();
    }
}
