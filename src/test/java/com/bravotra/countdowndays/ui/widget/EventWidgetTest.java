/*
 * Checks the home-screen widgets end to end under Robolectric. ShadowAppWidgetManager creates
 * widgets from the two provider classes, and getViewFor inflates the RemoteViews each provider
 * last pushed so the tests can read their texts. Events are written through RoomLoveDaysRepository
 * opened on the test application, so providers, the configure, detail, edit and backup screens all
 * load the same data. EventWidgetPreferences holds the binding from widget id to event id, which
 * those screens write and the providers read. markStartupReady decides whether the configure
 * screen first sends the user through FirstActivity. The helpers at the end lay out a widget at
 * its declared minimum size, compute child bounds in the root's coordinates, and find rows and
 * texts by id.
 */
package com.bravotra.countdowndays.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravotra.countdowndays.MainActivity;
import com.bravotra.countdowndays.FirstActivity;
import com.bravotra.countdowndays.MyApplication;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.backup.BackupExportScope;
import com.bravotra.countdowndays.backup.LoveDaysBackupJsonCodec;
import com.bravotra.countdowndays.backup.LoveDaysBackupService;
import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.NewCountdownEventForm;
import com.bravotra.countdowndays.ui.backup.DataBackupActivity;
import com.bravotra.countdowndays.ui.detail.EventDetailActivity;
import com.bravotra.countdowndays.ui.event.EventEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EventWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened again for each test instance on the same application the activities use, so events
     * added here are the ones they show.
     */
    private final RoomLoveDaysRepository repository = RoomLoveDaysRepository.open(app);
    /**
     * The shadow both creates widgets and keeps the views each provider last set for them.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void configureScreenBindsThePickedEventToTheWidget() {
        repository.addEvent(NewCountdownEventForm.createEvent("考试", "2020-01-01", "study"));
        // One event lies in the past and one in the future; the test binds the future one.
        repository.addEvent(NewCountdownEventForm.createEvent("旅行", "2099-01-01", "life"));
        int id = widgets.createWidget(LoveDaysWidget2x2Provider.class, R.layout.widget_lovedays_2x2);
        // With startup marked ready, the configure screen lists events at once instead of starting
        // FirstActivity, the path the next test takes.
        MyApplication.getInstance().markStartupReady();

        Activity screen = Robolectric.buildActivity(EventWidgetConfigureActivity.class, configureIntent(id)).setup().get();
        ViewGroup list = screen.findViewById(R.id.recyclerWidgetEvents);
        rowTitled(list, "旅行").performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result must carry the widget id back with RESULT_OK, the app widget contract for a
        // finished configure screen.
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(screen.isFinishing());
        // The widget has already been refreshed, so its title names the picked event.
        assertEquals("距离旅行", text(id, R.id.text_widget_2x2_title));
    }

    @Test
    public void configureRunsTheStartupFirstThenShowsTheEmptyState() {
        int id = widgets.createWidget(LoveDaysWidget4x2Provider.class, R.layout.widget_lovedays_4x2);
        assertEquals("添加倒数日", text(id, R.id.text_widget_4x2_title));

        Activity screen = Robolectric.buildActivity(EventWidgetConfigureActivity.class, configureIntent(id)).setup().get();
        // Startup is not ready yet, so the screen first starts FirstActivity for a result, flagged
        // as a widget startup.
        Intent startup = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FirstActivity.class.getName(), startup.getComponent().getClassName());
        assertTrue(startup.getBooleanExtra("extra_widget_startup", false));
        MyApplication.getInstance().markStartupReady();
        // Returning that result after marking startup ready lets the screen go on; with no events
        // stored it shows the empty state.
        shadowOf(screen).receiveResult(startup, Activity.RESULT_OK, null);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.widgetConfigureEmpty).getVisibility());
        screen.findViewById(R.id.buttonWidgetConfigureOpenApp).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Opening the app from the empty state leaves the configure result as cancelled, so the
        // widget stays unbound.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void pinFromDetailBindsTheNewWidgetToTheEvent() {
        CountdownEvent event = repository.addEvent(NewCountdownEventForm.createEvent("纪念日", "2023-06-10", "love"));
        Activity detail = Robolectric.buildActivity(EventDetailActivity.class,
                EventDetailActivity.createIntent(app, event.getId())).setup().get();

        detail.findViewById(R.id.buttonEventDetailAddWidget).performClick();
        // The shadow reports pin requests as unsupported until told otherwise, so the first tap
        // only shows a toast.
        assertEquals(app.getString(R.string.event_detail_widget_pin_unsupported), ShadowToast.getTextOfLatestToast());

        widgets.setRequestPinAppWidgetSupported(true);
        detail.findViewById(R.id.buttonEventDetailAddWidget).performClick();
        // Item 1 of the dialog pins a 4x2 widget, as the lookup of 4x2 ids below shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        int[] ids = AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, LoveDaysWidget4x2Provider.class));
        // Exactly one 4x2 widget exists, the one the pin request created, and it is bound to the
        // event.
        assertEquals(1, ids.length);
        assertEquals(event.getId(), EventWidgetPreferences.getEventId(app, ids[0]));
        assertEquals("已经纪念日", text(ids[0], R.id.text_widget_4x2_title));
        // The title prefix differs from the future event in the first test, and the date is shown
        // with dots: 2023-06-10 becomes 2023.06.10.
        assertEquals("2023.06.10", text(ids[0], R.id.text_widget_4x2_date));
        assertEquals(app.getString(R.string.event_detail_widget_pin_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void widgetsFollowEditsDeletesAndImports() throws Exception {
        CountdownEvent event = repository.addEvent(NewCountdownEventForm.createEvent("考试", "2020-01-01", "study"));
        File backup = File.createTempFile("backup", ".json");
        // The backup is exported before the edit, so it still holds the original title and can
        // bring the event back after the delete.
        Files.write(backup.toPath(), new LoveDaysBackupJsonCodec().encode(new LoveDaysBackupService()
                .createExport(repository, BackupExportScope.ALL, "1.0", "2026-01-01")).getBytes(StandardCharsets.UTF_8));
        int id = widgets.createWidget(LoveDaysWidget4x2Provider.class, R.layout.widget_lovedays_4x2);
        // The widget is bound to the event directly, without going through the configure screen.
        EventWidgetPreferences.saveEventId(app, id, event.getId());

        Activity edit = Robolectric.buildActivity(EventEditActivity.class, EventEditActivity.editIntent(app, event.getId())).setup().get();
        ((EditText) edit.findViewById(R.id.inputTitle)).setText("期末考试");
        edit.findViewById(R.id.buttonSave).performClick();
        // Saving the edit refreshes the bound widget's title at once.
        assertEquals("已经期末考试", text(id, R.id.text_widget_4x2_title));

        edit = Robolectric.buildActivity(EventEditActivity.class, EventEditActivity.editIntent(app, event.getId())).setup().get();
        edit.findViewById(R.id.buttonDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("添加倒数日", text(id, R.id.text_widget_4x2_title));
        // After the delete the widget falls back to the unbound placeholder, with its date view
        // hidden.
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.text_widget_4x2_date).getVisibility());

        Activity backupScreen = Robolectric.buildActivity(DataBackupActivity.class).setup().get();
        backupScreen.findViewById(R.id.buttonImportBackup).performClick();
        Intent picker = shadowOf(backupScreen).getNextStartedActivityForResult().intent;
        // The backup file's URI is returned as if picked; confirming the dialog then runs the
        // import.
        shadowOf(backupScreen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(backup)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the import the widget again shows the event with the original title from the
        // backup.
        assertEquals("已经考试", text(id, R.id.text_widget_4x2_title));
    }

    @Test
    public void tapOpensTheBoundEventOrTheMainScreenWhenEmpty() {
        int empty = widgets.createWidget(LoveDaysWidget2x2Provider.class, R.layout.widget_lovedays_2x2);
        // With no events stored, the widget has nothing to open, so a tap starts MainActivity.
        widgets.getViewFor(empty).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        CountdownEvent event = repository.addEvent(NewCountdownEventForm.createEvent("生日", "2099-05-01", "love"));
        // Created with one event present and no saved binding, this widget still opens that
        // event's detail screen.
        int id = widgets.createWidget(LoveDaysWidget2x2Provider.class, R.layout.widget_lovedays_2x2);
        widgets.getViewFor(id).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Extras are compared as strings because Bundle has no value equality.
        assertEquals(EventDetailActivity.createIntent(app, event.getId()).getExtras().toString(), opened.getExtras().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void widgetsFitTheirDeclaredSizesWithAFourDigitCount() {
        repository.addEvent(NewCountdownEventForm.createEvent("纪念日", "2020-05-01", "love"));
        ViewGroup small = laidOut(LoveDaysWidget2x2Provider.class, R.layout.widget_lovedays_2x2,
                R.dimen.widget_2x2_min_width, R.dimen.widget_2x2_min_height);
        // An event from 2020 gives a four-digit day count, the case the layouts must still fit.
        assertEquals(4, text(small, R.id.text_widget_2x2_days).length());
        // At the 2x2 minimum size, the hourglass and the day count must not overlap.
        assertFalse(Rect.intersects(bounds(small, R.id.image_widget_2x2_hourglass), bounds(small, R.id.text_widget_2x2_days)));

        ViewGroup wide = laidOut(LoveDaysWidget4x2Provider.class, R.layout.widget_lovedays_4x2,
                R.dimen.widget_4x2_min_width, R.dimen.widget_4x2_min_height);
        TextView date = wide.findViewById(R.id.text_widget_4x2_date);
        // The date view is at least as tall as its text, so no line is cut, and its bottom stays
        // inside the root's bottom padding.
        assertTrue(date.getHeight() >= date.getLayout().getHeight());
        assertTrue(bounds(wide, R.id.text_widget_4x2_date).bottom <= wide.getHeight() - wide.getPaddingBottom());
    }

    /** The new widget's view, laid out at its provider info's declared minimum size. */
    private ViewGroup laidOut(Class<? extends AppWidgetProvider> provider, int layout, int widthDimen, int heightDimen) {
        // The exact measure specs force the widget to its declared minimum size, which is the
        // smallest space a launcher may give it.
        ViewGroup root = (ViewGroup) widgets.getViewFor(widgets.createWidget(provider, layout));
        int width = app.getResources().getDimensionPixelSize(widthDimen);
        int height = app.getResources().getDimensionPixelSize(heightDimen);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        return root;
    }

    private static Rect bounds(ViewGroup root, int viewId) {
        View view = root.findViewById(viewId);
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        // The view's rect is converted into the root's coordinates, so views in different parents
        // can be compared.
        root.offsetDescendantRectToMyCoords(view, rect);
        return rect;
    }

    private static String text(View root, int viewId) {
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }

    private Intent configureIntent(int appWidgetId) {
        return new Intent(app, EventWidgetConfigureActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
    }

    private String text(int appWidgetId, int viewId) {
        return ((TextView) widgets.getViewFor(appWidgetId).findViewById(viewId)).getText().toString();
    }

    private static View rowTitled(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.text_widget_event_title)).getText().toString())) {
                return row;
            }
        }
        // The test fails with the missing title named, instead of a null leading to a later
        // exception.
        throw new AssertionError("no row " + title);
    }
}
