/*
 * Immutable display model for one countdown event on the home list, holding the row's texts plus
 * the day count and pinned flag. The home adapter binds these values into a row and compares rows
 * with equals to decide whether a row must be redrawn.
 */
package com.bravotra.countdowndays.ui.home;

import java.util.Objects;

public final class HomeEventRow {
    private final String id;
    private final String title;
    private final String categoryName;
    private final String targetDateText;
    private final String dayLabel;
    private final int days;
    private final String unit;
    private final boolean pinned;

    public HomeEventRow(String id,
                        String title,
                        String categoryName,
                        String targetDateText,
                        String dayLabel,
                        int days,
                        String unit,
                        boolean pinned) {
        this.id = id;
        this.title = title;
        this.categoryName = categoryName;
        this.targetDateText = targetDateText;
        this.dayLabel = dayLabel;
        this.days = days;
        this.unit = unit;
        this.pinned = pinned;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTargetDateText() {
        return targetDateText;
    }

    public String getMetaText() {
        // Joins the category name and the date text with a spaced middle dot, as shown on the
        // row's meta line.
        return categoryName + " · " + targetDateText;
    }

    public String getDayLabel() {
        return dayLabel;
    }

    public int getDays() {
        return days;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isPinned() {
        return pinned;
    }

    public int getDayTextSizeSp() {
        // Pinned rows show the day count at 40 sp and all other rows at 34 sp.
        return pinned ? 40 : 34;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeEventRow)) {
            return false;
        }
        HomeEventRow that = (HomeEventRow) other;
        // Every field takes part, so any change visible on the row makes DiffUtil rebind it.
        // hashCode uses the same fields to stay consistent with equals.
        return days == that.days
                && pinned == that.pinned
                && Objects.equals(id, that.id)
                && Objects.equals(title, that.title)
                && Objects.equals(categoryName, that.categoryName)
                && Objects.equals(targetDateText, that.targetDateText)
                && Objects.equals(dayLabel, that.dayLabel)
                && Objects.equals(unit, that.unit);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, categoryName, targetDateText, dayLabel, days, unit, pinned);
    }
}
