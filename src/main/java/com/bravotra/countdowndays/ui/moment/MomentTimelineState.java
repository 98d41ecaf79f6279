/*
 * Immutable snapshot of what the timeline shows. The constructor copies the rows, and getRows
 * returns a read-only view, so the caller's list and the state stay independent.
 */
package com.bravotra.countdowndays.ui.moment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MomentTimelineState {
    private final String title;
    private final String subtitle;
    private final List<MomentRow> rows;

    public MomentTimelineState(String title, String subtitle, List<MomentRow> rows) {
        this.title = title;
        this.subtitle = subtitle;
        this.rows = new ArrayList<>(rows);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<MomentRow> getRows() {
        return Collections.unmodifiableList(rows);
    }
}
