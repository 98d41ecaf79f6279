/*
 * Turns raw form input into an unsaved countdown event. It trims every text field, requires a
 * title, defaults a blank category and blank rules, and passes the dates to
 * DateCalculator.calculate. The event is returned with an empty id for the repository to fill.
 */
package com.bravotra.countdowndays.domain;

public final class NewCountdownEventForm {
    public static final String DEFAULT_CATEGORY_ID = "love";

    private NewCountdownEventForm() {
    }

    public static CountdownEvent createEvent(String title, String targetDate, String categoryId) {
        return createEvent(title, targetDate, categoryId, false, "none", "none", "", false);
    }

    public static CountdownEvent createEvent(
            String title,
            String targetDate,
            String categoryId,
            boolean pinned,
            String repeatRule,
            String reminderRule,
            String endDate,
            boolean recordNow
    ) {
        // Null and whitespace-only titles both fail here, before any date is looked at.
        String cleanTitle = title == null ? "" : title.trim();
        if (cleanTitle.isEmpty()) {
            throw new IllegalArgumentException("Title is required");
        }

        String cleanTargetDate = targetDate == null ? "" : targetDate.trim();
        // The result is discarded, so the call matters only for its effects, such as any exception
        // it throws on the trimmed date.
        DateCalculator.calculate(cleanTargetDate, cleanTargetDate);

        String cleanCategoryId = categoryId == null ? "" : categoryId.trim();
        if (cleanCategoryId.isEmpty()) {
            cleanCategoryId = DEFAULT_CATEGORY_ID;
        }

        String cleanReminderRule = cleanRule(reminderRule);
        String cleanEndDate = endDate == null ? "" : endDate.trim();
        // The reminder is cleaned first, so a null or blank reminder counts as "none" and also
        // clears the end date. An end date goes to the calculator only when it is kept and
        // non-empty.
        if ("none".equals(cleanReminderRule)) {
            cleanEndDate = "";
        } else if (!cleanEndDate.isEmpty()) {
            DateCalculator.calculate(cleanEndDate, cleanEndDate);
        }

        return new CountdownEvent(
                "",
                cleanTitle,
                cleanTargetDate,
                cleanCategoryId,
                pinned,
                cleanRule(repeatRule),
                cleanReminderRule,
                cleanEndDate,
                recordNow
        );
    }

    private static String cleanRule(String value) {
        String cleanValue = value == null ? "" : value.trim();
        return cleanValue.isEmpty() ? "none" : cleanValue;
    }
}
