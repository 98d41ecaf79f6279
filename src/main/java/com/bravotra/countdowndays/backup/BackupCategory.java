/*
 * Holds one category as written to or read from a backup file, with every text field kept as an
 * empty string instead of null. The no-arg constructor gives all-empty text and sort order 0. The
 * full constructor and each getter both map null to empty, so getters still return non-null text
 * when fields are filled without a constructor, as a reflective JSON reader can do.
 */
package com.bravotra.countdowndays.backup;

public final class BackupCategory {
    private String id;
    private String name;
    private String iconKey;
    private String builtInType;
    private int sortOrder;
    private String backgroundType;
    private String backgroundValue;

    /**
     * Starting values for a JSON reader; fields absent from the input keep them.
     */
    public BackupCategory() {
        this("", "", "", "", 0, "", "");
    }

    public BackupCategory(
            String id,
            String name,
            String iconKey,
            String builtInType,
            int sortOrder,
            String backgroundType,
            String backgroundValue
    ) {
        this.id = valueOrEmpty(id);
        this.name = valueOrEmpty(name);
        this.iconKey = valueOrEmpty(iconKey);
        this.builtInType = valueOrEmpty(builtInType);
        this.sortOrder = sortOrder;
        this.backgroundType = valueOrEmpty(backgroundType);
        this.backgroundValue = valueOrEmpty(backgroundValue);
    }

    public String getId() {
        return valueOrEmpty(id);
    }

    public String getName() {
        return valueOrEmpty(name);
    }

    public String getIconKey() {
        return valueOrEmpty(iconKey);
    }

    public String getBuiltInType() {
        return valueOrEmpty(builtInType);
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getBackgroundType() {
        return valueOrEmpty(backgroundType);
    }

    public String getBackgroundValue() {
        return valueOrEmpty(backgroundValue);
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }
}
