/*
 * Holds a read-only snapshot of the rows offered in the widget event picker.
 */
package com.bravotra.countdowndays.ui.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventWidgetConfigurationState {

    private final List<EventWidgetEventRow> rows;

    public EventWidgetConfigurationState(List<EventWidgetEventRow> rows) {

        // The list is copied before it is wrapped, so later edits to the caller's list do not show
        // here; a null list throws.
        this.rows = Collections.unmodifiableList(new ArrayList<>(rows));

    }

    public List<EventWidgetEventRow> getRows() {

        return rows;

    }

    public boolean isEmpty() {

        return rows.isEmpty();

    }

}
