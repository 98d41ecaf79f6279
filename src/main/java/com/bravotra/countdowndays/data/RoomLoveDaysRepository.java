/*
 * Adapts a Room DAO to the LoveDaysRepository interface, turning entity rows into domain objects
 * on every read and domain objects into entities on every write. Adds that arrive with a null or
 * blank id get a random UUID before insertion, and the object actually stored is returned so
 * callers learn the final id. Updates, deletes and pinning report success only when the DAO's
 * returned count is above zero. Every method works through the one DAO field, which comes from
 * LoveDaysDatabase.open through the static open factory, the only way to build an instance.
 */
package com.bravotra.countdowndays.data;

import android.content.Context;

import com.bravotra.countdowndays.domain.Category;
import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.domain.Moment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class RoomLoveDaysRepository implements LoveDaysRepository {
    private final LoveDaysDao dao;

    private RoomLoveDaysRepository(LoveDaysDao dao) {
        this.dao = dao;
    }

    public static RoomLoveDaysRepository open(Context context) {
        return new RoomLoveDaysRepository(LoveDaysDatabase.open(context).loveDaysDao());
    }

    @Override
    public List<CountdownEvent> listEvents() {
        List<CountdownEvent> events = new ArrayList<>();
        for (CountdownEventEntity entity : dao.listEvents()) {
            events.add(entity.toDomain());
        }
        return events;
    }

    @Override
    public CountdownEvent addEvent(CountdownEvent event) {
        // A blank id such as "  " counts as missing after trim, so it is replaced with a UUID
        // through withId; any other id is inserted as given.
        CountdownEvent stored = event.getId() == null || event.getId().trim().isEmpty()
                ? event.withId(UUID.randomUUID().toString())
                : event;
        dao.insertEvent(CountdownEventEntity.fromDomain(stored));
        return stored;
    }

    @Override
    public List<Category> listCategories() {
        List<Category> categories = new ArrayList<>();
        for (CategoryEntity entity : dao.listCategories()) {
            categories.add(entity.toDomain());
        }
        return categories;
    }

    @Override
    public Category addCategory(Category category) {
        // Only a category without an id gets a computed sort order, one past the DAO's current
        // maximum, so with a maximum of 4 it is stored with 5; a category that already has an id
        // keeps whatever sort order it carries.
        Category stored = category.getId() == null || category.getId().trim().isEmpty()
                ? new Category(UUID.randomUUID().toString(), category.getName(), category.getIconKey(),
                category.getBuiltInType(), dao.maxCategorySortOrder() + 1, category.getBackgroundType(),
                category.getBackgroundValue())
                : category;
        dao.insertCategory(CategoryEntity.fromDomain(stored));
        return stored;
    }

    @Override
    public boolean updateCategory(Category category) {
        if (category == null || category.getId() == null || category.getId().trim().isEmpty()) {
            return false;
        }
        // A category without a usable id is rejected before the DAO is touched; otherwise an id
        // with no matching row yields an update count of zero and so false.
        return dao.updateCategory(CategoryEntity.fromDomain(category)) > 0;
    }

    @Override
    public boolean deleteCategoryAndMoveEvents(String categoryId, String fallbackCategoryId) {
        if (categoryId == null || categoryId.trim().isEmpty()) {
            return false;
        }
        // Events are moved only after the delete reports a row; when it reports zero the method
        // returns false and no event changes category.
        int deleted = dao.deleteCustomCategory(categoryId);
        if (deleted <= 0) {
            return false;
        }
        dao.moveEventsToCategory(categoryId, fallbackCategoryId);
        return true;
    }

    @Override
    public List<Moment> listMoments() {
        List<Moment> moments = new ArrayList<>();
        for (MomentEntity entity : dao.listMoments()) {
            moments.add(entity.toDomain());
        }
        return moments;
    }

    @Override
    public Moment addMoment(Moment moment) {
        Moment storedMoment = moment.getId() == null || moment.getId().trim().isEmpty()
                ? moment.withId(UUID.randomUUID().toString())
                : moment;
        dao.insertMoment(MomentEntity.fromDomain(storedMoment));
        return storedMoment;
    }

    @Override
    public int deleteMomentsByIds(List<String> momentIds) {
        // Null or blank ids are dropped first, so [null, " ", "a"] becomes ["a"]; if nothing
        // survives, 0 is returned without calling the DAO.
        List<String> cleanIds = cleanIds(momentIds);
        if (cleanIds.isEmpty()) {
            return 0;
        }
        return dao.deleteMomentsByIds(cleanIds);
    }

    @Override
    public void restoreMoments(List<Moment> moments) {
        List<MomentEntity> entities = new ArrayList<>();
        if (moments != null) {
            for (Moment moment : moments) {
                // Restored moments keep their own ids rather than getting new ones, so entries
                // without a usable id are skipped instead of being given a UUID.
                if (moment != null && moment.getId() != null && !moment.getId().trim().isEmpty()) {
                    entities.add(MomentEntity.fromDomain(moment));
                }
            }
        }
        if (!entities.isEmpty()) {
            dao.insertMoments(entities);
        }
    }

    @Override
    public void importBackupData(List<Category> categories, List<CountdownEvent> events, List<Moment> moments) {
        List<CategoryEntity> categoryEntities = new ArrayList<>();
        if (categories != null) {
            for (Category category : categories) {
                categoryEntities.add(CategoryEntity.fromDomain(category));
            }
        }

        List<CountdownEventEntity> eventEntities = new ArrayList<>();
        if (events != null) {
            for (CountdownEvent event : events) {
                eventEntities.add(CountdownEventEntity.fromDomain(event));
            }
        }

        List<MomentEntity> momentEntities = new ArrayList<>();
        if (moments != null) {
            for (Moment moment : moments) {
                momentEntities.add(MomentEntity.fromDomain(moment));
            }
        }

        // Null lists reach the DAO as empty lists, and all three lists are handed over in a single
        // DAO call.
        dao.importBackupData(categoryEntities, eventEntities, momentEntities);
    }

    @Override
    public boolean setEventPinned(String eventId, boolean pinned) {
        // The id is passed on unchecked; false means the DAO reported no row changed.
        return dao.setEventPinned(eventId, pinned) > 0;
    }

    @Override
    public boolean updateEvent(CountdownEvent updatedEvent) {
        if (updatedEvent == null || updatedEvent.getId() == null || updatedEvent.getId().trim().isEmpty()) {
            return false;
        }
        return dao.updateEvent(CountdownEventEntity.fromDomain(updatedEvent)) > 0;
    }

    @Override
    public boolean deleteEvent(String eventId) {
        return dao.deleteEvent(eventId) > 0;
    }

    private List<String> cleanIds(List<String> ids) {
        List<String> cleanIds = new ArrayList<>();
        if (ids == null) {
            return cleanIds;
        }
        for (String id : ids) {
            if (id != null && !id.trim().isEmpty()) {
                // Ids are kept untrimmed and in their original order, duplicates included.
                cleanIds.add(id);
            }
        }
        return cleanIds;
    }
}
