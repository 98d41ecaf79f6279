/*
 * Builds backup documents from the repository and applies parsed backups back into it. Export
 * copies the selected sections into backup records and stamps the supported schema version. Import
 * first runs the preview, which checks its arguments and counts what will happen against the
 * repository's current contents. It then converts the backup records to domain objects, repairs
 * references that point nowhere, and hands all three lists to the repository in one call. Entries
 * that are null or have a blank id are skipped at every stage, so they are neither counted nor
 * imported.
 */
package com.bravotra.countdowndays.backup;

import com.bravotra.countdowndays.domain.Category;
import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.domain.Moment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LoveDaysBackupService {
    /**
     * Category given on import to any event whose category id is in neither the repository nor the
     * backup.
     */
    private static final String FALLBACK_CATEGORY_ID = "life";
    /**
     * Passed as the calendar id of every imported event, since backup events carry none.
     */
    private static final long NO_CALENDAR_EVENT_ID = -1L;

    /**
     * appVersionName and exportedAt are stored as given; the document turns null into empty text.
     */
    public LoveDaysBackupDocument createExport(
            LoveDaysRepository repository,
            BackupExportScope scope,
            String appVersionName,
            String exportedAt
    ) {
        if (repository == null) {
            throw new IllegalArgumentException("Repository is required");
        }
        if (scope == null) {
            throw new IllegalArgumentException("Export scope is required");
        }

        List<String> sections = new ArrayList<>();
        List<BackupCategory> categories = new ArrayList<>();
        List<BackupEvent> events = new ArrayList<>();
        List<BackupMoment> moments = new ArrayList<>();

        // Events are never exported without their categories: ALL gives the sections categories,
        // events and moments; EVENTS gives categories and events; MOMENTS gives moments only.
        if (scope == BackupExportScope.ALL || scope == BackupExportScope.EVENTS) {
            sections.add("categories");
            for (Category category : repository.listCategories()) {
                categories.add(toBackupCategory(category));
            }

            sections.add("events");
            for (CountdownEvent event : repository.listEvents()) {
                events.add(toBackupEvent(event));
            }
        }

        if (scope == BackupExportScope.ALL || scope == BackupExportScope.MOMENTS) {
            sections.add("moments");
            for (Moment moment : repository.listMoments()) {
                moments.add(toBackupMoment(moment));
            }
        }

        // The supported version is written here so that the codec's decode accepts this document
        // when it is read back.
        return new LoveDaysBackupDocument(
                LoveDaysBackupJsonCodec.SUPPORTED_SCHEMA_VERSION,
                appVersionName,
                exportedAt,
                sections,
                categories,
                events,
                moments
        );
    }

    /**
     * Reports counts without changing the repository. Example: repository categories {work},
     * backup categories work and travel, and one backup event with category gym give categoryCount
     * 2, updatedCategoryCount 1 and missingCategoryReferenceCount 1.
     */
    public BackupImportPreview previewImport(LoveDaysRepository repository, LoveDaysBackupDocument document) {
        if (repository == null) {
            throw new IllegalArgumentException("Repository is required");
        }
        if (document == null) {
            throw new IllegalArgumentException("Backup document is required");
        }

        // Repository ids are read once into sets. Blank ids are left out, so nothing can match
        // them.
        Set<String> currentCategoryIds = categoryIds(repository.listCategories());
        Set<String> currentEventIds = eventIds(repository.listEvents());
        Set<String> currentMomentIds = momentIds(repository.listMoments());
        Set<String> backupCategoryIds = backupCategoryIds(document.getCategories());
        Set<String> backupEventIds = backupEventIds(document.getEvents());
        // References are valid if they point to existing or imported entries.
        Set<String> knownCategoryIds = union(currentCategoryIds, backupCategoryIds);
        Set<String> knownEventIds = union(currentEventIds, backupEventIds);

        int categoryCount = 0;
        int updatedCategoryCount = 0;
        for (BackupCategory category : document.getCategories()) {
            if (category == null || isBlank(category.getId())) {
                continue;
            }
            // Duplicate ids in the backup are each counted, so totals count entries, not distinct
            // ids.
            categoryCount++;
            if (currentCategoryIds.contains(category.getId())) {
                updatedCategoryCount++;
            }
        }

        int eventCount = 0;
        int updatedEventCount = 0;
        int missingCategoryReferenceCount = 0;
        for (BackupEvent event : document.getEvents()) {
            if (event == null || isBlank(event.getId())) {
                continue;
            }
            eventCount++;
            if (currentEventIds.contains(event.getId())) {
                updatedEventCount++;
            }
            // A blank category id is never in the known set, so such an event counts as a missing
            // reference.
            if (!knownCategoryIds.contains(event.getCategoryId())) {
                missingCategoryReferenceCount++;
            }
        }

        int momentCount = 0;
        int updatedMomentCount = 0;
        int missingEventReferenceCount = 0;
        for (BackupMoment moment : document.getMoments()) {
            if (moment == null || isBlank(moment.getId())) {
                continue;
            }
            momentCount++;
            if (currentMomentIds.contains(moment.getId())) {
                updatedMomentCount++;
            }
            String eventId = moment.getEventId();
            // A moment with no event id is unlinked by design and is not counted as missing.
            if (!isBlank(eventId) && !knownEventIds.contains(eventId)) {
                missingEventReferenceCount++;
            }
        }

        return new BackupImportPreview(
                categoryCount,
                eventCount,
                momentCount,
                updatedCategoryCount,
                updatedEventCount,
                updatedMomentCount,
                missingCategoryReferenceCount,
                missingEventReferenceCount
        );
    }

    /**
     * Calling previewImport first rejects a null repository or document before anything else
     * touches them, and it fixes the counts to the state before the write.
     */
    public BackupImportResult importBackup(LoveDaysRepository repository, LoveDaysBackupDocument document) {
        BackupImportPreview preview = previewImport(repository, document);
        // Same contents as the preview's known category ids: the repository ids plus the backup
        // ids.
        Set<String> categoryIds = categoryIds(repository.listCategories());
        categoryIds.addAll(backupCategoryIds(document.getCategories()));

        List<Category> categories = new ArrayList<>();
        for (BackupCategory category : document.getCategories()) {
            if (category == null || isBlank(category.getId())) {
                continue;
            }
            // Categories are passed through with no reference checks; the sort order and
            // background values are copied as they are.
            categories.add(new Category(
                    category.getId(),
                    category.getName(),
                    category.getIconKey(),
                    category.getBuiltInType(),
                    category.getSortOrder(),
                    category.getBackgroundType(),
                    category.getBackgroundValue()
            ));
        }

        List<CountdownEvent> events = new ArrayList<>();
        for (BackupEvent event : document.getEvents()) {
            if (event == null || isBlank(event.getId())) {
                continue;
            }
            // Events with an unknown category are moved to the fallback category.
            String categoryId = categoryIds.contains(event.getCategoryId()) ? event.getCategoryId() : FALLBACK_CATEGORY_ID;
            // The backup values go in unchanged apart from the repaired category, blank repeat and
            // reminder rules replaced by "none", and the fixed calendar id.
            events.add(new CountdownEvent(
                    event.getId(),
                    event.getTitle(),
                    event.getTargetDate(),
                    categoryId,
                    event.isPinned(),
                    defaultRule(event.getRepeatRule()),
                    defaultRule(event.getReminderRule()),
                    event.getEndDate(),
                    event.shouldRecordNow(),
                    NO_CALENDAR_EVENT_ID
            ));
        }

        // Built only after the events list, so that moments can link to events imported in this
        // same call as well as to existing ones.
        Set<String> eventIds = eventIds(repository.listEvents());
        for (CountdownEvent event : events) {
            eventIds.add(event.getId());
        }

        List<Moment> moments = new ArrayList<>();
        for (BackupMoment moment : document.getMoments()) {
            if (moment == null || isBlank(moment.getId())) {
                continue;
            }
            // Moments pointing to an unknown event are kept but unlinked.
            String eventId = eventIds.contains(moment.getEventId()) ? moment.getEventId() : null;
            // A null event id stays null because the HashSet reports no match for null.
            moments.add(new Moment(
                    moment.getId(),
                    eventId,
                    moment.getDate(),
                    moment.getContent(),
                    moment.getMoodKey()
            ));
        }

        // Everything is handed over in a single call, and only after all three lists are built, so
        // an exception during conversion leaves the repository untouched.
        repository.importBackupData(categories, events, moments);
        return new BackupImportResult(preview);
    }

    /**
     * The to-backup converters copy fields one to one. Null text from the domain objects becomes
     * empty, except a moment's blank event id, which becomes null.
     */
    private static BackupCategory toBackupCategory(Category category) {
        return new BackupCategory(
                category.getId(),
                category.getName(),
                category.getIconKey(),
                category.getBuiltInType(),
                category.getSortOrder(),
                category.getBackgroundType(),
                category.getBackgroundValue()
        );
    }

    private static BackupEvent toBackupEvent(CountdownEvent event) {
        return new BackupEvent(
                event.getId(),
                event.getTitle(),
                event.getTargetDate(),
                event.getCategoryId(),
                event.isPinned(),
                event.getRepeatRule(),
                event.getReminderRule(),
                event.getEndDate(),
                event.shouldRecordNow()
        );
    }

    private static BackupMoment toBackupMoment(Moment moment) {
        return new BackupMoment(
                moment.getId(),
                moment.getEventId(),
                moment.getDate(),
                moment.getContent(),
                moment.getMoodKey()
        );
    }

    /**
     * Example: null, "" and "  " all become "none"; any other text is kept.
     */
    private static String defaultRule(String rule) {
        return isBlank(rule) ? "none" : rule;
    }

    /**
     * The three repository id collectors return new mutable sets, which importBackup extends in
     * place.
     */
    private static Set<String> categoryIds(List<Category> categories) {
        Set<String> ids = new HashSet<>();
        for (Category category : categories) {
            if (!isBlank(category.getId())) {
                ids.add(category.getId());
            }
        }
        return ids;
    }

    private static Set<String> eventIds(List<CountdownEvent> events) {
        Set<String> ids = new HashSet<>();
        for (CountdownEvent event : events) {
            if (!isBlank(event.getId())) {
                ids.add(event.getId());
            }
        }
        return ids;
    }

    private static Set<String> momentIds(List<Moment> moments) {
        Set<String> ids = new HashSet<>();
        for (Moment moment : moments) {
            if (!isBlank(moment.getId())) {
                ids.add(moment.getId());
            }
        }
        return ids;
    }

    /**
     * The backup collectors also skip null entries, because a parsed list can contain null
     * elements.
     */
    private static Set<String> backupCategoryIds(List<BackupCategory> categories) {
        Set<String> ids = new HashSet<>();
        for (BackupCategory category : categories) {
            if (category == null || isBlank(category.getId())) {
                continue;
            }
            ids.add(category.getId());
        }
        return ids;
    }

    private static Set<String> backupEventIds(List<BackupEvent> events) {
        Set<String> ids = new HashSet<>();
        for (BackupEvent event : events) {
            if (event == null || isBlank(event.getId())) {
                continue;
            }
            ids.add(event.getId());
        }
        return ids;
    }

    /**
     * Copies the first set so that neither input is changed.
     */
    private static Set<String> union(Set<String> first, Set<String> second) {
        Set<String> ids = new HashSet<>(first);
        ids.addAll(second);
        return ids;
    }

    /**
     * Whitespace-only text counts as blank, for example "  ".
     */
    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
