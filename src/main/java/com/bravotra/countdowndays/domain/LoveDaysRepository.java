/*
 * Defines the storage operations for countdown events, categories and moments: listing, adding,
 * updating, pinning and deleting, plus bulk moment removal, moment restore and backup import.
 */
package com.bravotra.countdowndays.domain;

import java.util.List;

public interface LoveDaysRepository {
    List<CountdownEvent> listEvents();

    CountdownEvent addEvent(CountdownEvent event);

    boolean setEventPinned(String id, boolean pinned);

    boolean updateEvent(CountdownEvent updatedEvent);

    boolean deleteEvent(String id);

    List<Category> listCategories();

    Category addCategory(Category category);

    boolean updateCategory(Category category);

    boolean deleteCategoryAndMoveEvents(String categoryId, String fallbackCategoryId);

    List<Moment> listMoments();

    Moment addMoment(Moment moment);

    int deleteMomentsByIds(List<String> momentIds);

    void restoreMoments(List<Moment> moments);

    void importBackupData(List<Category> categories, List<CountdownEvent> events, List<Moment> moments);
}
