/*
 * Holds one computed home screen: its title, event rows, selected category id and category
 * options. Lists are copied on construction and returned as unmodifiable views, so callers cannot
 * change the state afterwards.
 */
package com.bravotra.countdowndays.ui.home;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Home 页面状态。
 */
public final class HomeScreenState {
    private final String title;
    private final List<HomeEventRow> rows;
    @Nullable
    private final String selectedCategoryId;
    private final List<HomeCategoryOption> categoryOptions;

    public HomeScreenState(
            String title,
            List<HomeEventRow> rows) {
        // No selection and no category options, so the fragment's category menu would have nothing
        // to show.
        this(title, rows, null, new ArrayList<>());
    }

    public HomeScreenState(
            String title,
            List<HomeEventRow> rows,
            @Nullable String selectedCategoryId,
            List<HomeCategoryOption> categoryOptions) {
        this.title = title;
        this.rows = new ArrayList<>(rows);
        this.selectedCategoryId = selectedCategoryId;
        this.categoryOptions = new ArrayList<>(categoryOptions);
    }

    public String getTitle() {
        return title;
    }

    public List<HomeEventRow> getRows() {
        return Collections.unmodifiableList(rows);
    }

    /**
     * Depends on rows only; category options may still be present.
     */
    public boolean isEmpty() {
        return rows.isEmpty();
    }

    @Nullable
    public String getSelectedCategoryId() {
        return selectedCategoryId;
    }

    public List<HomeCategoryOption> getCategoryOptions() {
        return Collections.unmodifiableList(categoryOptions);
    }
}
