/*
 * Exercises the Room-backed repository against the Robolectric application's database: adding,
 * listing, updating, pinning and deleting events, custom categories and moments, then the miss and
 * cascade cases. Both tests share a repository opened in a field initializer. The assertions
 * depend on the order that listEvents and listMoments return and on the four categories a fresh
 * database already holds. The second test ends by clearing every table through the database
 * itself, to show what sort order a category gets when none remain.
 */
package com.bravotra.countdowndays.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bravotra.countdowndays.domain.Category;
import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.Moment;
import com.bravotra.countdowndays.domain.NewCountdownEventForm;
import com.bravotra.countdowndays.domain.NewMomentForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomLoveDaysRepositoryTest {
    private final RoomLoveDaysRepository repository = RoomLoveDaysRepository.open(RuntimeEnvironment.getApplication());

    @Test
    public void eventsCategoriesAndMomentsAreStoredListedUpdatedAndDeleted() {
        // A fresh database starts with these four categories in this order, which is why the first
        // custom category below gets sort order 4.
        assertEquals(Arrays.asList("study", "work", "life", "love"), categoryIds());

        CountdownEvent first = repository.addEvent(NewCountdownEventForm.createEvent("考试", "2026-07-15", "study"));
        // Built with an empty id, so the code below relies only on the id of the returned copy.
        // The last two arguments, true and 42, are read back from storage further down.
        CountdownEvent second = repository.addEvent(new CountdownEvent("", "生日", "2000-05-01", "love", false,
                "yearly", "yearly", "2030-01-01", true, 42L));
        assertFalse(first.getId().isEmpty());
        assertTrue(repository.setEventPinned(second.getId(), true));
        assertTrue(repository.updateEvent(first.withCalendarEventId(7L)));
        List<CountdownEvent> events = repository.listEvents();
        // The pinned birthday event, added second, is expected ahead of the exam event.
        assertEquals(Arrays.asList(second.getId(), first.getId()), Arrays.asList(events.get(0).getId(), events.get(1).getId()));
        CountdownEvent stored = events.get(0);
        assertEquals("生日", stored.getTitle());
        assertEquals("2030-01-01", stored.getEndDate());
        // shouldRecordNow and calendar id 42 from the constructor survive the round trip, as does
        // the 7 set on first through withCalendarEventId.
        assertTrue(stored.shouldRecordNow());
        assertEquals(42L, stored.getCalendarEventId());
        assertEquals(7L, events.get(1).getCalendarEventId());

        Category custom = repository.addCategory(new Category("", "旅行", "✈", "", 0, "drawable", "sky"));
        // The 0 passed to the constructor is not kept: the category lands after the four seeded
        // ones with sort order 4, and it is read back at list index 4.
        assertEquals(4, custom.getSortOrder());
        // An update by id replaces the name, the background type and the background value.
        assertTrue(repository.updateCategory(new Category(custom.getId(), "出游", "✈", "", 4, "image", "file:///bg.jpg")));
        Category storedCategory = repository.listCategories().get(4);
        assertEquals("出游", storedCategory.getName());
        assertEquals("file:///bg.jpg", storedCategory.getBackgroundValue());
        assertTrue(repository.updateEvent(first.withCategoryId(custom.getId())));
        // Deleting a custom category moves its events to the given replacement, so first ends up
        // in life and four categories remain.
        assertTrue(repository.deleteCategoryAndMoveEvents(custom.getId(), "life"));
        assertEquals(4, repository.listCategories().size());
        // first is still at index 1 because the pinned second stays ahead of it.
        assertEquals("life", repository.listEvents().get(1).getCategoryId());

        // A moment from the moments screen has no event.
        Moment older = repository.addMoment(NewMomentForm.createMoment("一起看日落", "2026-06-01", "love"));
        // The four-argument form ties the moment to second. The three-argument form above leaves
        // eventId null.
        Moment newer = repository.addMoment(NewMomentForm.createMoment("做饭", "2026-06-05", "", second.getId()));
        List<Moment> moments = repository.listMoments();
        // The later date, 2026-06-05, is expected before 2026-06-01.
        assertEquals(Arrays.asList(newer.getId(), older.getId()), Arrays.asList(moments.get(0).getId(), moments.get(1).getId()));
        assertNull(moments.get(1).getEventId());
        assertEquals(second.getId(), moments.get(0).getEventId());

        // The blank and null ids in the list do not fail the call; only the one real id is counted
        // as deleted.
        assertEquals(1, repository.deleteMomentsByIds(Arrays.asList(older.getId(), " ", null)));
        // restoreMoments puts the deleted moment back, bringing the list back to two.
        repository.restoreMoments(Collections.singletonList(older));
        assertEquals(2, repository.listMoments().size());

        assertTrue(repository.deleteEvent(first.getId()));
        assertEquals(1, repository.listEvents().size());
    }

    @Test
    public void builtInsStayMissesReturnFalseAndEventDeletionCascadesToItsMoments() {
        CountdownEvent event = repository.addEvent(NewCountdownEventForm.createEvent("纪念日", "2023-06-10", "love"));
        // The seeded love category cannot be deleted: the call returns false and the event keeps
        // its category.
        assertFalse(repository.deleteCategoryAndMoveEvents("love", "life"));
        assertEquals("love", repository.listEvents().get(0).getCategoryId());
        assertFalse(repository.deleteCategoryAndMoveEvents("missing", "life"));
        // Updating, pinning or deleting with an unknown id returns false rather than throwing, and
        // an empty id list deletes 0 moments.
        assertFalse(repository.updateCategory(new Category("missing", "无", "", "", 9)));
        assertFalse(repository.updateEvent(event.withId("missing")));
        assertFalse(repository.setEventPinned("missing", true));
        assertFalse(repository.deleteEvent("missing"));
        assertEquals(0, repository.deleteMomentsByIds(new ArrayList<>()));

        repository.addMoment(NewMomentForm.createMoment("纸条", "2026-06-08", "", event.getId()));
        repository.addMoment(NewMomentForm.createMoment("日记", "2026-06-09", ""));
        // Deleting the event also removes the moment tied to its id, while the moment with no
        // event survives.
        assertTrue(repository.deleteEvent(event.getId()));
        assertEquals(1, repository.listMoments().size());
        assertEquals("日记", repository.listMoments().get(0).getContent());

        // clearAllTables also removes the seeded categories, so the next category added is the
        // only one and gets sort order 0 despite the 7 passed in.
        LoveDaysDatabase.open(RuntimeEnvironment.getApplication()).clearAllTables();
        assertEquals(0, repository.addCategory(new Category("", "第一", "⭐", "", 7)).getSortOrder());
    }

    private List<String> categoryIds() {
        List<String> ids = new ArrayList<>();
        for (Category category : repository.listCategories()) {
            ids.add(category.getId());
        }
        return ids;
    }
}
