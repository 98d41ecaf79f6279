/*
 * Carries one countdown event in backup form. Text fields are stored and returned as empty strings
 * instead of null, while the pinned and record-now flags are plain booleans that default to false.
 * Dates and rules stay raw strings here; the backup service converts them to and from the domain
 * event and fills a blank rule with a default on import.
 */
package com.bravotra.countdowndays.backup;

public final class BackupEvent {
    private String id;
    private String title;
    private String targetDate;
    private String categoryId;
    private boolean pinned;
    private String repeatRule;
    private String reminderRule;
    private String endDate;
    private boolean recordNow;

    /**
     * All-empty defaults that a JSON reader starts from before it sets the fields present in the
     * input.
     */
    public BackupEvent() {
        this("", "", "", "", false, "", "", "", false);
    }

    public BackupEvent(
            String id,
            String title,
            String targetDate,
            String categoryId,
            boolean pinned,
            String repeatRule,
            String reminderRule,
            String endDate,
            boolean recordNow
    ) {
        this.id = valueOrEmpty(id);
        this.title = valueOrEmpty(title);
        this.targetDate = valueOrEmpty(targetDate);
        this.categoryId = valueOrEmpty(categoryId);
        this.pinned = pinned;
        this.repeatRule = valueOrEmpty(repeatRule);
        this.reminderRule = valueOrEmpty(reminderRule);
        this.endDate = valueOrEmpty(endDate);
        this.recordNow = recordNow;
    }

    /**
     * Getters repeat the null check because the non-final fields can be set without going through
     * the constructor.
     */
    public String getId() {
        return valueOrEmpty(id);
    }

    public String getTitle() {
        return valueOrEmpty(title);
    }

    public String getTargetDate() {
        return valueOrEmpty(targetDate);
    }

    public String getCategoryId() {
        return valueOrEmpty(categoryId);
    }

    public boolean isPinned() {
        return pinned;
    }

    public String getRepeatRule() {
        return valueOrEmpty(repeatRule);
    }

    public String getReminderRule() {
        return valueOrEmpty(reminderRule);
    }

    public String getEndDate() {
        return valueOrEmpty(endDate);
    }

    public boolean shouldRecordNow() {
        return recordNow;
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }
}
