/*
 * Runs UpdateChecker against a local HTTP update server that advertises version 2.1.0 with an APK
 * link. HostActivity answers the update_server_url string resource with that server's address so
 * the checker reaches it. The check helper starts a check and then waits until work reaches the
 * main looper. The test covers four cases: a newer version shows the upgrade dialog, whose confirm
 * button opens the link and closes it; the same version and a stopped server stay silent on
 * automatic checks; and a manual check against the stopped server shows a failure toast.
 */
package com.bravotra.countdowndays.sdk.pgyupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravotra.countdowndays.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    /**
     * Used only as the download link the server reports and the dialog opens; nothing fetches it.
     */
    private static final String APK = "http://127.0.0.1/download/countdown.apk";
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void newerVersionShowsDialog_sameVersionOrServerDownStaysSilent() throws Exception {
        // Port 0 lets the system choose a free port, which is read back on the next line.
        server = UpdateServer.start(0, "2.1.0", "修复已知问题", APK);
        // Must be set before the activity is built, because its resources answer update_server_url
        // from this static field.
        HostActivity.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();

        check(activity, "2.0.0", true);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("V2.1.0", text(dialog, R.id.tv_upgrade_app_version));
        assertEquals("修复已知问题", text(dialog, R.id.tv_upgrade_content));
        dialog.findViewById(R.id.btn_upgrade_certain).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(APK), opened.getData());
        assertFalse(dialog.isShowing());

        check(activity, "2.1.0", true);
        server.stop(0);
        server = null;
        check(activity, "2.0.0", true);
        // Still only the one dialog from the first check and no toast: the same version and the
        // unreachable server, both checked automatically, show nothing.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(0, ShadowToast.shownToastCount());

        // A manual check tells the user that the server could not be reached.
        check(activity, "2.0.0", false);
        assertEquals("检查更新失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /** Runs a check and waits until its answer has come back to the main thread. */
    private static void check(Activity activity, String versionName, boolean auto) throws Exception {
        // Draining the main looper first means the wait below sees only what this check posts, not
        // earlier leftovers.
        shadowOf(Looper.getMainLooper()).idle();
        new UpdateChecker("test-api-key").check("test-app-key", versionName, null, null,
                new WeakReference<>(activity), auto);
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls every 10 ms while the main looper has nothing queued, giving up after 10 seconds,
        // then runs whatever arrived.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A screen whose update_server_url points at the server this test started. */
    public static class HostActivity extends AppCompatActivity {
        static String serverUrl;
        /**
         * Built once and cached, so every getString call goes through the same override.
         */
        private Resources resources;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in force while the activity
            // initializes.
            setTheme(R.style.Theme_LoveDay);
            super.onCreate(savedInstanceState);
        }

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                // The id is looked up by name in the app's package. getString for that id returns
                // serverUrl, and every other id falls through to the normal resources.
                int urlId = base.getIdentifier("update_server_url", "string", getPackageName());
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(),
                        base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == urlId ? serverUrl : super.getString(id);
                    }
                };
            }
            return resources;
        }
    }
}
