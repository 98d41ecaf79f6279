/*
 * Holds one immutable event category: id, display name, icon key, built-in marker, sort position
 * and a background given as a type plus a value. Blank or null background inputs are replaced
 * during construction, so the background getters never return a blank value. The default
 * background value is picked from the id.
 */
package com.bravotra.countdowndays.domain;

public final class Category {
    /**
     * Background type names. The drawable type is the fallback whenever no type is given.
     */
    public static final String BACKGROUND_TYPE_IMAGE = "image";
    public static final String BACKGROUND_TYPE_DRAWABLE = "drawable";

    public static final String BACKGROUND_PEACH = "peach";
    public static final String BACKGROUND_LAVENDER = "lavender";
    public static final String BACKGROUND_MINT = "mint";
    public static final String BACKGROUND_ROSE = "rose";
    public static final String BACKGROUND_HONEY = "honey";
    public static final String BACKGROUND_SKY = "sky";

    private final String id;
    private final String name;
    private final String iconKey;
    private final String builtInType;
    private final int sortOrder;
    private final String backgroundType;
    private final String backgroundValue;

    /**
     * Short form for callers without a background choice. It uses the drawable type and the
     * id-based default, so id "work" yields lavender.
     */
    public Category(String id, String name, String iconKey, String builtInType, int sortOrder) {
        this(
                id,
                name,
                iconKey,
                builtInType,
                sortOrder,
                BACKGROUND_TYPE_DRAWABLE,
                defaultBackgroundValue(id)
        );
    }

    public Category(
            String id,
            String name,
            String iconKey,
            String builtInType,
            int sortOrder,
            String backgroundType,
            String backgroundValue
    ) {
        this.id = id;
        this.name = name;
        this.iconKey = iconKey;
        this.builtInType = builtInType;
        this.sortOrder = sortOrder;
        // Whitespace-only input counts as missing, so "  " also becomes the drawable type.
        this.backgroundType = backgroundType == null || backgroundType.trim().isEmpty()
                ? BACKGROUND_TYPE_DRAWABLE
                : backgroundType;
        this.backgroundValue = backgroundValue == null || backgroundValue.trim().isEmpty()
                ? defaultBackgroundValue(id)
                : backgroundValue;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconKey() {
        return iconKey;
    }

    public String getBuiltInType() {
        return builtInType;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getBackgroundType() {
        return backgroundType;
    }

    public String getBackgroundValue() {
        return backgroundValue;
    }

    /**
     * True when a non-blank built-in type is present. The repository refuses to delete such
     * categories.
     */
    public boolean isBuiltIn() {
        return builtInType != null && !builtInType.trim().isEmpty();
    }

    /**
     * Maps the three known ids to their colours and any other id, including null, to peach; for
     * example, "study" yields peach. Calling equals on the literal keeps a null id from throwing.
     */
    private static String defaultBackgroundValue(String id) {
        if ("work".equals(id)) {
            return BACKGROUND_LAVENDER;
        }
        if ("life".equals(id)) {
            return BACKGROUND_MINT;
        }
        if ("love".equals(id)) {
            return BACKGROUND_ROSE;
        }
        return BACKGROUND_PEACH;
    }
}
