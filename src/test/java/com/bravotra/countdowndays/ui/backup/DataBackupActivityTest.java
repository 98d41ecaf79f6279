/*
 * Drives the backup screen as a user would: it is opened from the profile tab's backup row, and
 * each file picker it starts is answered with a file in the cache directory. One test exports
 * everything and imports it back through the preview dialog. Another checks that an events-only
 * export keeps its scope even when the activity is recreated while the picker is open. A third
 * checks that a broken file fails without a preview or any data change. The repository is opened
 * directly on the same database, so tests add and remove data under the screen and inspect what
 * import writes.
 */
package com.bravotra.countdowndays.ui.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.bravotra.countdowndays.MainActivity;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.domain.Moment;
import com.bravotra.countdowndays.ui.profile.ProfileFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/** Export to a file the user creates, import a file with preview and confirm. */
@RunWith(RobolectricTestRunner.class)
public class DataBackupActivityTest {

    /**
     * Builds the screen from the intent the profile row actually started, so it gets the same
     * extras as real navigation.
     */
    private static ActivityController<DataBackupActivity> openBackupScreen() {
        MainActivity main = ProfileFragmentTest.openProfileTab();
        main.findViewById(R.id.rowBackup).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DataBackupActivity.class, intent).setup();
    }

    private static DataBackupActivity openBackup() {
        return openBackupScreen().get();
    }

    /** Answers the picker the activity started (of the given action) with the file. */
    private static void pick(Activity activity, String action, File file) {
        // Takes the next pending start-for-result, so each call must follow the click that opened
        // that picker.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, request.getAction());
        // Answers with a file URI, which the screen reads or writes as it would a picked document.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Idling lets work posted on receiving the result finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String status(Activity activity) {
        return ((TextView) activity.findViewById(R.id.textBackupStatus)).getText().toString();
    }

    @Test
    public void exportAllThenImportItBack() throws Exception {
        DataBackupActivity backup = openBackup();
        LoveDaysRepository repository = RoomLoveDaysRepository.open(backup);
        // The first listed category is used so the event refers to a category that exists.
        String categoryId = repository.listCategories().get(0).getId();
        CountdownEvent event = repository.addEvent(new CountdownEvent(
                null, "恋爱纪念日", "2024-02-14", categoryId, false, "none", "none"));
        Moment moment = repository.addMoment(new Moment(null, event.getId(), "2024-02-14", "第一次约会", "love"));

        File file = new File(backup.getCacheDir(), "backup.json");
        backup.findViewById(R.id.buttonExportAll).performClick();
        pick(backup, Intent.ACTION_CREATE_DOCUMENT, file);
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(json.contains("恋爱纪念日") && json.contains("第一次约会"));
        assertEquals(backup.getString(R.string.data_backup_export_success), status(backup));

        // With the moment and event deleted, the database no longer has them, so the import has to
        // recreate both.
        repository.deleteMomentsByIds(Collections.singletonList(moment.getId()));
        repository.deleteEvent(event.getId());
        // The stand-in ad SDK has no ad, so the reward gate lets the import picker open.
        backup.findViewById(R.id.buttonImportBackup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(backup, Intent.ACTION_OPEN_DOCUMENT, file);
        AlertDialog preview = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The preview counts one event, and nothing is written until the dialog is confirmed.
        assertTrue(shadowOf(preview).getMessage().toString().contains("1 个事件"));
        assertTrue(repository.listEvents().isEmpty());
        preview.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("恋爱纪念日", repository.listEvents().get(0).getTitle());
        assertEquals("第一次约会", repository.listMoments().get(0).getContent());
        int categories = repository.listCategories().size();
        // The success text takes the category count, then one event and one moment. The category
        // count is read from the repository because it includes the seeded categories.
        assertEquals(backup.getString(R.string.data_backup_import_success, categories, 1, 1), status(backup));
    }

    @Test
    public void eventsExportKeepsItsScopeWhenTheScreenIsRecreatedUnderThePicker() throws Exception {
        ActivityController<DataBackupActivity> controller = openBackupScreen();
        LoveDaysRepository repository = RoomLoveDaysRepository.open(controller.get());
        repository.addEvent(new CountdownEvent(null, "恋爱纪念日", "2024-02-14",
                repository.listCategories().get(0).getId(), false, "none", "none"));
        // This moment has no event, which lets the check below tell an events-only export from a
        // full one.
        repository.addMoment(new Moment(null, null, "2024-02-14", "第一次约会", "love"));

        controller.get().findViewById(R.id.buttonExportEvents).performClick();
        // The request is captured before recreating so its request code can be delivered to the
        // new instance.
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        // Recreating replaces the instance. The new one must still know the export was events
        // only, or the moment would be written too.
        controller.recreate();
        File file = new File(controller.get().getCacheDir(), "events.json");
        shadowOf(controller.get()).callOnActivityResult(request.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();

        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(json.contains("恋爱纪念日"));
        // The moment's text being absent shows that the events-only scope survived the recreation.
        assertFalse(json.contains("第一次约会"));
    }

    @Test
    public void brokenFileGivesFailedStatusAndChangesNothing() throws Exception {
        DataBackupActivity backup = openBackup();
        File file = new File(backup.getCacheDir(), "broken.json");
        // Not valid JSON, so reading the file fails before any preview is built.
        Files.write(file.toPath(), "{ not a backup".getBytes(StandardCharsets.UTF_8));
        int events = RoomLoveDaysRepository.open(backup).listEvents().size();

        backup.findViewById(R.id.buttonImportBackup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(backup, Intent.ACTION_OPEN_DOCUMENT, file);

        // No alert dialog is shown at all, the status shows the failure text, and the event count
        // is unchanged.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(backup.getString(R.string.data_backup_import_failed), status(backup));
        assertEquals(events, RoomLoveDaysRepository.open(backup).listEvents().size());
    }
}
