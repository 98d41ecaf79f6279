package com.bravotra.countdowndays.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests need to look at a screen as a user does: lists diff off the main thread. */
public final class Screen {
    private Screen() {
    }

    /** Lets the main looper (frames, posted results) and background list diffs run until done. */
    public static void waitUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20_000L; // the machine may be busy
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    public static TextView shown(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shown(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for text to show under root, clicks it (or the list row holding it), returns it. */
    public static TextView click(View root, String text) {
        waitUntil(() -> shown(root, text) != null);
        TextView view = shown(root, text);
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        return view;
    }

    /** Presses a dialog's button; the dialog hands the click on through the main looper. */
    public static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the activity started for a result, which the caller hands back later. */
    public static Intent startedForResult(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue("no activity started for a result", started != null);
        return started.intent;
    }
}
