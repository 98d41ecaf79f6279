/*
 * Immutable holder for the category screen's title, subtitle and rows; the constructor copies the
 * given list and getRows hands back a read-only view, so later changes to the caller's list never
 * reach the state.
 */
package com.bravotra.countdowndays.ui.category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategoryScreenState {
    private final String title;
    private final String subtitle;
    private final List<CategoryRow> rows;

    public CategoryScreenState(String title, String subtitle, List<CategoryRow> rows) {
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

    public List<CategoryRow> getRows() {
        return Collections.unmodifiableList(rows);
    }
}
