/*
 * Holds one event's display data for the widget picker as an immutable row: text already prepared
 * by the factory, plus the day count and the pinned flag. Two derived values, the meta line and
 * the count's text size, are computed when read rather than stored. Equality over all nine fields
 * lets the adapter's diff detect any visible change.
 */
package com.bravotra.countdowndays.ui.widget;

import java.util.Objects;

public final class EventWidgetEventRow {

    private final String id;

    private final String title;

    private final String categoryName;

    /**
     * This is the raw target date; targetDateText is the display form, which the factory builds as
     * Target: followed by this date.
     */
    private final String targetDate;

    private final String targetDateText;

    private final String dayLabel;

    private final int days;

    private final String unit;

    private final boolean pinned;

    public EventWidgetEventRow(

            String id,

            String title,

            String categoryName,

            String targetDate,

            String targetDateText,

            String dayLabel,

            int days,

            String unit,

            boolean pinned

    ) {

        this.id = id;

        this.title = title;

        this.categoryName = categoryName;

        this.targetDate = targetDate;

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

    public String getTargetDate() {

        return targetDate;

    }

    public String getTargetDateText() {

        return targetDateText;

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

    /**
     * Joins the category and the date text with a middle dot, for example Uncategorized · Target:
     * followed by the date.
     */
    public String getMetaText() {

        return categoryName + " · " + targetDateText;

    }

    /**
     * Pinned rows use 40sp and all others 34sp; the adapter applies this size to the day count
     * view.
     */
    public int getDayTextSizeSp() {

        return pinned ? 40 : 34;

    }

    @Override

    public boolean equals(Object other) {

        if (this == other) {

            return true;

        }

        if (!(other instanceof EventWidgetEventRow)) {

            return false;

        }

        EventWidgetEventRow row = (EventWidgetEventRow) other;

        // All nine fields are compared, with null-tolerant Objects.equals for the strings.
        return days == row.days

                && pinned == row.pinned

                && Objects.equals(id, row.id)

                && Objects.equals(title, row.title)

                && Objects.equals(categoryName, row.categoryName)

                && Objects.equals(targetDate, row.targetDate)

                && Objects.equals(targetDateText, row.targetDateText)

                && Objects.equals(dayLabel, row.dayLabel)

                && Objects.equals(unit, row.unit);

    }

    @Override

    public int hashCode() {

        // Hashes exactly the fields equals compares, so equal rows always have equal hashes.
        return Objects.hash(id, title, categoryName, targetDate, targetDateText, dayLabel, days, unit, pinned);

    }

}
