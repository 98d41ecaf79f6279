/*
 * Remembers the most recently resumed activity, which Foreground sets. A weak reference is used so
 * it does not keep that activity from being garbage collected.
 */
package com.bravotra.countdowndays;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class TopActivityManager {
    public static TopActivityManager instance = new TopActivityManager();

    public static TopActivityManager getInstance() {
        return instance;
    }

    private WeakReference<Activity> currentActivityWeakRef;

    /**
     * Returns null before any activity has been set, or after the last one has been collected.
     */
    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if(currentActivityWeakRef != null) {
            currentActivity = currentActivityWeakRef.get();
        }
        return  currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivityWeakRef = new WeakReference<Activity>(activity);
    }
}
