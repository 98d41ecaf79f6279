/*
 * Immutable snapshot of one moment's display fields plus whether it is selected, built fresh for
 * each list submission by fromMoment. Value equality over all five fields lets the adapter's diff
 * notice both text changes and selection changes.
 */
package com.bravotra.countdowndays.ui.moment;

import com.bravotra.countdowndays.domain.Moment;

import java.util.Objects;

public final class MomentEditRow {
    private final String id;
    private final String date;
    private final String content;
    private final String moodKey;
    private final boolean selected;

    public MomentEditRow(String id, String date, String content, String moodKey, boolean selected) {
        this.id = id;
        this.date = date;
        this.content = content;
        this.moodKey = moodKey;
        this.selected = selected;
    }

    /**
     * The values are read once here, so a row reflects the moment only as it was when the rows
     * were rebuilt.
     */
    public static MomentEditRow fromMoment(Moment moment, boolean selected) {
        return new MomentEditRow(
                moment.getId(),
                moment.getDate(),
                moment.getContent(),
                moment.getMoodKey(),
                selected
        );
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getMoodKey() {
        return moodKey;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MomentEditRow)) {
            return false;
        }
        MomentEditRow row = (MomentEditRow) other;
        // Any differing field makes the rows unequal; null fields equal only null fields.
        return selected == row.selected
                && Objects.equals(id, row.id)
                && Objects.equals(date, row.date)
                && Objects.equals(content, row.content)
                && Objects.equals(moodKey, row.moodKey);
    }

    @Override
    public int hashCode() {
        // The hash covers the same five fields as equals, keeping the two consistent.
        return Objects.hash(id, date, content, moodKey, selected);
    }
}
