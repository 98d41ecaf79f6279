/*
 * Builds the EventWidgetState a widget displays: it picks an event from the repository, has
 * DateCalculator count days from the given today date to that event's target date under its repeat
 * rule, and turns the result into title, number, unit and date text.
 */
package com.bravotra.countdowndays.ui.widget;

import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.DateCalculator;
import com.bravotra.countdowndays.domain.DayCount;
import com.bravotra.countdowndays.domain.LoveDaysRepository;

import java.util.List;

public final class EventWidgetStateFactory {
    private EventWidgetStateFactory() {
    }

    public static EventWidgetState create(LoveDaysRepository repository, String todayIso, String requestedEventId) {
        CountdownEvent event = findEvent(repository.listEvents(), requestedEventId);
        if (event == null) {
            // With no events at all, a placeholder with zero days and an empty id is returned; the
            // true flag makes the updater hide the date line and open the main screen on tap.
            return new EventWidgetState("", "添加倒数日", 0, "天", "", true);
        }
        DayCount count = DateCalculator.calculateForEvent(
                todayIso,
                event.getTargetDate(),
                event.getRepeatRule()
        );
        return new EventWidgetState(
                event.getId(),
                titleText(count, event.getTitle()),
                count.getDays(),
                count.getUnit(),
                event.getTargetDate().replace('-', '.'),
                false
        );
    }

    private static CountdownEvent findEvent(List<CountdownEvent> events, String requestedEventId) {
        if (requestedEventId != null && !requestedEventId.trim().isEmpty()) {
            for (CountdownEvent event : events) {
                if (requestedEventId.equals(event.getId())) {
                    return event;
                }
            }
        }
        // A null, blank or unmatched id falls back to the first listed event, so a widget whose
        // bound event was deleted shows another event instead of nothing.
        return events.isEmpty() ? null : events.get(0);
    }

    private static String titleText(DayCount dayCount, String eventTitle) {
        // Only the "已经" label from DateCalculator gets that prefix; every other label, including
        // an unexpected one, gets "距离".
        if ("已经".equals(dayCount.getLabel())) {
            return "已经" + eventTitle;
        }
        return "距离" + eventTitle;
    }
}
