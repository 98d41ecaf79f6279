/*
 * Checks HomeScreenStateFactory against an in-memory repository holding the first two default
 * categories, with one event in each. Filtering by the second category keeps one row, and the
 * option list puts the all option ahead of the two categories. Passing that option's null id as
 * the filter gives both rows, the all title and no selected category.
 */
package com.bravotra.countdowndays.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bravotra.countdowndays.domain.Category;
import com.bravotra.countdowndays.domain.InMemoryLoveDaysRepository;
import com.bravotra.countdowndays.domain.LoveDaysSeedData;
import com.bravotra.countdowndays.domain.NewCountdownEventForm;

import org.junit.Test;

/** The home title menu: its first option, "全部", has a null id and lifts the filter. */
public class HomeCategoryFilterTest {

    @Test
    public void allOptionComesFirstAndShowsEveryCategory() {
        InMemoryLoveDaysRepository repository = InMemoryLoveDaysRepository.empty();
        // Only two defaults are added, so the option count of 3 is those two plus the all option.
        for (Category category : LoveDaysSeedData.defaultCategories().subList(0, 2)) {
            repository.addCategory(category);
        }
        String first = repository.listCategories().get(0).getId();
        String second = repository.listCategories().get(1).getId();
        repository.addEvent(NewCountdownEventForm.createEvent("相识", "2024-05-20", first));
        repository.addEvent(NewCountdownEventForm.createEvent("生日", "2026-08-01", second));

        HomeScreenState filtered = HomeScreenStateFactory.create(repository, "2026-01-01", second);
        assertEquals(1, filtered.getRows().size());

        HomeCategoryOption all = filtered.getCategoryOptions().get(0);
        assertEquals("全部", all.getName());
        assertNull(all.getId());
        assertEquals(3, filtered.getCategoryOptions().size());

        // Feeding back the option's own id, rather than a literal null, ties the unfiltered state
        // to what the option carries.
        HomeScreenState unfiltered = HomeScreenStateFactory.create(repository, "2026-01-01", all.getId());
        assertEquals("我的倒数纪念日-全部", unfiltered.getTitle());
        assertEquals(2, unfiltered.getRows().size());
        assertNull(unfiltered.getSelectedCategoryId());
    }
}
