/*
 * Immutable set of counts describing what an import would do, computed by the backup service
 * before anything is written. Totals count each backup entry with a non-blank id, duplicates
 * included. The updated counts are the subset whose id already exists in the repository. The
 * missing counts are events whose category, and moments whose event, are found neither in the
 * repository nor in the backup. The constructor takes the counts in this order, and swapping two
 * int arguments still compiles.
 */
package com.bravotra.countdowndays.backup;

public final class BackupImportPreview {
    private final int categoryCount;
    private final int eventCount;
    private final int momentCount;
    private final int updatedCategoryCount;
    private final int updatedEventCount;
    private final int updatedMomentCount;
    private final int missingCategoryReferenceCount;
    private final int missingEventReferenceCount;

    public BackupImportPreview(
            int categoryCount,
            int eventCount,
            int momentCount,
            int updatedCategoryCount,
            int updatedEventCount,
            int updatedMomentCount,
            int missingCategoryReferenceCount,
            int missingEventReferenceCount
    ) {
        this.categoryCount = categoryCount;
        this.eventCount = eventCount;
        this.momentCount = momentCount;
        this.updatedCategoryCount = updatedCategoryCount;
        this.updatedEventCount = updatedEventCount;
        this.updatedMomentCount = updatedMomentCount;
        this.missingCategoryReferenceCount = missingCategoryReferenceCount;
        this.missingEventReferenceCount = missingEventReferenceCount;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public int getEventCount() {
        return eventCount;
    }

    public int getMomentCount() {
        return momentCount;
    }

    public int getUpdatedCategoryCount() {
        return updatedCategoryCount;
    }

    public int getUpdatedEventCount() {
        return updatedEventCount;
    }

    public int getUpdatedMomentCount() {
        return updatedMomentCount;
    }

    public int getMissingCategoryReferenceCount() {
        return missingCategoryReferenceCount;
    }

    public int getMissingEventReferenceCount() {
        return missingEventReferenceCount;
    }
}
