/*
 * Seeds two events relative to today, one upcoming and one past and pinned, then builds
 * MainActivity and checks each home row's title, label, day count and unit, with the pinned row
 * first. It then uses the home title's popup menu to filter to one category, to a category with no
 * events, and back to all. chooseFilter opens the menu from the title, finds the ListView inside
 * the latest PopupWindow with findList, and clicks the entry whose MenuItem title matches.
 */
package com.bravotra.countdowndays.ui.home;

import static com.bravotra.countdowndays.ui.Screen.shown;
import static com.bravotra.countdowndays.ui.Screen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.countdowndays.MainActivity;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.domain.NewCountdownEventForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class HomeEventsTest {

    @Test
    public void homeShowsDayCountsPinnedFirstAndFiltersByCategory() {
        LoveDaysRepository repository = RoomLoveDaysRepository.open(RuntimeEnvironment.getApplication());
        LocalDate today = LocalDate.now();
        // Counts are relative to today: five days ahead reads as 还有 5, and ten days back, in the
        // call below, reads as 已经 10.
        repository.addEvent(NewCountdownEventForm.createEvent("项目交付", today.plusDays(5).toString(), "work"));
        repository.addEvent(NewCountdownEventForm.createEvent(
                "在一起", today.minusDays(10).toString(), "love", true, "none", "none", "", false));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_home_events);
        // Waits until both rows are laid out, since the list may fill after setup returns.
        waitUntil(() -> list.getChildCount() == 2);
        // pinned first, then in the order added
        assertRow(list.getChildAt(0), "在一起", "已经", "10");
        assertRow(list.getChildAt(1), "项目交付", "还有", "5");

        chooseFilter(main, "工作");
        waitUntil(() -> list.getChildCount() == 1 && shown(list, "项目交付") != null);
        assertEquals("我的倒数纪念日-工作 ▼", ((TextView) main.findViewById(R.id.homeTitle)).getText().toString());

        // a category without events shows the empty state
        chooseFilter(main, "学习");
        waitUntil(() -> main.findViewById(R.id.homeEmptyState).getVisibility() == View.VISIBLE);
        // The empty state and the list swap: when one is visible the other is gone.
        assertEquals(View.GONE, list.getVisibility());

        chooseFilter(main, "全部");
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
    }

    private static void assertRow(View row, String title, String label, String days) {
        assertEquals(title, ((TextView) row.findViewById(R.id.text_home_event_title)).getText().toString());
        assertEquals(label, ((TextView) row.findViewById(R.id.text_home_event_day_label)).getText().toString());
        assertEquals(days, ((TextView) row.findViewById(R.id.text_home_event_days)).getText().toString());
        assertEquals("天", ((TextView) row.findViewById(R.id.text_home_event_unit)).getText().toString());
    }

    /** Taps the home title, then the menu entry named name. */
    private static void chooseFilter(MainActivity main, String name) {
        main.findViewById(R.id.homeTitle).performClick();
        // Waits until the latest popup exists and is showing, since it may appear after the click
        // returns.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = findList(popup.getContentView());
        assertNotNull(menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Each adapter item is a MenuItem, so entries are matched by their title text.
            if (name.equals(String.valueOf(((android.view.MenuItem) menu.getAdapter().getItem(i)).getTitle()))) {
                // performItemClick with a null view still fires the list's item click listener for
                // position i.
                menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
                // The caller's checks only run after the popup has closed.
                waitUntil(() -> !popup.isShowing());
                return;
            }
        }
        // Reached only when no entry matches; it fails with the missing name.
        assertTrue("no menu entry " + name, false);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * ListView found, or null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
