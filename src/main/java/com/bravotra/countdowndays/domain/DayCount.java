/*
 * Holds an immutable day-count result as four values set once in the constructor: a number of
 * days, a label, a unit string and a countdown flag, with no checks or derived fields.
 */
package com.bravotra.countdowndays.domain;

public final class DayCount {
    private final int days;
    private final String label;
    private final String unit;
    private final boolean countdown;

    public DayCount(int days, String label, String unit, boolean countdown) {
        this.days = days;
        this.label = label;
        this.unit = unit;
        this.countdown = countdown;
    }

    public int getDays() {
        return days;
    }

    public String getLabel() {
        return label;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isCountdown() {
        return countdown;
    }
}
