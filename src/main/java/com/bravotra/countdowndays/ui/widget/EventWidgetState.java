/*
 * Holds the values for drawing one widget: the event id, the title, the day count with its unit,
 * the date text and an empty flag. It only carries data and neither derives nor checks anything.
 * The empty flag is whatever its creator passes, independent of whether eventId or the title is
 * blank, so code that draws from this state must test isEmpty itself.
 */
package com.bravotra.countdowndays.ui.widget;

public final class EventWidgetState {

    private final String eventId;

    private final String titleText;

    private final int days;

    private final String unit;

    private final String dateText;

    private final boolean empty;

    public EventWidgetState(

            String eventId,

            String titleText,

            int days,

            String unit,

            String dateText,

            boolean empty

    ) {

        this.eventId = eventId;

        this.titleText = titleText;

        this.days = days;

        this.unit = unit;

        this.dateText = dateText;

        this.empty = empty;

    }

    public String getEventId() {

        return eventId;

    }

    public String getTitleText() {

        return titleText;

    }

    public int getDays() {

        return days;

    }

    public String getUnit() {

        return unit;

    }

    public String getDateText() {

        return dateText;

    }

    public boolean isEmpty() {

        return empty;

    }

}
