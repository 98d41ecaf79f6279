package com.bravotra.countdowndays.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

/**
 * Keeps the in-memory repository's rules: events pinned first, then in insertion order (rowid);
 * categories by sort order; moments newest date first.
 */
@Dao
public abstract class LoveDaysDao {

    @Query("SELECT * FROM events ORDER BY pinned DESC, rowid ASC")
    public abstract List<CountdownEventEntity> listEvents();

    @Insert
    public abstract void insertEvent(CountdownEventEntity event);

    @Update
    public abstract int updateEvent(CountdownEventEntity event);

    @Query("UPDATE events SET pinned = :pinned WHERE id = :eventId")
    public abstract int setEventPinned(String eventId, boolean pinned);

    @Query("DELETE FROM events WHERE id = :eventId")
    public abstract int deleteEvent(String eventId);

    @Query("UPDATE events SET categoryId = :fallbackCategoryId WHERE categoryId = :categoryId")
    public abstract void moveEventsToCategory(String categoryId, String fallbackCategoryId);

    @Query("SELECT * FROM categories ORDER BY sortOrder ASC, rowid ASC")
    public abstract List<CategoryEntity> listCategories();

    /**
     * -1 for an empty table, so the first new category gets sort order 0.
     */
    @Query("SELECT COALESCE(MAX(sortOrder), -1) FROM categories")
    public abstract int maxCategorySortOrder();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertCategory(CategoryEntity category);

    @Update
    public abstract int updateCategory(CategoryEntity category);

    /**
     * Built-in categories (a non-blank builtInType) are never deleted.
     */
    @Query("DELETE FROM categories WHERE id = :categoryId AND (builtInType IS NULL OR TRIM(builtInType) = '')")
    public abstract int deleteCustomCategory(String categoryId);

    @Query("SELECT * FROM moments ORDER BY date DESC, rowid ASC")
    public abstract List<MomentEntity> listMoments();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertMoment(MomentEntity moment);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertMoments(List<MomentEntity> moments);

    @Query("DELETE FROM moments WHERE id IN (:momentIds)")
    public abstract int deleteMomentsByIds(List<String> momentIds);

    /**
     * Upserts all three lists in one transaction. Rows are updated in place and only missing ones
     * inserted: replacing an event row would cascade to its moments.
     */
    @Transaction
    public void importBackupData(List<CategoryEntity> categories,
                                 List<CountdownEventEntity> events,
                                 List<MomentEntity> moments) {
        updateCategories(categories);
        insertCategoriesIfAbsent(categories);
        updateEvents(events);
        insertEventsIfAbsent(events);
        updateMoments(moments);
        insertMomentsIfAbsent(moments);
    }

    @Update
    abstract void updateCategories(List<CategoryEntity> categories);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract void insertCategoriesIfAbsent(List<CategoryEntity> categories);

    @Update
    abstract void updateEvents(List<CountdownEventEntity> events);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract void insertEventsIfAbsent(List<CountdownEventEntity> events);

    @Update
    abstract void updateMoments(List<MomentEntity> moments);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract void insertMomentsIfAbsent(List<MomentEntity> moments);
}
