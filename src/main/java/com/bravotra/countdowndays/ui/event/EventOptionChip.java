/*
 * Models one selectable option chip, made of a stored value, a shown label and a selected flag,
 * and builds the category chip list for the edit form. categoryOptions marks the matching category
 * as selected and falls back to the first one. selectedValue reads the chosen value back out of a
 * chip list.
 */
package com.bravotra.countdowndays.ui.event;

import com.bravotra.countdowndays.domain.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class EventOptionChip {
    private final String value;
    private final String label;
    private final boolean selected;

    public EventOptionChip(String value, String label, boolean selected) {
        // A null value or label becomes an empty string, so the getters never return null and
        // equals compares plain strings.
        this.value = value == null ? "" : value;
        this.label = label == null ? "" : label;
        this.selected = selected;
    }

    public static List<EventOptionChip> categoryOptions(List<Category> categories, String selectedCategoryId) {
        List<EventOptionChip> options = new ArrayList<>();
        if (categories == null || categories.isEmpty()) {
            return options;
        }
        // A null or unknown selectedCategoryId selects the first category, so a non-empty list
        // always has a selected chip. Each category id must be non-null, or equals throws.
        String selectedId = containsCategory(categories, selectedCategoryId) ? selectedCategoryId : categories.get(0).getId();
        for (Category category : categories) {
            options.add(new EventOptionChip(category.getId(), category.getName(), category.getId().equals(selectedId)));
        }
        return options;
    }

    public static String selectedValue(List<EventOptionChip> options, String fallback) {
        // options must be non-null. The first selected chip wins, and the fallback is returned
        // when no chip is selected.
        for (EventOptionChip option : options) {
            if (option.isSelected()) {
                return option.getValue();
            }
        }
        return fallback;
    }

    private static boolean containsCategory(List<Category> categories, String categoryId) {
        for (Category category : categories) {
            if (category.getId().equals(categoryId)) {
                return true;
            }
        }
        return false;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventOptionChip)) {
            return false;
        }
        EventOptionChip that = (EventOptionChip) other;
        return selected == that.selected
                && Objects.equals(value, that.value)
                && Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, label, selected);
    }
}
