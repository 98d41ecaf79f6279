/*
 * Opens EventDetailActivity as a user would, by tapping a seeded yearly event in MainActivity's
 * home list. It checks the day count and the start and next dates, and that edits and deletes made
 * in EventEditActivity reach the detail and then home. Results are passed by hand in a fixed
 * order: first the editor's result to the detail, then the detail's result to main. The repository
 * field is opened on the application, and rows added through it are what the activities show.
 */
package com.bravotra.countdowndays.ui.detail;

import static com.bravotra.countdowndays.ui.Screen.click;
import static com.bravotra.countdowndays.ui.Screen.press;
import static com.bravotra.countdowndays.ui.Screen.shown;
import static com.bravotra.countdowndays.ui.Screen.startedForResult;
import static com.bravotra.countdowndays.ui.Screen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravotra.countdowndays.MainActivity;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.domain.NewCountdownEventForm;
import com.bravotra.countdowndays.ui.event.EventEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest {
    private final LoveDaysRepository repository = RoomLoveDaysRepository.open(RuntimeEnvironment.getApplication());
    /**
     * next is twenty days ahead and target is three years before it. So a yearly event dated
     * target next falls on next, and the detail reads 20 days left; for a day D, next is D+20 and
     * target is that same day three years earlier.
     */
    private final LocalDate next = LocalDate.now().plusDays(20);
    private final String target = next.minusYears(3).toString();

    private MainActivity main;
    private Intent detailIntent;

    /** Home lists a yearly birthday; tapping its row opens the detail. */
    private EventDetailActivity openDetailFromHome() {
        // Added before main is built, so the home list contains it at startup.
        repository.addEvent(NewCountdownEventForm.createEvent(
                "生日", target, "life", false, "yearly", "none", "", false));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the row must launch the detail for a result; that intent is kept so main can
        // receive the detail's result later.
        click(main.findViewById(R.id.recycler_home_events), "生日");
        detailIntent = startedForResult(main);
        return Robolectric.buildActivity(EventDetailActivity.class, detailIntent).setup().get();
    }

    @Test
    public void detailShowsCountAndNextDateAndEditUpdatesDetailAndHome() {
        EventDetailActivity detail = openDetailFromHome();
        assertEquals("生日", text(detail, R.id.textEventDetailTitle));
        assertEquals("还有", text(detail, R.id.textEventDetailDayLabel));
        assertEquals("20", text(detail, R.id.textEventDetailDays));
        assertEquals("天", text(detail, R.id.textEventDetailUnit));
        String dates = text(detail, R.id.textEventDetailStartDate);
        // The start-date text holds two lines: the start date, then the next occurrence after a
        // newline. The message argument prints the actual text if this fails.
        assertTrue(dates, dates.startsWith("起始日：" + target) && dates.contains("\n下次：" + next));

        detail.findViewById(R.id.buttonEventDetailEdit).performClick();
        Intent editIntent = startedForResult(detail);
        EventEditActivity edit = Robolectric.buildActivity(EventEditActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.inputTitle)).setText("妈妈生日");
        edit.findViewById(R.id.buttonSave).performClick();
        // The edit result goes to the detail first, which reloads the title and shows its toast.
        // Only after that is the detail's own result passed to main.
        shadowOf(detail).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        assertEquals("妈妈生日", text(detail, R.id.textEventDetailTitle));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        shadowOf(main).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        waitUntil(() -> shown(main.findViewById(R.id.recycler_home_events), "妈妈生日") != null);
    }

    @Test
    public void deleteAfterConfirmationClosesDetailAndHomeRefreshesWithToast() {
        EventDetailActivity detail = openDetailFromHome();
        detail.findViewById(R.id.buttonEventDetailEdit).performClick();
        Intent editIntent = startedForResult(detail);
        EventEditActivity edit = Robolectric.buildActivity(EventEditActivity.class, editIntent).setup().get();
        edit.findViewById(R.id.buttonDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Delete asks for confirmation. Pressing the positive button removes the event from the
        // repository at once, before any result is delivered.
        assertEquals("删除后无法恢复，确定要删除吗？", shadowOf(confirm).getMessage().toString());
        press(confirm, AlertDialog.BUTTON_POSITIVE);
        assertTrue(repository.listEvents().isEmpty());

        shadowOf(detail).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // Receiving the delete result makes the detail finish instead of showing an event that no
        // longer exists.
        assertTrue(detail.isFinishing());
        shadowOf(main).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // With its only event removed, home swaps to its empty state.
        waitUntil(() -> main.findViewById(R.id.homeEmptyState).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unknownEventClosesWithToast() {
        // An id with no stored event makes the detail toast and finish during setup.
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class,
                EventDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "gone")).setup().get();
        assertTrue(detail.isFinishing());
        assertEquals("事件不存在或已被删除", ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
