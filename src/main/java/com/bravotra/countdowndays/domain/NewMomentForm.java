/*
 * Turns raw input into an unsaved moment. It trims the fields, requires content, passes the date
 * to DateCalculator.calculate, defaults a blank mood to "love" and returns the moment with an
 * empty id.
 */
package com.bravotra.countdowndays.domain;

public final class NewMomentForm {
    public static final String DEFAULT_MOOD_KEY = "love";

    private NewMomentForm() {
    }

    public static Moment createMoment(String content, String date, String moodKey) {
        return createMoment(content, date, moodKey, null);
    }

    public static Moment createMoment(String content, String date, String moodKey, String eventId) {
        String cleanContent = content == null ? "" : content.trim();
        if (cleanContent.isEmpty()) {
            throw new IllegalArgumentException("Moment content is required");
        }

        String cleanDate = date == null ? "" : date.trim();
        DateCalculator.calculate(cleanDate, cleanDate);

        String cleanMoodKey = moodKey == null ? "" : moodKey.trim();
        if (cleanMoodKey.isEmpty()) {
            cleanMoodKey = DEFAULT_MOOD_KEY;
        }
        // A blank event id becomes null, the same value the three-argument form passes, so the
        // moment stays unlinked.
        String cleanEventId = eventId == null ? null : eventId.trim();
        if (cleanEventId != null && cleanEventId.isEmpty()) {
            cleanEventId = null;
        }

        return new Moment("", cleanEventId, cleanDate, cleanContent, cleanMoodKey);
    }
}
