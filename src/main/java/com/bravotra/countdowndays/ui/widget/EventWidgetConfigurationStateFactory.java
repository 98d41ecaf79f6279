/*
 * Builds the picker state by reading every category and event from the repository and turning each
 * event into one display row. Each row's day count is computed against the given date. Category
 * names come from a map built first, so the category list is read once per call rather than once
 * per event. Rows keep the order in which the repository lists events.
 */
package com.bravotra.countdowndays.ui.widget;

import com.bravotra.countdowndays.domain.Category;
import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.DateCalculator;
import com.bravotra.countdowndays.domain.DayCount;
import com.bravotra.countdowndays.domain.LoveDaysRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventWidgetConfigurationStateFactory {

    private EventWidgetConfigurationStateFactory() {

    }

    public static EventWidgetConfigurationState create(

            LoveDaysRepository repository,

            String todayIso

    ) {

        Map<String, String> categoryNamesById = categoryNamesById(repository);

        List<CountdownEvent> events = repository.listEvents();

        List<EventWidgetEventRow> rows = new ArrayList<>();

        for (CountdownEvent event : events) {

            // The count is relative to todayIso, so the same event can yield a different row on a
            // different day.
            DayCount dayCount = DateCalculator.calculateForEvent(

                    todayIso,

                    event.getTargetDate(),

                    event.getRepeatRule()

            );

            // An event whose category id matches no category gets the literal label Uncategorized.
            String categoryName = categoryNamesById.containsKey(event.getCategoryId())

                    ? categoryNamesById.get(event.getCategoryId())

                    : "Uncategorized";

            // The target date appears twice: raw, and prefixed with Target: for display.
            rows.add(new EventWidgetEventRow(

                    event.getId(),

                    event.getTitle(),

                    categoryName,

                    event.getTargetDate(),

                    "Target: " + event.getTargetDate(),

                    dayCount.getLabel(),

                    dayCount.getDays(),

                    dayCount.getUnit(),

                    event.isPinned()

            ));

        }

        return new EventWidgetConfigurationState(rows);

    }

    private static Map<String, String> categoryNamesById(LoveDaysRepository repository) {

        // If two categories share an id, the one listed last wins.
        Map<String, String> result = new HashMap<>();

        for (Category category : repository.listCategories()) {

            result.put(category.getId(), category.getName());

        }

        return result;

    }

}
