/*
 * Backup form of one moment, with all text fields held as empty strings except the event link,
 * which is null whenever it is absent or only whitespace. A moment with a null event id is tied to
 * no event, and the service leaves it unlinked rather than counting it as a missing reference.
 */
package com.bravotra.countdowndays.backup;

public final class BackupMoment {
    private String id;
    private String eventId;
    private String date;
    private String content;
    private String moodKey;

    public BackupMoment() {
        this("", null, "", "", "");
    }

    public BackupMoment(
            String id,
            String eventId,
            String date,
            String content,
            String moodKey
    ) {
        this.id = valueOrEmpty(id);
        this.eventId = normalizeNullable(eventId);
        this.date = valueOrEmpty(date);
        this.content = valueOrEmpty(content);
        this.moodKey = valueOrEmpty(moodKey);
    }

    public String getId() {
        return valueOrEmpty(id);
    }

    /**
     * Unlike the other getters, this one can return null, for example for an event id of "  ".
     */
    public String getEventId() {
        return normalizeNullable(eventId);
    }

    public String getDate() {
        return valueOrEmpty(date);
    }

    public String getContent() {
        return valueOrEmpty(content);
    }

    public String getMoodKey() {
        return valueOrEmpty(moodKey);
    }

    // Blank event ids mean the moment is not linked to any event.
    private static String normalizeNullable(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return value;
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }
}
