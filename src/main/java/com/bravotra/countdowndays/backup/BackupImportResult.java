/*
 * Wraps the preview counts computed just before an import and exposes them unchanged as the
 * import's outcome, so the numbers describe the repository as it was before the write.
 */
package com.bravotra.countdowndays.backup;

public final class BackupImportResult {
    private final BackupImportPreview preview;

    /**
     * A null preview is rejected here, so every getter can delegate without its own null check.
     */
    public BackupImportResult(BackupImportPreview preview) {
        if (preview == null) {
            throw new IllegalArgumentException("Import preview is required");
        }
        this.preview = preview;
    }

    /**
     * Each count is read from the wrapped preview on every call.
     */
    public int getCategoryCount() {
        return preview.getCategoryCount();
    }

    public int getEventCount() {
        return preview.getEventCount();
    }

    public int getMomentCount() {
        return preview.getMomentCount();
    }

    public int getUpdatedCategoryCount() {
        return preview.getUpdatedCategoryCount();
    }

    public int getUpdatedEventCount() {
        return preview.getUpdatedEventCount();
    }

    public int getUpdatedMomentCount() {
        return preview.getUpdatedMomentCount();
    }

    public int getMissingCategoryReferenceCount() {
        return preview.getMissingCategoryReferenceCount();
    }

    public int getMissingEventReferenceCount() {
        return preview.getMissingEventReferenceCount();
    }
}
