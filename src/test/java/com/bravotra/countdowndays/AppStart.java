/*
 * Robolectric walkthrough of a cold start. start() opens the launcher activity, then keeps opening
 * whatever activity the current one started, until that is MainActivity or nothing more is
 * started. save() draws each opened screen to a PNG, and its shared counter numbers the files in
 * order. Before the next intent is read, a showing dialog is accepted and the onboarding is
 * answered.
 */
package com.bravotra.countdowndays;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.bravotra.countdowndays.ui.onboarding.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as a user opens it, with Robolectric as the host (README: the start command; the
 * plain test run leaves it out). It launches the manifest's launcher activity, agrees to the
 * first-start dialog, answers the onboarding, follows each started activity until the main screen,
 * prints their names and saves a PNG of each screen under target/app-start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    /**
     * This is a relative path, so the folder lands under the working directory the test runs in.
     */
    private final File out = new File("target/app-start");
    /**
     * The counter is incremented before each file name is built, so file numbers start at 01.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Context app = RuntimeEnvironment.getApplication();
        // The intent is built from the manifest's launcher entry. It is null if the package
        // declares none, and then the loop never runs and the assertion fails.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (next != null && !(screen instanceof MainActivity)) {
            screen = open(next);
            // The latest dialog may be one that was already dismissed, hence the isShowing check
            // before accepting it.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(screen, dialog, "first-start-dialog");
                tap(dialog.getWindow().getDecorView(), R.id.btn_start_certain);
            }
            if (screen instanceof OnboardingActivity) {
                answerOnboarding(screen);
            }
            // This is null once the screen started nothing, which ends the loop.
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertTrue("the start did not reach the main screen", screen instanceof MainActivity);
        System.out.println("AppStart: the main screen is up; screenshots in " + out.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        // getComponent() must be non-null, so only explicit intents can be followed.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("AppStart: " + type.getName());
        // setup() drives create, start, resume and visible; idle() then runs what those steps
        // posted to the main looper before the screenshot is taken.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        save(activity, null, type.getSimpleName());
        return activity;
    }

    private void answerOnboarding(Activity onboarding) throws IOException {
        // The taps follow the onboarding's steps: gender, continue, relationship status, a
        // screenshot of that step, then continue again.
        tap(onboarding.getWindow().getDecorView(), R.id.genderFemaleOption);
        tap(onboarding.getWindow().getDecorView(), R.id.onboardingPrimaryButton);
        tap(onboarding.getWindow().getDecorView(), R.id.statusLoveOption);
        save(onboarding, null, "OnboardingActivity-status");
        tap(onboarding.getWindow().getDecorView(), R.id.onboardingPrimaryButton);
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity's window, with the dialog (if any) over it, dimmed, as the screen shows them. */
    private void save(Activity activity, Dialog dialog, String name) throws IOException {
        View screen = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The view is measured exactly to the display size; with the 360x720 dp xhdpi qualifier
        // that is 720x1440 px.
        layout(screen, width, height, true);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            View card = dialog.getWindow().getDecorView();
            // AT_MOST lets the dialog wrap its content within the screen instead of filling it.
            layout(card, width, height, false);
            // Alpha 0x99 is 153 of 255, which is about 60% black over the activity.
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            // This centers the card: a 600 px wide card on a 720 px screen is shifted 60 px to the
            // right.
            canvas.translate((width - card.getWidth()) / 2f, (height - card.getHeight()) / 2f);
            card.draw(canvas);
        }
        // For example, shot 3 named x gives 03-x.png.
        File file = new File(out, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("AppStart:   saved " + file.getPath());
    }

    private static void layout(View view, int width, int height, boolean fill) {
        int mode = fill ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
        // The view is laid out at the origin; the dialog's centering is done by the canvas
        // translation instead.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
