/*
 * Checks day counting against a fixed today of 2026-01-31. A past date counts up under 已经, and
 * today or a future date counts down under 还有, always in 天. Repeating events count down to their
 * next occurrence. Malformed or impossible dates must raise IllegalArgumentException, both from
 * calculate and from moment creation.
 */
package com.bravotra.countdowndays.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DateCalculatorTest {
    private static final String TODAY = "2026-01-31";

    @Test
    public void countsDaysForPastTodayFutureAndEachRepeatRule() {
        assertCount(DateCalculator.calculate(TODAY, "2025-12-31"), 31, "已经", false);
        assertCount(DateCalculator.calculate(TODAY, TODAY), 0, "还有", true);
        // In 2026, February has 28 days, so Jan 31 to Mar 1 is 28 plus 1, which is 29.
        assertCount(DateCalculator.calculate(TODAY, "2026-03-01"), 29, "还有", true);
        // With no repeat, the 2020 date is simply past. 2020-01-01 to 2026-01-01 is 2192 days
        // (2020 and 2024 are leap years), and 30 more days to Jan 31 gives 2222.
        assertCount(DateCalculator.calculateForEvent(TODAY, "2020-01-01", "none"), 2222, "已经", false);
        // 2026-01-31 is a Saturday, 2020-01-01 a Wednesday.
        assertCount(DateCalculator.calculateForEvent(TODAY, "2020-01-01", "weekly"), 4, "还有", true);
        // Day 30 in a 28-day February is clamped to Feb 28.
        assertCount(DateCalculator.calculateForEvent(TODAY, "2020-01-30", "monthly"), 28, "还有", true);
        // Feb 29 in the non-leap 2026 falls on Feb 28, 28 days away. The next line checks that
        // date, and the one after shows that a leap year, 2028, keeps the 29th.
        assertCount(DateCalculator.calculateForEvent(TODAY, "2020-02-29", "yearly"), 28, "还有", true);
        assertEquals("2026-02-28", RepeatDateResolver.effectiveTargetDate(TODAY, "2020-02-29", "yearly"));
        assertEquals("2028-02-29", RepeatDateResolver.effectiveTargetDate("2027-03-01", "2020-02-29", "yearly"));
        assertTrue(DateCalculator.todayIso().matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void blankMalformedOrImpossibleDatesAreRejected() {
        // null, the empty string, a one-digit month, slash separators, Feb 29 in the non-leap 2023
        // and month 13 must each be rejected.
        for (String bad : new String[]{null, "", "2026-1-5", "2026/01/05", "2023-02-29", "2026-13-01"}) {
            try {
                DateCalculator.calculate(TODAY, bad);
                fail("accepted " + bad);
            } catch (IllegalArgumentException expected) {
                // The edit and moment screens show this as a form error.
            }
        }
        try {
            NewMomentForm.createMoment("内容", "2026-02-30", "love");
            fail("moment with an impossible date");
        } catch (IllegalArgumentException expected) {
        }
    }

    private static void assertCount(DayCount count, int days, String label, boolean countdown) {
        assertEquals(days, count.getDays());
        assertEquals(label, count.getLabel());
        assertEquals("天", count.getUnit());
        assertEquals(countdown, count.isCountdown());
    }
}
