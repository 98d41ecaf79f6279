/*
 * Holds one immutable moment: its id, an optional linked event id (null when unlinked), a date
 * string, text content and a mood key.
 */
package com.bravotra.countdowndays.domain;

public final class Moment {
    private final String id;
    private final String eventId;
    private final String date;
    private final String content;
    private final String moodKey;

    public Moment(String id, String eventId, String date, String content, String moodKey) {
        this.id = id;
        this.eventId = eventId;
        this.date = date;
        this.content = content;
        this.moodKey = moodKey;
    }

    public String getId() {
        return id;
    }

    public String getEventId() {
        return eventId;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getMoodKey() {
        return moodKey;
    }

    /**
     * Returns a copy with the new id. The repository uses it to give a blank-id moment a random
     * UUID.
     */
    public Moment withId(String id) {
        return new Moment(id, eventId, date, content, moodKey);
    }
}
