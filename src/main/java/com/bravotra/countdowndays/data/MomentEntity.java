package com.bravotra.countdowndays.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.bravotra.countdowndays.domain.Moment;

/**
 * A moment may belong to an event. Deleting the event row cascades to its moments, and eventId
 * is indexed to support that lookup.
 */
@Entity(
        tableName = "moments",
        foreignKeys = @ForeignKey(
                entity = CountdownEventEntity.class,
                parentColumns = "id",
                childColumns = "eventId",
                onDelete = ForeignKey.CASCADE
        ),
        indices = @Index("eventId")
)
public class MomentEntity {

    /**
     * Non-null fields start as "" so a new entity satisfies the annotations. eventId is null
     * for a moment linked to no event.
     */
    @NonNull
    @PrimaryKey
    public String id = "";

    @Nullable
    public String eventId;

    @NonNull
    public String date = "";

    @NonNull
    public String content = "";

    @NonNull
    public String moodKey = "";

    public static MomentEntity fromDomain(Moment moment) {
        MomentEntity entity = new MomentEntity();
        entity.id = moment.getId();
        entity.eventId = moment.getEventId();
        entity.date = moment.getDate();
        entity.content = moment.getContent();
        entity.moodKey = moment.getMoodKey();
        return entity;
    }

    public Moment toDomain() {
        return new Moment(id, eventId, date, content, moodKey);
    }
}
