/*
 * Tracks whether any activity of the app is started, and shows a warm splash when the app returns
 * from the background. The single instance is registered once through init and counts activity
 * starts and stops. A drop to zero outside a configuration change records the time the app went to
 * the background. The next rise to one sets a pending flag, which onActivityResumed consumes. It
 * skips SplashActivity and FirstActivity, and posts the splash only when ads are enabled, the app
 * was away at least ten seconds and five minutes have passed since the last warm splash.
 */
package com.bravotra.countdowndays;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bravotra.countdowndays.common.product.ProServiceInfo;

public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static final long MIN_BACKGROUND_DURATION_MS = 10_000L;
    /**
     * 5 × 60 × 1000 = 300000 ms, so at most one warm splash every five minutes.
     */
    private static final long WARM_SPLASH_COOLDOWN_MS = 5L * 60L * 1000L;

    private static Foreground instance = new Foreground();

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static Foreground get() {
        return instance;
    }

    /**
     * Number of started-but-not-stopped activities; isForeground reads any value above zero as
     * foreground.
     */
    private int activityReferences = 0;
    /**
     * Updated on every stop. When a stop belongs to a rotation or other configuration change, the
     * count falling to zero is not taken as going to the background, and the following start back
     * to one is not taken as a return.
     */
    private boolean isActivityChangingConfigurations = false;
    private boolean wasInBackground = false;
    private boolean pendingWarmSplash = false;
    private long backgroundEnteredAtMs = 0L;
    private long lastWarmSplashShownAtMs = 0L;

    private Foreground() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        TopActivityManager.getInstance().setCurrentActivity(activity);

        // Resuming the splash itself clears the flag, so a splash is never stacked on top of a
        // splash.
        if (activity instanceof SplashActivity) {
            pendingWarmSplash = false;
            return;
        }

        if (pendingWarmSplash && shouldShowWarmSplash(activity)) {
            pendingWarmSplash = false;
            if (!isWarmSplashEligible()) {
                return;
            }
            // The timestamp is taken before posting, so the cooldown starts even if the posted
            // start is later skipped because the activity finished.
            lastWarmSplashShownAtMs = System.currentTimeMillis();
            // Posted to the decor view so the splash starts after this resume completes; the
            // finishing and destroyed check avoids starting from an activity that is going away.
            activity.getWindow().getDecorView().post(() -> {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    SplashActivity.startWarmSplash(activity);
                }
            });
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            if (wasInBackground) {
                pendingWarmSplash = true;
                wasInBackground = false;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            wasInBackground = true;
            pendingWarmSplash = false;
            backgroundEnteredAtMs = System.currentTimeMillis();
        }
    }

    private boolean shouldShowWarmSplash(Activity activity) {
        return !(activity instanceof FirstActivity);
    }

    private boolean isWarmSplashEligible() {
        if (!ProServiceInfo.getInstance().showAd()) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Example: backgrounded at 1000 ms and resumed at 8000 ms gives 7000 < 10000, so no
        // splash. A value of zero means no background transition has been recorded yet.
        if (backgroundEnteredAtMs <= 0 || now - backgroundEnteredAtMs < MIN_BACKGROUND_DURATION_MS) {
            return false;
        }
        if (lastWarmSplashShownAtMs <= 0) {
            return true;
        }
        return now - lastWarmSplashShownAtMs >= WARM_SPLASH_COOLDOWN_MS;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public boolean isForeground() {
        return activityReferences > 0;
    }
}
