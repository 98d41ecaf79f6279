/*
 * Holds the date, content and mood key shown for one moment. Equality and hash use all three
 * values, so two moments that match on these fields count as the same row.
 */
package com.bravotra.countdowndays.ui.moment;

import java.util.Objects;

public final class MomentRow {
    private final String date;
    private final String content;
    private final String moodKey;

    public MomentRow(String date, String content, String moodKey) {
        this.date = date;
        this.content = content;
        this.moodKey = moodKey;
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

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MomentRow)) {
            return false;
        }
        MomentRow row = (MomentRow) other;
        return Objects.equals(date, row.date)
                && Objects.equals(content, row.content)
                && Objects.equals(moodKey, row.moodKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, content, moodKey);
    }
}
