/*
 * Builds the category screen state from the repository. It first tallies events per category id,
 * then emits one row per listed category, in the repository's order, carrying that tally and the
 * category's display fields. The title and subtitle are fixed strings.
 */
package com.bravotra.countdowndays.ui.category;

import com.bravotra.countdowndays.domain.Category;
import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.LoveDaysRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CategoryScreenStateFactory {
    private CategoryScreenStateFactory() {
    }

    public static CategoryScreenState create(LoveDaysRepository repository) {
        Map<String, Integer> eventCounts = eventCountsByCategory(repository);
        List<CategoryRow> rows = new ArrayList<>();
        for (Category category : repository.listCategories()) {
            rows.add(new CategoryRow(
                    category.getId(),
                    category.getName(),
                    category.getIconKey(),
                    eventCounts.containsKey(category.getId()) ? eventCounts.get(category.getId()) : 0,
                    category.getBackgroundType(),
                    category.getBackgroundValue()
            ));
        }
        return new CategoryScreenState("\u5012\u6570\u65e5\u5206\u7c7b", "\u5185\u7f6e\u56db\u5927\u5206\u7c7b \u00b7 \u70b9\u51fb\u7f16\u8f91\u4e2a\u6027\u5316", rows);
    }

    private static Map<String, Integer> eventCountsByCategory(LoveDaysRepository repository) {
        Map<String, Integer> counts = new HashMap<>();
        for (CountdownEvent event : repository.listEvents()) {
            Integer current = counts.get(event.getCategoryId());
            // Counts events by category id; for example, events in categories a, a and b give a=2
            // and b=1.
            counts.put(event.getCategoryId(), current == null ? 1 : current + 1);
        }
        return counts;
    }
}
