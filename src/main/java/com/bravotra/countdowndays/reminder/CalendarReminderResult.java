/*
 * Outcome of adding or deleting a calendar reminder: a status, the event id and a human-readable
 * message. Instances come only from the two package-private factories, so outside code can read
 * results but not create them.
 */
package com.bravotra.countdowndays.reminder;

public final class CalendarReminderResult {
    public enum Status {
        SUCCESS,
        INVALID_INPUT,
        PERMISSION_REQUIRED,
        NO_WRITABLE_CALENDAR,
        EVENT_INSERT_FAILED,
        REMINDER_INSERT_FAILED,
        EVENT_DELETE_FAILED,
        SECURITY_ERROR,
        PROVIDER_ERROR
    }

    private final Status status;
    private final long eventId;
    private final String message;

    private CalendarReminderResult(Status status, long eventId, String message) {
        this.status = status;
        this.eventId = eventId;
        this.message = message;
    }

    static CalendarReminderResult success(long eventId) {
        return new CalendarReminderResult(Status.SUCCESS, eventId, "Calendar reminder created.");
    }

    /**
     * Failures carry event id -1, so callers check isSuccess or the status rather than the id.
     */
    static CalendarReminderResult failure(Status status, String message) {
        return new CalendarReminderResult(status, -1L, message);
    }

    public boolean isSuccess() {
        return status == Status.SUCCESS;
    }

    public Status getStatus() {
        return status;
    }

    public long getEventId() {
        return eventId;
    }

    public String getMessage() {
        return message;
    }
}
