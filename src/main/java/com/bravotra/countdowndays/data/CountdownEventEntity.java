package com.bravotra.countdowndays.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bravotra.countdowndays.domain.CountdownEvent;

/**
 * One row per event. categoryId is a plain column with no foreign key, so a category can be
 * deleted before its events are moved.
 */
@Entity(tableName = "events")
public class CountdownEventEntity {

    @NonNull
    @PrimaryKey
    public String id = "";

    public String title;

    public String targetDate;

    public String categoryId;

    /**
     * Stored as an integer, which lets the event listing sort pinned rows first with a descending
     * order.
     */
    public boolean pinned;

    public String repeatRule;

    public String reminderRule;

    public String endDate;

    public boolean recordNow;

    /**
     * Defaults to -1 on a new row; fromDomain overwrites it with the event's own value.
     */
    public long calendarEventId = -1L;

    public static CountdownEventEntity fromDomain(CountdownEvent event) {
        CountdownEventEntity entity = new CountdownEventEntity();
        entity.id = event.getId();
        entity.title = event.getTitle();
        entity.targetDate = event.getTargetDate();
        entity.categoryId = event.getCategoryId();
        entity.pinned = event.isPinned();
        entity.repeatRule = event.getRepeatRule();
        entity.reminderRule = event.getReminderRule();
        entity.endDate = event.getEndDate();
        // The getter shouldRecordNow maps onto the recordNow column even though the names differ.
        entity.recordNow = event.shouldRecordNow();
        entity.calendarEventId = event.getCalendarEventId();
        return entity;
    }

    public CountdownEvent toDomain() {
        // Arguments follow the constructor's order; adding a column means updating both
        // converters.
        return new CountdownEvent(id, title, targetDate, categoryId, pinned, repeatRule, reminderRule,
                endDate, recordNow, calendarEventId);
    }
}
