/*
 * Robolectric test that clicks each bottom-navigation item in turn and checks the fragment
 * manager. Each tab's fragment is found by its tag; the one just shown is visible, and the one
 * left is hidden rather than removed. Returning to home must give back the same fragment object
 * and the same view.
 */
package com.bravotra.countdowndays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bravotra.countdowndays.ui.category.CategoryFragment;
import com.bravotra.countdowndays.ui.home.HomeFragment;
import com.bravotra.countdowndays.ui.moment.MomentFragment;
import com.bravotra.countdowndays.ui.profile.ProfileFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bottom navigation switches the four tabs, each kept as it was. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomNavigationSwitchesTabsThatKeepTheirState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = main.getSupportFragmentManager();
        BottomNavigationView bottomNav = main.findViewById(R.id.bottomNav);
        // Home is the tab shown after setup, found under the tag "home".
        Fragment home = fragments.findFragmentByTag("home");
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isVisible());

        // These are parallel arrays: index i holds a tab's menu id, its fragment tag and its
        // expected class.
        int[] tabs = {R.id.nav_category, R.id.nav_moment, R.id.nav_profile};
        String[] tags = {"category", "moment", "profile"};
        Class<?>[] types = {CategoryFragment.class, MomentFragment.class, ProfileFragment.class};
        Fragment previous = home;
        for (int i = 0; i < tabs.length; i++) {
            bottomNav.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment tab = fragments.findFragmentByTag(tags[i]);
            assertTrue(types[i].isInstance(tab));
            assertTrue(tab.isVisible());
            // The previous tab is hidden, not removed, so its state survives the switch.
            assertTrue(previous.isHidden());
            previous = tab;
        }

        // The view is kept to check afterwards that it was not rebuilt.
        View homeView = home.getView();
        bottomNav.findViewById(R.id.nav_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The selected item follows the click.
        assertEquals(R.id.nav_home, bottomNav.getSelectedItemId());
        assertSame(home, fragments.findFragmentByTag("home"));
        assertSame(homeView, home.getView());
        assertTrue(home.isVisible());
        // previous is now the profile tab, the last one shown in the loop.
        assertTrue(previous.isHidden());
    }
}
