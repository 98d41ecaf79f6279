/*
 * Chooses what an export contains: events with their categories, moments, or both.
 */
package com.bravotra.countdowndays.backup;

public enum BackupExportScope {
    ALL,
    EVENTS,
    MOMENTS
}
