/*
 * Checks how a yearly Feb 29 event becomes a calendar reminder. ReminderScheduleConfig turns the
 * event into a 09:00 local start on its next date and an RRULE whose UNTIL is the end date's last
 * local second, in UTC. CalendarReminderUtils writes and deletes the event row and its alert row
 * through the calendar content provider. FakeCalendarProvider is registered under the calendar
 * authority before each test, so those rows can be read back directly. Tests change the default
 * time zone, and the After hook restores the zone captured when the instance was created.
 */
package com.bravotra.countdowndays.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.provider.CalendarContract;

import com.bravotra.countdowndays.domain.CountdownEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CalendarReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The 2020-02-29 date and the 2030-01-01 end date drive both the Feb 28 start and the UNTIL
     * values below.
     */
    private final CountdownEvent event = new CountdownEvent("e1", "生日", "2020-02-29", "love", false,
            "yearly", "yearly", "2030-01-01", false);
    private FakeCalendarProvider provider;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        provider = Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void reminderIsWrittenAtNineOnTheNextDateWithItsRuleAndRemoved() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        grantCalendarPermissions();
        addCalendar();
        long startAt = ReminderScheduleConfig.startAtMillis(event, "2026-01-31");
        // From 2026-01-31, the next yearly Feb 29 is Feb 28 2026, because 2026 is not a leap year.
        // The reminder starts there at 09:00 local time.
        assertEquals(new GregorianCalendar(2026, Calendar.FEBRUARY, 28, 9, 0).getTimeInMillis(), startAt);
        String rule = ReminderScheduleConfig.recurrenceRule(event);
        // In Shanghai (UTC+8), the end date's last local second, 2030-01-01 23:59:59, is 15:59:59
        // UTC on the same day.
        assertEquals("FREQ=YEARLY;BYMONTH=2;BYMONTHDAY=29;UNTIL=20300101T155959Z", rule);

        CalendarReminderResult result = CalendarReminderUtils.addReminder(app, "生日", "提醒", startAt, rule);
        assertTrue(result.isSuccess());
        // Rows are kept per table in id order, so the first events row is the one just written.
        ContentValues stored = provider.rows("events").get(0);
        assertEquals(startAt, (long) stored.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(rule, stored.getAsString(CalendarContract.Events.RRULE));
        ContentValues alert = provider.rows("reminders").get(0);
        assertEquals(result.getEventId(), (long) alert.getAsLong(CalendarContract.Reminders.EVENT_ID));
        assertEquals(CalendarContract.Reminders.METHOD_ALERT, (int) alert.getAsInteger(CalendarContract.Reminders.METHOD));

        assertTrue(CalendarReminderUtils.deleteReminder(app, result.getEventId()).isSuccess());
        assertTrue(provider.rows("events").isEmpty());
        // Deleting the same id again finds no row, so the provider's delete returns 0, which shows
        // up as EVENT_DELETE_FAILED.
        assertEquals(CalendarReminderResult.Status.EVENT_DELETE_FAILED,
                CalendarReminderUtils.deleteReminder(app, result.getEventId()).getStatus());
    }

    @Test
    public void repeatsRunUntilTheEndDatesLastLocalSecondWestOfUtc() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        // Los Angeles in January is UTC-8, so 2030-01-01 23:59:59 local time is 07:59:59 UTC on
        // Jan 2.
        assertEquals("FREQ=YEARLY;BYMONTH=2;BYMONTHDAY=29;UNTIL=20300102T075959Z",
                ReminderScheduleConfig.recurrenceRule(event));
    }

    @Test
    public void missingPermissionOrCalendarWritesNothing() {
        // Without calendar permissions, both adding and deleting stop at PERMISSION_REQUIRED.
        assertEquals(CalendarReminderResult.Status.PERMISSION_REQUIRED,
                CalendarReminderUtils.addReminder(app, "生日", "提醒", 1000L, null).getStatus());
        assertEquals(CalendarReminderResult.Status.PERMISSION_REQUIRED,
                CalendarReminderUtils.deleteReminder(app, 3L).getStatus());

        grantCalendarPermissions();
        // With permissions granted but no calendar row, adding reports NO_WRITABLE_CALENDAR and
        // writes no event row.
        assertEquals(CalendarReminderResult.Status.NO_WRITABLE_CALENDAR,
                CalendarReminderUtils.addReminder(app, "生日", "提醒", 1000L, null).getStatus());
        assertTrue(provider.rows("events").isEmpty());
        // An event with repeat none gets no recurrence rule.
        assertNull(ReminderScheduleConfig.recurrenceRule(
                new CountdownEvent("e2", "考试", "2026-07-15", "study", false, "none", "none")));
    }

    private void grantCalendarPermissions() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    private void addCalendar() {
        ContentValues values = new ContentValues();
        // Owner access and visibility make this row a usable target. Without it, addReminder
        // returns NO_WRITABLE_CALENDAR, as the last test shows.
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        app.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, values);
    }
}
