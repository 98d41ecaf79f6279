/*
 * Brings an event's calendar reminder in line with its current settings by deleting any existing
 * calendar entry and then adding a new one if the event still qualifies. Calendar access comes
 * through Operation. The returned copy of the event carries the resulting calendar event id, where
 * -1 means none.
 */
package com.bravotra.countdowndays.ui.event;

import com.bravotra.countdowndays.domain.CountdownEvent;

final class EventCalendarReminderSync {
    private static final long NO_CALENDAR_EVENT_ID = -1L;

    private EventCalendarReminderSync() {
    }

    static CountdownEvent sync(CountdownEvent event,
                               long existingCalendarEventId,
                               boolean calendarPermissionGranted,
                               Operation operation) {
        if (event == null) {
            throw new IllegalArgumentException("event is required");
        }
        if (operation == null) {
            throw new IllegalArgumentException("operation is required");
        }
        if (!calendarPermissionGranted) {
            return event;
        }

        CountdownEvent syncedEvent = event;
        if (existingCalendarEventId > 0L) {
            // If the delete fails, the old id is kept and nothing is added, so a second reminder
            // is not created next to the one still in the calendar.
            if (!operation.deleteReminder(existingCalendarEventId)) {
                return event.withCalendarEventId(existingCalendarEventId);
            }
            // The id is cleared right after a successful delete, so no later path can return an id
            // that points at a removed entry.
            syncedEvent = event.withCalendarEventId(NO_CALENDAR_EVENT_ID);
        }

        if (EventCalendarReminderRequest.shouldSchedule(syncedEvent)) {
            long calendarEventId = operation.addReminder(syncedEvent);
            // addReminder returns an id, and a value of zero or below counts as a failed add.
            if (calendarEventId <= 0L) {
                return syncedEvent.withCalendarEventId(NO_CALENDAR_EVENT_ID);
            }
            return syncedEvent.withCalendarEventId(calendarEventId);
        }

        return syncedEvent.withCalendarEventId(NO_CALENDAR_EVENT_ID);
    }

    interface Operation {
        boolean deleteReminder(long calendarEventId);

        long addReminder(CountdownEvent event);
    }
}
