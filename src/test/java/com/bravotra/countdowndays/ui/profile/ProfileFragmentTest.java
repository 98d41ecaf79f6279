/*
 * Checks the profile tab's rows on a real MainActivity. openProfileTab sets up the activity,
 * selects the profile item in the bottom navigation and idles the main looper, so the tab is
 * showing before tests look up its views. Rows that lead somewhere are checked by the next started
 * activity, and unavailable rows by their toast text. Both helpers are public and static, so other
 * test classes can call them.
 */
package com.bravotra.countdowndays.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravotra.countdowndays.MainActivity;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.ActivityAboutUs;
import com.bravotra.countdowndays.ui.backup.DataBackupActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile tab's rows, reached through the main screen's bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    /** Starts the main screen and switches to the profile tab, as a user taps it. */
    public static MainActivity openProfileTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        nav.setSelectedItemId(R.id.nav_profile);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The text of the latest toast, whether it was made with text or with its own view. */
    public static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        // A toast built with a custom view keeps its text in tv_notify_content. A plain text toast
        // has no such view, so the text the shadow recorded is used instead.
        TextView text = view == null ? null : view.findViewById(R.id.tv_notify_content);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void backupAndAboutRowsOpenTheirScreens() {
        MainActivity main = openProfileTab();
        assertEquals("v2.0.0", ((TextView) main.findViewById(R.id.aboutVersion)).getText().toString());

        main.findViewById(R.id.rowBackup).performClick();
        assertEquals(DataBackupActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes each intent as it returns it, so each check sees only the
        // row just clicked.
        main.findViewById(R.id.rowAbout).performClick();
        assertEquals(ActivityAboutUs.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unavailableRowsOnlyShowToasts() {
        MainActivity main = openProfileTab();
        for (int row : new int[]{R.id.rowCoupleSync, R.id.rowTheme, R.id.rowReminder}) {
            // Resetting before each row makes sure the assertion reads that row's toast, not one
            // left from the previous row.
            ShadowToast.reset();
            main.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(ProfileMenuContent.UNAVAILABLE_MESSAGE, latestToastText());
        }
        // The widget row has its own message and, like the other rows, starts no activity.
        main.findViewById(R.id.rowWidget).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前机型不支持APP内开启桌面组件，请在系统桌面添加", latestToastText());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
