/*
 * Immutable display row for one category in the list, holding its id, name, icon, event count and
 * background. The background is kept both as a type/value pair and as an int variant derived from
 * the value. Constructors given only an id or a variant fill in the pair, and a blank value falls
 * back to a default chosen by id. equals and hashCode cover every field, so rows compare equal
 * only when all shown data matches.
 */
package com.bravotra.countdowndays.ui.category;

import java.util.Objects;

/**
 * 分类页列表行。
 */
public final class CategoryRow {
    /**
     * Variant codes 0 to 5 map one to one to the value names used below; an unknown value or code
     * maps to peach.
     */
    public static final int BACKGROUND_PEACH = 0;
    public static final int BACKGROUND_LAVENDER = 1;
    public static final int BACKGROUND_MINT = 2;
    public static final int BACKGROUND_ROSE = 3;
    public static final int BACKGROUND_HONEY = 4;
    public static final int BACKGROUND_SKY = 5;

    private final String id;
    private final String name;
    private final String iconKey;
    private final int eventCount;
    private final int backgroundVariant;
    private final String backgroundType;
    private final String backgroundValue;

    /**
     * The background defaults from the id: "work", "life" and "love" each get their own colour,
     * and any other id gets peach.
     */
    public CategoryRow(String id, String name, String iconKey, int eventCount) {
        this(id, name, iconKey, eventCount, "drawable", defaultBackgroundValue(id));
    }

    /**
     * An out-of-range variant, for example 9, becomes "peach".
     */
    public CategoryRow(String id, String name, String iconKey, int eventCount, int backgroundVariant) {
        this(id, name, iconKey, eventCount, "drawable", backgroundValueFromVariant(backgroundVariant));
    }

    public CategoryRow(
            String id,
            String name,
            String iconKey,
            int eventCount,
            String backgroundType,
            String backgroundValue
    ) {
        this.id = id;
        this.name = name;
        this.iconKey = iconKey;
        this.eventCount = eventCount;
        this.backgroundType = backgroundType == null || backgroundType.trim().isEmpty()
                ? "drawable"
                : backgroundType;
        this.backgroundValue = backgroundValue == null || backgroundValue.trim().isEmpty()
                ? defaultBackgroundValue(id)
                : backgroundValue;
        // Derived from the final value, so an image value, which matches no colour name, yields
        // BACKGROUND_PEACH.
        this.backgroundVariant = backgroundVariantFromValue(this.backgroundValue);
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

    public int getEventCount() {
        return eventCount;
    }

    public int getBackgroundVariant() {
        return backgroundVariant;
    }

    public String getBackgroundType() {
        return backgroundType;
    }

    public String getBackgroundValue() {
        return backgroundValue;
    }

    public boolean hasImageBackground() {
        return "image".equals(backgroundType) && !backgroundValue.trim().isEmpty();
    }

    /**
     * Appends a fixed suffix to the count, so 3 gives "3 个事项".
     */
    public String getCountText() {
        return eventCount + " 个事项";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryRow)) {
            return false;
        }
        CategoryRow that = (CategoryRow) other;
        return eventCount == that.eventCount
                && backgroundVariant == that.backgroundVariant
                && Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && Objects.equals(iconKey, that.iconKey)
                && Objects.equals(backgroundType, that.backgroundType)
                && Objects.equals(backgroundValue, that.backgroundValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, iconKey, eventCount, backgroundVariant, backgroundType, backgroundValue);
    }

    private static String defaultBackgroundValue(String categoryId) {
        if ("work".equals(categoryId)) {
            return "lavender";
        }
        if ("life".equals(categoryId)) {
            return "mint";
        }
        if ("love".equals(categoryId)) {
            return "rose";
        }
        return "peach";
    }

    public static String backgroundValueFromVariant(int backgroundVariant) {
        if (backgroundVariant == BACKGROUND_LAVENDER) {
            return "lavender";
        }
        if (backgroundVariant == BACKGROUND_MINT) {
            return "mint";
        }
        if (backgroundVariant == BACKGROUND_ROSE) {
            return "rose";
        }
        if (backgroundVariant == BACKGROUND_HONEY) {
            return "honey";
        }
        if (backgroundVariant == BACKGROUND_SKY) {
            return "sky";
        }
        return "peach";
    }

    /**
     * Inverse of backgroundValueFromVariant. A null or unrecognised value returns
     * BACKGROUND_PEACH, because each equals call is made on the literal.
     */
    public static int backgroundVariantFromValue(String backgroundValue) {
        if ("lavender".equals(backgroundValue)) {
            return BACKGROUND_LAVENDER;
        }
        if ("mint".equals(backgroundValue)) {
            return BACKGROUND_MINT;
        }
        if ("rose".equals(backgroundValue)) {
            return BACKGROUND_ROSE;
        }
        if ("honey".equals(backgroundValue)) {
            return BACKGROUND_HONEY;
        }
        if ("sky".equals(backgroundValue)) {
            return BACKGROUND_SKY;
        }
        return BACKGROUND_PEACH;
    }
}
