package com.bravotra.countdowndays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Back from the background after 10 s or more, the splash covers the resumed screen, then uncovers it. */
@RunWith(RobolectricTestRunner.class)
// The app's classes instrumented: Foreground's clock is then the one idleFor moves, and it gets a
// process of its own, as Robolectric otherwise keeps its counts from earlier tests.
@Config(instrumentedPackages = "com.bravotra.countdowndays")
public class WarmSplashTest {

    private static void awayFor(ActivityController<MainActivity> main, int seconds) {
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAfterTenSecondsShowsTheSplashOverMain_soonerNothing() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadowMain = shadowOf(main.get());
        shadowMain.clearNextStartedActivities();

        awayFor(main, 9);
        assertNull(shadowMain.getNextStartedActivity());

        awayFor(main, 10);
        Intent warm = shadowMain.getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), warm.getComponent().getClassName());
        assertTrue(warm.getBooleanExtra(SplashActivity.EXTRA_WARM_START, false));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, warm).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(main.get().isFinishing());
    }
}
