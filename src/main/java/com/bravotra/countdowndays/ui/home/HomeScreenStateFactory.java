/*
 * Builds the home screen state from repository data. It reads the categories, drops a selection
 * that names no known category, keeps only events of the selected category, computes each event's
 * day count against today and labels each row with its category name. Categories are read twice,
 * once into an id-to-name map and once into menu options that start with an all-categories entry.
 */
package com.bravotra.countdowndays.ui.home;

import androidx.annotation.Nullable;

import com.bravotra.countdowndays.domain.Category;
import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.DateCalculator;
import com.bravotra.countdowndays.domain.DayCount;
import com.bravotra.countdowndays.domain.LoveDaysRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将仓库数据转换为 Home 页面可展示状态。
 */
public final class HomeScreenStateFactory {
    private HomeScreenStateFactory() {
    }

    public static HomeScreenState create(
            LoveDaysRepository repository,
            String today) {
        // Same as passing no selection: all events, with the title ending in "全部".
        return create(repository, today, null);
    }

    public static HomeScreenState create(
            LoveDaysRepository repository,
            String today,
            @Nullable String selectedCategoryId) {
        Map<String, String> categoryNames = categoryNamesById(repository);
        List<HomeCategoryOption> categoryOptions = categoryOptions(repository);
        // A blank id, or one not among the current categories, falls back to showing all events.
        String normalizedSelectedCategoryId = normalizeSelectedCategoryId(
                selectedCategoryId,
                categoryNames);
        // After normalizing, a non-null id is always a key of categoryNames, so the lookup finds a
        // name.
        String title = normalizedSelectedCategoryId == null
                ? "全部"
                : categoryNames.get(normalizedSelectedCategoryId);
        List<HomeEventRow> rows = new ArrayList<>();
        for (CountdownEvent event : repository.listEvents()) {
            // Rows keep the repository's event order; only events of the selected category pass.
            if (normalizedSelectedCategoryId != null
                    && !normalizedSelectedCategoryId.equals(event.getCategoryId())) {
                continue;
            }
            // Days, label and unit come from DateCalculator, given today, the event's target date
            // and its repeat rule.
            DayCount dayCount = DateCalculator.calculateForEvent(
                    today,
                    event.getTargetDate(),
                    event.getRepeatRule());
            // An event whose category id matches no category is labelled "未分类" rather than given a
            // null name.
            String categoryName = categoryNames.containsKey(event.getCategoryId())
                    ? categoryNames.get(event.getCategoryId())
                    : "未分类";
            rows.add(new HomeEventRow(
                    event.getId(),
                    event.getTitle(),
                    categoryName,
                    "目标日：" + event.getTargetDate(),
                    dayCount.getLabel(),
                    dayCount.getDays(),
                    dayCount.getUnit(),
                    event.isPinned()));
        }
        // With no selection the title is "我的倒数纪念日-全部".
        return new HomeScreenState(
                "我的倒数纪念日-" + title,
                rows,
                normalizedSelectedCategoryId,
                categoryOptions);
    }

    private static Map<String, String> categoryNamesById(LoveDaysRepository repository) {
        Map<String, String> result = new HashMap<>();
        // A duplicate category id overwrites the earlier name.
        for (Category category : repository.listCategories()) {
            result.put(category.getId(), category.getName());
        }
        return result;
    }

    private static List<HomeCategoryOption> categoryOptions(LoveDaysRepository repository) {
        List<HomeCategoryOption> result = new ArrayList<>();
        // The null-id first entry stands for all categories, matching a null selection in the
        // fragment's menu.
        result.add(new HomeCategoryOption(null, "全部"));
        for (Category category : repository.listCategories()) {
            result.add(new HomeCategoryOption(category.getId(), category.getName()));
        }
        return result;
    }

    @Nullable
    private static String normalizeSelectedCategoryId(
            @Nullable String selectedCategoryId,
            Map<String, String> categoryNames) {
        // Whitespace-only ids count as no selection.
        if (selectedCategoryId == null || selectedCategoryId.trim().isEmpty()) {
            return null;
        }
        if (!categoryNames.containsKey(selectedCategoryId)) {
            return null;
        }
        return selectedCategoryId;
    }
}
