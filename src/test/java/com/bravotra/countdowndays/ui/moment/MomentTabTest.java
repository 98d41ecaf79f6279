/*
 * Drives the moment tab of a fully set-up MainActivity under Robolectric. setUp adds two moments
 * through the activity's own repository, then switches the bottom navigation to the moment tab, so
 * each test starts with those two rows. The tests act only through views: the add button and its
 * dialog, and the edit button that starts MomentEditActivity for a result. They check both the
 * repository and the rendered rows. deleteInEditor runs the editor as a separate activity and
 * hands its result intent back to MainActivity with receiveResult. content returns an empty string
 * until a row is laid out, so waitUntil can poll until the list catches up.
 */
package com.bravotra.countdowndays.ui.moment;

import static com.bravotra.countdowndays.ui.Screen.click;
import static com.bravotra.countdowndays.ui.Screen.press;
import static com.bravotra.countdowndays.ui.Screen.shown;
import static com.bravotra.countdowndays.ui.Screen.startedForResult;
import static com.bravotra.countdowndays.ui.Screen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.countdowndays.MainActivity;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.domain.DateCalculator;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.domain.Moment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The moment tab's timeline, the add dialog, and deletion with undo, from MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MomentTabTest {

    private MainActivity main;
    private LoveDaysRepository repository;
    private RecyclerView list;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taking the repository from the activity means the moments added here are the ones the
        // tab lists, and the assertions read the same store the dialog and editor write.
        repository = main.getLoveDaysRepository();
        // The 2026-06-20 moment is listed above this 2026-06-01 one, which is the newest-first
        // order the first test checks.
        repository.addMoment(new Moment("", null, "2026-06-01", "第一次旅行", "💕"));
        repository.addMoment(new Moment("", null, "2026-06-20", "一起看电影", "📝"));
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_moment);
        // The list is looked up only after the tab switch, once the tab's views are in place.
        list = main.findViewById(R.id.recycler_moments);
    }

    @Test
    public void timelineIsNewestFirstAndAddSavesContentAndMood() {
        // Rows can appear after setUp returns, so the check polls rather than reading the list
        // once.
        waitUntil(() -> content(1).equals("第一次旅行"));
        assertEquals("一起看电影", content(0));

        main.findViewById(R.id.fabAddMoment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_moment_content)).setText("海边散步");
        // The spark option must be stored as the ✨ mood key, which is checked below on both the
        // saved moment and the rendered row.
        dialog.findViewById(R.id.radio_mood_spark).performClick();
        dialog.findViewById(R.id.button_save_moment).performClick();

        assertFalse(dialog.isShowing());
        Moment newest = repository.listMoments().get(0);
        assertEquals("✨", newest.getMoodKey());
        // The add dialog has no date input here, so the saved moment carries today's date.
        assertEquals(DateCalculator.todayIso(), newest.getDate());
        waitUntil(() -> content(0).equals("海边散步"));
        assertEquals("✨", ((TextView) list.getChildAt(0).findViewById(R.id.text_moment_mood)).getText().toString());
    }

    @Test
    public void emptyContentShowsErrorAndKeepsDialog() {
        main.findViewById(R.id.fabAddMoment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView input = dialog.findViewById(R.id.input_moment_content);
        // Content of only spaces counts as empty: the save is refused, the error is set on the
        // input, and the repository still holds only the two seeded moments.
        input.setText("   ");
        dialog.findViewById(R.id.button_save_moment).performClick();

        assertTrue(dialog.isShowing());
        assertEquals("请输入点滴内容", String.valueOf(input.getError()));
        assertEquals(2, repository.listMoments().size());
    }

    @Test
    public void selectedMomentsAreDeletedWithUndo() {
        // A third moment, dated before both seeds, is deleted on its own as the first batch.
        repository.addMoment(new Moment("", null, "2026-05-01", "第一次见面", "💕"));
        View window = main.getWindow().getDecorView();
        deleteInEditor("第一次见面");
        // shown looks for a view with this text anywhere in the window; here it is the undo
        // message for a one-item deletion.
        waitUntil(() -> shown(window, "已删除 1 条点滴") != null);

        // A second batch while the first one's undo is still offered: its own undo restores it.
        deleteInEditor("一起看电影", "第一次旅行");
        waitUntil(() -> list.getChildCount() == 0);
        assertTrue(repository.listMoments().isEmpty());
        // The two-item message must replace the one-item message, so only one undo is on screen at
        // a time.
        waitUntil(() -> shown(window, "已删除 2 条点滴") != null && shown(window, "已删除 1 条点滴") == null);

        // Undo brings back only the latest batch: two moments return, while the one deleted first
        // stays gone.
        click(window, "撤销");
        assertEquals(2, repository.listMoments().size());
        waitUntil(() -> content(0).equals("一起看电影") && content(1).equals("第一次旅行"));
    }

    /** Selects the moments with these contents in the editor, deletes them, and returns to the tab. */
    private void deleteInEditor(String... contents) {
        main.findViewById(R.id.buttonEditMoments).performClick();
        // startedForResult returns the intent MainActivity started for a result; the editor is
        // built from it so it gets the same extras, and the same intent is later used to deliver
        // the result.
        Intent edit = startedForResult(main);
        MomentEditActivity editor = Robolectric.buildActivity(MomentEditActivity.class, edit).setup().get();
        View page = editor.getWindow().getDecorView();
        for (String content : contents) {
            // Clicking a row by its text selects it; the count label must then match the number of
            // contents given.
            click(page, content);
        }
        assertEquals("已选择 " + contents.length + " 条", ((TextView) editor.findViewById(R.id.textSelectedMomentCount)).getText().toString());
        editor.findViewById(R.id.buttonDeleteMoments).performClick();
        // Confirming the delete dialog makes the editor finish with a result, which is passed back
        // to MainActivity as if the editor had returned.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    private String content(int position) {
        // A position past the laid-out children yields an empty string, so polling conditions stay
        // false instead of throwing.
        View row = list.getChildCount() > position ? list.getChildAt(position) : null;
        return row == null ? "" : ((TextView) row.findViewById(R.id.text_moment_content)).getText().toString();
    }
}
