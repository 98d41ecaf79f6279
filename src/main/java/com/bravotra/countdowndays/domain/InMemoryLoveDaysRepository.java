/*
 * Keeps categories, countdown events and moments in three private lists and implements the
 * repository contract on them. Add methods give a blank id a random UUID. Update, pin and delete
 * methods find entries by a linear scan on id and replace them in place, which keeps list order.
 * Import and restore go through the private upsert helpers. The listing methods return fresh
 * copies, so callers cannot change the stored lists through them.
 */
package com.bravotra.countdowndays.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class InMemoryLoveDaysRepository implements LoveDaysRepository {
    private final List<CountdownEvent> events;
    private final List<Category> categories;
    private final List<Moment> moments;

    /**
     * Copies each argument, so later changes to the caller's lists do not reach the repository.
     */
    private InMemoryLoveDaysRepository(List<CountdownEvent> events, List<Category> categories, List<Moment> moments) {
        this.events = new ArrayList<>(events);
        this.categories = new ArrayList<>(categories);
        this.moments = new ArrayList<>(moments);
    }

    public static InMemoryLoveDaysRepository empty() {
        return new InMemoryLoveDaysRepository(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }

    public static InMemoryLoveDaysRepository withPrototypeData() {
        return new InMemoryLoveDaysRepository(
                LoveDaysSeedData.defaultEvents(),
                LoveDaysSeedData.defaultCategories(),
                LoveDaysSeedData.defaultMoments()
        );
    }

    @Override
    public List<CountdownEvent> listEvents() {
        // Collections.sort is stable, so pinned events come first and each group keeps insertion
        // order; for example, stored [A, B pinned, C] lists as [B, A, C].
        List<CountdownEvent> sortedEvents = new ArrayList<>(events);
        Collections.sort(sortedEvents, new Comparator<CountdownEvent>() {
            @Override
            public int compare(CountdownEvent first, CountdownEvent second) {
                return Boolean.compare(second.isPinned(), first.isPinned());
            }
        });
        return sortedEvents;
    }

    @Override
    public CountdownEvent addEvent(CountdownEvent event) {
        CountdownEvent storedEvent = event;
        // An event that already has a non-blank id is stored as given, and no check is made for an
        // existing entry with that id.
        if (storedEvent.getId() == null || storedEvent.getId().trim().isEmpty()) {
            storedEvent = storedEvent.withId(UUID.randomUUID().toString());
        }
        events.add(storedEvent);
        return storedEvent;
    }

    @Override
    public List<Category> listCategories() {
        // Returns categories in stored order, not sorted by sortOrder.
        return new ArrayList<>(categories);
    }

    @Override
    public Category addCategory(Category category) {
        Category storedCategory = category;
        // Only a blank id triggers the rebuild. The rebuild also replaces the caller's sort order
        // with the next free one, while a category that has an id keeps its own.
        if (storedCategory.getId() == null || storedCategory.getId().trim().isEmpty()) {
            storedCategory = new Category(
                    UUID.randomUUID().toString(),
                    storedCategory.getName(),
                    storedCategory.getIconKey(),
                    storedCategory.getBuiltInType(),
                    nextCategorySortOrder(),
                    storedCategory.getBackgroundType(),
                    storedCategory.getBackgroundValue()
            );
        }
        categories.add(storedCategory);
        return storedCategory;
    }

    @Override
    public boolean updateCategory(Category updatedCategory) {
        // Rejects a null category or a blank id before scanning. Stored ids are compared with
        // equals, so each stored category needs a non-null id.
        if (updatedCategory == null || updatedCategory.getId() == null || updatedCategory.getId().trim().isEmpty()) {
            return false;
        }
        for (int index = 0; index < categories.size(); index++) {
            if (categories.get(index).getId().equals(updatedCategory.getId())) {
                categories.set(index, updatedCategory);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean deleteCategoryAndMoveEvents(String categoryId, String fallbackCategoryId) {
        if (categoryId == null || categoryId.trim().isEmpty()) {
            return false;
        }
        boolean deleted = false;
        // Iterates over a copy so the removal inside the loop does not disturb the iteration. Only
        // the first non-built-in match is removed.
        for (Category category : new ArrayList<>(categories)) {
            if (category.getId().equals(categoryId) && !category.isBuiltIn()) {
                categories.remove(category);
                deleted = true;
                break;
            }
        }
        // A built-in or unknown category leaves the events untouched and returns false.
        if (!deleted) {
            return false;
        }
        // Each event in the deleted category is replaced by a copy pointing at fallbackCategoryId,
        // which is used as given.
        for (int index = 0; index < events.size(); index++) {
            CountdownEvent event = events.get(index);
            if (categoryId.equals(event.getCategoryId())) {
                events.set(index, event.withCategoryId(fallbackCategoryId));
            }
        }
        return true;
    }

    @Override
    public List<Moment> listMoments() {
        List<Moment> sortedMoments = new ArrayList<>(moments);
        Collections.sort(sortedMoments, new Comparator<Moment>() {
            @Override
            public int compare(Moment first, Moment second) {
                // Compares date strings lexicographically, newest first. For equal-length
                // year-month-day strings this is chronological order. Each moment must have a
                // non-null date.
                return second.getDate().compareTo(first.getDate());
            }
        });
        return sortedMoments;
    }

    @Override
    public Moment addMoment(Moment moment) {
        Moment storedMoment = moment;
        if (storedMoment.getId() == null || storedMoment.getId().trim().isEmpty()) {
            storedMoment = storedMoment.withId(UUID.randomUUID().toString());
        }
        moments.add(storedMoment);
        return storedMoment;
    }

    @Override
    public int deleteMomentsByIds(List<String> ids) {
        // Null and blank ids are dropped and duplicates collapse. A null input, or one holding
        // only blanks, returns 0 without scanning.
        Set<String> idSet = cleanIdSet(ids);
        if (idSet.isEmpty()) {
            return 0;
        }
        int deletedCount = 0;
        // Walks a copy and removes every stored moment whose id is in the set. The count can
        // exceed the number of distinct ids given when stored ids repeat.
        for (Moment moment : new ArrayList<>(moments)) {
            if (idSet.contains(moment.getId())) {
                moments.remove(moment);
                deletedCount++;
            }
        }
        return deletedCount;
    }

    @Override
    public void restoreMoments(List<Moment> restoredMoments) {
        // Each restored moment is upserted by id. Restoring after deleteMomentsByIds appends the
        // moments again without duplicating any that are still present.
        if (restoredMoments == null) {
            return;
        }
        for (Moment moment : restoredMoments) {
            upsertMoment(moment);
        }
    }

    @Override
    public void importBackupData(List<Category> importedCategories, List<CountdownEvent> importedEvents, List<Moment> importedMoments) {
        // Upserts categories, then events, then moments. A null list is skipped and entries with a
        // blank id are ignored, so imported data keeps its own ids.
        if (importedCategories != null) {
            for (Category category : importedCategories) {
                upsertCategory(category);
            }
        }
        if (importedEvents != null) {
            for (CountdownEvent event : importedEvents) {
                upsertEvent(event);
            }
        }
        if (importedMoments != null) {
            for (Moment moment : importedMoments) {
                upsertMoment(moment);
            }
        }
    }

    @Override
    public boolean setEventPinned(String id, boolean pinned) {
        // A null id matches nothing and returns false. Only the first event with a matching id is
        // changed.
        for (int index = 0; index < events.size(); index++) {
            CountdownEvent event = events.get(index);
            if (event.getId().equals(id)) {
                events.set(index, event.withPinned(pinned));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean updateEvent(CountdownEvent updatedEvent) {
        // Replaces the whole stored event, so the caller must pass every field, including the pin
        // state and the calendar link.
        if (updatedEvent == null || updatedEvent.getId() == null || updatedEvent.getId().trim().isEmpty()) {
            return false;
        }
        for (int index = 0; index < events.size(); index++) {
            if (events.get(index).getId().equals(updatedEvent.getId())) {
                events.set(index, updatedEvent);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean deleteEvent(String id) {
        // Removes through the iterator, which avoids a concurrent-modification error, and stops
        // after the first match.
        Iterator<CountdownEvent> iterator = events.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId().equals(id)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * All three upsert helpers share this shape: skip null or blank-id input, replace the first
     * entry with the same id in place, and otherwise append.
     */
    private void upsertCategory(Category category) {
        if (category == null || category.getId() == null || category.getId().trim().isEmpty()) {
            return;
        }
        for (int index = 0; index < categories.size(); index++) {
            if (category.getId().equals(categories.get(index).getId())) {
                categories.set(index, category);
                return;
            }
        }
        categories.add(category);
    }

    private void upsertEvent(CountdownEvent event) {
        if (event == null || event.getId() == null || event.getId().trim().isEmpty()) {
            return;
        }
        for (int index = 0; index < events.size(); index++) {
            if (event.getId().equals(events.get(index).getId())) {
                events.set(index, event);
                return;
            }
        }
        events.add(event);
    }

    private void upsertMoment(Moment moment) {
        if (moment == null || moment.getId() == null || moment.getId().trim().isEmpty()) {
            return;
        }
        for (int index = 0; index < moments.size(); index++) {
            if (moment.getId().equals(moments.get(index).getId())) {
                moments.set(index, moment);
                return;
            }
        }
        moments.add(moment);
    }

    /**
     * Builds the lookup set for deleteMomentsByIds. Ids are kept untrimmed, so " a" matches only a
     * stored id " a".
     */
    private Set<String> cleanIdSet(List<String> ids) {
        Set<String> cleanIds = new HashSet<>();
        if (ids == null) {
            return cleanIds;
        }
        for (String id : ids) {
            if (id != null && !id.trim().isEmpty()) {
                cleanIds.add(id);
            }
        }
        return cleanIds;
    }

    /**
     * Returns one more than the highest stored sort order, or 0 when no categories exist. With the
     * seed orders 0 to 3, the next order is 4.
     */
    private int nextCategorySortOrder() {
        int maxOrder = -1;
        for (Category category : categories) {
            if (category.getSortOrder() > maxOrder) {
                maxOrder = category.getSortOrder();
            }
        }
        return maxOrder + 1;
    }
}
