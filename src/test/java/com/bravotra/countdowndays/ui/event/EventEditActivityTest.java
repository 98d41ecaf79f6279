/*
 * Exercises EventEditActivity for adding, validating, editing and deleting events, including
 * writing reminders into the system calendar after a runtime permission request. The calendar
 * tests install FakeCalendarProvider under CalendarContract.AUTHORITY with one visible,
 * owner-level calendar, so rows the activity inserts can be read back by table name. Creating an
 * event ends with an added dialog whose positive button finishes the screen with RESULT_OK, and
 * finishCreate presses it and checks that. Permission answers are delivered by calling
 * onRequestPermissionsResult directly with the last request's code and permissions.
 */
package com.bravotra.countdowndays.ui.event;

import static com.bravotra.countdowndays.ui.Screen.click;
import static com.bravotra.countdowndays.ui.Screen.press;
import static com.bravotra.countdowndays.ui.Screen.shown;
import static com.bravotra.countdowndays.ui.Screen.startedForResult;
import static com.bravotra.countdowndays.ui.Screen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravotra.countdowndays.MainActivity;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.domain.NewCountdownEventForm;
import com.bravotra.countdowndays.reminder.FakeCalendarProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventEditActivityTest {
    /**
     * The two permissions the editor must request together, in this order;
     * grantRequestedCalendarAccess compares the request against it.
     */
    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    private final LoveDaysRepository repository = RoomLoveDaysRepository.open(RuntimeEnvironment.getApplication());

    @Test
    public void addEventFromHomeSavesItAndHomeScrollsToItUnfiltered() {
        for (int i = 1; i <= 8; i++) { // pinned rows first, so the new one lands below the fold
            // Each date is built by appending i to a fixed prefix. That gives a valid day only for
            // single digits, which i from 1 to 8 keeps to.
            repository.addEvent(NewCountdownEventForm.createEvent(
                    "旅行" + i, "2030-01-0" + i, "life", true, "none", "none", "", false));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onCategorySelected("study"); // a filter that would hide the new event
        main.findViewById(R.id.fabAdd).performClick();
        Intent addIntent = startedForResult(main);
        EventEditActivity edit = Robolectric.buildActivity(EventEditActivity.class, addIntent).setup().get();

        ((EditText) edit.findViewById(R.id.inputTitle)).setText("毕业典礼");
        // Month is zero-based, so 5 is the sixth month, matching the saved date checked below.
        pickDate(edit.findViewById(R.id.dateCard), 2030, 5, 20);
        click(edit.findViewById(R.id.recyclerCategoryOptions), "工作");
        click(edit.findViewById(R.id.recyclerRepeatOptions), "每年");
        edit.findViewById(R.id.checkPinned).performClick();
        edit.findViewById(R.id.checkRecordNow).performClick();
        edit.findViewById(R.id.buttonSave).performClick();
        finishCreate(edit);

        // Index 8 is the new event, after the eight seeded ones, going by the order listEvents
        // returns.
        CountdownEvent saved = repository.listEvents().get(8);
        assertEquals("毕业典礼", saved.getTitle());
        assertEquals("2030-06-20", saved.getTargetDate());
        assertEquals("work", saved.getCategoryId());
        assertEquals("yearly", saved.getRepeatRule());
        assertTrue(saved.isPinned() && saved.shouldRecordNow());

        // Once main gets the add result, it drops the study filter so the new event can be shown,
        // and the title switches to the all option.
        shadowOf(main).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitUntil(() -> shown(main.findViewById(R.id.recycler_home_events), "毕业典礼") != null);
        assertEquals("我的倒数纪念日-全部 ▼", ((TextView) main.findViewById(R.id.homeTitle)).getText().toString());
    }

    @Test
    public void blankTitleOrBadDateShowsItsErrorAndSavesNothing() {
        // Built without an intent, so this editor adds rather than edits.
        EventEditActivity edit = Robolectric.buildActivity(EventEditActivity.class).setup().get();
        edit.findViewById(R.id.buttonSave).performClick();
        // A blank title is rejected before the date is looked at.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.inputTitle)).setText("考试");
        // A year of 10000 is rejected on save with the invalid-date toast.
        pickDate(edit.findViewById(R.id.dateCard), 10000, 0, 1);
        edit.findViewById(R.id.buttonSave).performClick();
        assertEquals("日期无效，请重新选择", ShadowToast.getTextOfLatestToast());
        assertTrue(repository.listEvents().isEmpty());
        // Neither error closes the editor.
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void reminderAsksForCalendarAccessThenWritesEventWithAlertUntilEndDate() {
        FakeCalendarProvider calendar = calendarWithOneWritableCalendar();
        EventEditActivity edit = Robolectric.buildActivity(EventEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.inputTitle)).setText("纪念日");
        // The end-date section is hidden until a repeating reminder is chosen.
        View endDate = edit.findViewById(R.id.reminderEndDateSection);
        assertEquals(View.GONE, endDate.getVisibility());
        click(edit.findViewById(R.id.recyclerReminderOptions), "每日");
        assertEquals(View.VISIBLE, endDate.getVisibility());
        edit.findViewById(R.id.checkHasEndDate).performClick();
        // Month 0 is the first month, so the end date here appears both as the saved end date and
        // as the UNTIL of the calendar rule.
        pickDate(edit.findViewById(R.id.inputEndDate), 2031, 0, 31);
        edit.findViewById(R.id.buttonSave).performClick();

        // the explanation dialog sits over the system prompt; the user allows both permissions
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Calls the helper that grants both permissions to the application before answering the
        // request, so later checks by the activity see them granted.
        grantRequestedCalendarAccess(edit);
        finishCreate(edit);

        CountdownEvent saved = only(repository.listEvents());
        assertEquals("2031-01-31", saved.getEndDate());
        ContentValues entry = only(calendar.rows("events"));
        assertEquals("纪念日", entry.getAsString(CalendarContract.Events.TITLE));
        // The rule starts with a daily frequency and an UNTIL taken from the chosen end date, in
        // compact year-month-day form.
        assertTrue(entry.getAsString(CalendarContract.Events.RRULE).startsWith("FREQ=DAILY;UNTIL=20310131"));
        ContentValues alert = only(calendar.rows("reminders"));
        // The reminder row points at the calendar id stored on the saved event and uses the alert
        // method.
        assertEquals(saved.getCalendarEventId(), (long) alert.getAsLong(CalendarContract.Reminders.EVENT_ID));
        assertEquals(CalendarContract.Reminders.METHOD_ALERT, (int) alert.getAsInteger(CalendarContract.Reminders.METHOD));
    }

    @Test
    public void editingThenDeletingAnEventRemovesItsOldCalendarEntry() {
        FakeCalendarProvider calendar = calendarWithOneWritableCalendar();
        // Granted up front, so saving writes to the calendar with no permission request in
        // between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        EventEditActivity add = Robolectric.buildActivity(EventEditActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.inputTitle)).setText("还房贷");
        click(add.findViewById(R.id.recyclerReminderOptions), "每月");
        add.findViewById(R.id.buttonSave).performClick();
        finishCreate(add);
        // A positive id shows that the first save created a calendar entry; an event without one
        // keeps -1, as the refusal test checks.
        long firstEntry = only(repository.listEvents()).getCalendarEventId();
        assertTrue(firstEntry > 0);

        EventEditActivity edit = open(only(repository.listEvents()).getId());
        click(edit.findViewById(R.id.recyclerReminderOptions), "每年");
        // Saving an edit is not followed by the added dialog; the repository is read straight
        // after the click.
        edit.findViewById(R.id.buttonSave).performClick();
        long secondEntry = only(repository.listEvents()).getCalendarEventId();
        // A new id with only one events row left means the old entry was deleted, not kept beside
        // the new one.
        assertTrue(secondEntry > 0 && secondEntry != firstEntry);
        assertEquals(1, calendar.rows("events").size()); // the first entry was removed

        EventEditActivity delete = open(only(repository.listEvents()).getId());
        delete.findViewById(R.id.buttonDelete).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // Confirming delete removes both the stored event and its calendar row.
        assertTrue(repository.listEvents().isEmpty());
        assertTrue(calendar.rows("events").isEmpty());
    }

    @Test
    public void refusedCalendarAccessSavesTheEventWithoutReminder() {
        FakeCalendarProvider calendar = calendarWithOneWritableCalendar();
        EventEditActivity edit = Robolectric.buildActivity(EventEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.inputTitle)).setText("体检");
        click(edit.findViewById(R.id.recyclerReminderOptions), "每年");
        edit.findViewById(R.id.buttonSave).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(edit).getLastRequestedPermission();
        // -1 for each permission is PERMISSION_DENIED; the denial is fed straight into the result
        // callback.
        edit.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});

        // the settings dialog: "拒绝" goes on without the calendar
        Dialog refuse = ShadowDialog.getLatestDialog();
        click(refuse.getWindow().getDecorView(), "拒绝");
        assertEquals("未获得日历权限，提醒未同步到日历", ShadowToast.getTextOfLatestToast());
        // Even without calendar access, the event is still created and the added dialog still
        // closes the screen.
        finishCreate(edit);
        // -1 marks an event that has no calendar entry.
        assertEquals(-1L, only(repository.listEvents()).getCalendarEventId());
        assertTrue(calendar.rows("events").isEmpty());
    }

    /** Robolectric has no calendar provider: the stand-in stores the rows, with one calendar. */
    private static FakeCalendarProvider calendarWithOneWritableCalendar() {
        // setupContentProvider registers the provider for the calendar authority, so the
        // activity's content resolver calls reach it.
        FakeCalendarProvider calendar = Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
        ContentValues values = new ContentValues();
        // Owner access plus visibility describe a calendar the activity may write into.
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.insert(CalendarContract.Calendars.CONTENT_URI, values);
        return calendar;
    }

    private EventEditActivity open(String eventId) {
        return Robolectric.buildActivity(EventEditActivity.class,
                EventEditActivity.editIntent(RuntimeEnvironment.getApplication(), eventId)).setup().get();
    }

    /** Taps the field, then sets the date in the picker it opens (month from 0). */
    private static void pickDate(View field, int year, int month, int day) {
        // The field's click must open a DatePickerDialog, which is then fetched as the latest one.
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        assertNotNull(picker);
        // Calling the date-set listener directly delivers the values as if the user had confirmed.
        // Dismissing afterwards closes the dialog.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(), year, month, day);
        picker.dismiss();
    }

    private static void grantRequestedCalendarAccess(EventEditActivity edit) {
        ShadowActivity.PermissionsRequest request = shadowOf(edit).getLastRequestedPermission();
        // The request must ask for exactly read then write calendar access, in that order.
        assertEquals(List.of(CALENDAR), List.of(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        // 0 is PERMISSION_GRANTED, given for both entries.
        edit.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
    }

    /** Confirms the "added" dialog, which closes the screen with the new event's id. */
    private static void finishCreate(EventEditActivity edit) {
        // Fails here if no added dialog was shown, for example when validation stopped the save.
        AlertDialog added = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(added);
        press(added, AlertDialog.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    private static <T> T only(List<T> rows) {
        // Fails unless there is exactly one row, so both a leftover row and a missing one show up
        // as a size mismatch.
        assertEquals(1, rows.size());
        return rows.get(0);
    }
}
