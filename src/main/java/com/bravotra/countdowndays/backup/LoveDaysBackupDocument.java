/*
 * Top-level backup object that the JSON codec writes and parses. It holds a schema version, the
 * app version and export time as text, the names of the exported sections, and the category, event
 * and moment lists. Null strings become empty and null lists become an empty list, both on
 * construction and again in each getter, so readers never get null. The export scope decides which
 * lists are filled; the others stay empty.
 */
package com.bravotra.countdowndays.backup;

import java.util.Collections;
import java.util.List;

public final class LoveDaysBackupDocument {
    private int schemaVersion;
    private String appVersionName;
    private String exportedAt;
    private List<String> sections;
    private List<BackupCategory> categories;
    private List<BackupEvent> events;
    private List<BackupMoment> moments;

    public LoveDaysBackupDocument() {
        this(0, "", "", Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    }

    public LoveDaysBackupDocument(
            int schemaVersion,
            String appVersionName,
            String exportedAt,
            List<String> sections,
            List<BackupCategory> categories,
            List<BackupEvent> events,
            List<BackupMoment> moments
    ) {
        this.schemaVersion = schemaVersion;
        this.appVersionName = valueOrEmpty(appVersionName);
        this.exportedAt = valueOrEmpty(exportedAt);
        this.sections = emptyIfNull(sections);
        this.categories = emptyIfNull(categories);
        this.events = emptyIfNull(events);
        this.moments = emptyIfNull(moments);
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    public String getAppVersionName() {
        return valueOrEmpty(appVersionName);
    }

    public String getExportedAt() {
        return valueOrEmpty(exportedAt);
    }

    public List<String> getSections() {
        return emptyIfNull(sections);
    }

    public List<BackupCategory> getCategories() {
        return emptyIfNull(categories);
    }

    public List<BackupEvent> getEvents() {
        return emptyIfNull(events);
    }

    public List<BackupMoment> getMoments() {
        return emptyIfNull(moments);
    }

    /**
     * A non-null list is returned as given rather than copied, so the caller shares it; the empty
     * substitute is immutable.
     */
    private static <T> List<T> emptyIfNull(List<T> values) {
        return values == null ? Collections.emptyList() : values;
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }
}
