package com.bravotra.countdowndays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** J3: back from the background after 10 s or more, the splash covers the resumed screen, then uncovers it. */
@RunWith(RobolectricTestRunner.class)
public class WarmSplashTest {

    /**
     * Foreground is one per process, and Robolectric keeps it from test to test: the activities
     * earlier tests left started are let go, and the app starts from a fresh trip to the background.
     */
    private static void startFromBackground() {
        Activity none = Robolectric.buildActivity(Activity.class).get();
        while (Foreground.get().isForeground()) {
            Foreground.get().onActivityStopped(none);
        }
        Foreground.get().onActivityStarted(none);
        Foreground.get().onActivityStopped(none);
    }

    private static void awayFor(ActivityController<MainActivity> main, int seconds) {
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAfterTenSecondsShowsTheSplashOverMain_soonerNothing() {
        startFromBackground();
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
