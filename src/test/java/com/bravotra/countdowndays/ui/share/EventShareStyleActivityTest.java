/*
 * Drives EventShareStyleActivity for an event saved through RoomLoveDaysRepository.
 * FakeMediaStoreProvider is registered under the media authority, so saved and shared cards land
 * in its rows. The RenderScriptBlurStandIn shadows make blurring produce real pixels, and native
 * graphics mode gives real bitmap drawing and decoding for the pixel checks. chooseAction taps the
 * complete button and picks an item in the list dialog: item 0 shares, item 1 saves to the
 * gallery. pickStripedPhoto inserts a red and blue striped PNG as media row 1, so a card saved
 * after it becomes row 2.
 */
package com.bravotra.countdowndays.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.domain.NewCountdownEventForm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RenderScriptBlurStandIn.Blur.class, RenderScriptBlurStandIn.BlurOutput.class})
public class EventShareStyleActivityTest {
    private FakeMediaStoreProvider media;
    private ActivityController<EventShareStyleActivity> controller;
    private EventShareStyleActivity activity;

    @Before
    public void setUp() {
        // The provider is registered before the activity is built, so every media insert and file
        // write the activity makes goes to it.
        media = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, MediaStore.AUTHORITY);
        // The event is stored before the activity is built, so the id passed in the intent
        // resolves when the screen loads.
        String eventId = RoomLoveDaysRepository.open(RuntimeEnvironment.getApplication())
                .addEvent(NewCountdownEventForm.createEvent("旅行", "2026-07-15", "life")).getId();
        controller = Robolectric.buildActivity(EventShareStyleActivity.class,
                EventShareStyleActivity.createIntent(RuntimeEnvironment.getApplication(), eventId));
        // get() only creates the activity object without running its lifecycle; each test decides
        // how far to take it.
        activity = controller.get();
    }

    @Test
    public void styledCardIsSavedAsJpegInTheGallery() throws Exception {
        controller.setup();
        pickStripedPhoto();
        activity.findViewById(R.id.buttonEventShareColorWhite).performClick();
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.textEventShareDays)).getCurrentTextColor());

        chooseAction(1);

        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // Row 1 holds the picked photo, so the saved card is row 2.
        ContentValues saved = media.rows.get(2L);
        assertTrue(saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("\\d{8}_\\d{6}\\.jpg"));
        assertEquals("image/jpeg", saved.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The row must end with IS_PENDING 0. Whether that value came at insert or from a later
        // update, the fake's update merges it into the stored row.
        assertEquals(0, (int) saved.getAsInteger(MediaStore.Images.Media.IS_PENDING));
        byte[] jpeg = media.bytes(2L);
        Bitmap card = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The saved bitmap has the capture area's laid-out width, so the card is captured at view
        // size.
        assertEquals(activity.findViewById(R.id.eventShareCaptureArea).getWidth(), card.getWidth());
        // The picked photo's stripes show behind the calendar text.
        assertTrue(stripeEdges(card) > 10);
    }

    @Test
    public void blurredBackgroundStaysBlurredInTheSavedCard() throws Exception {
        controller.setup();
        pickStripedPhoto();
        SeekBar blur = activity.findViewById(R.id.seekEventShareBlur);
        // The listener is called directly, as if the user dragged the bar to 25; idling the looper
        // lets any posted redraw run before saving.
        shadowOf(blur).getOnSeekBarChangeListener().onProgressChanged(blur, 25, true);
        shadowOf(Looper.getMainLooper()).idle();

        chooseAction(1);

        byte[] jpeg = media.bytes(2L);
        // With the background blurred, no neighbouring pixels in the header row differ by more
        // than 100 in red.
        assertEquals(0, stripeEdges(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)));
    }

    @Test
    public void sharedCardGoesThroughTheChooserWithReadPermission() {
        controller.setup();
        chooseAction(0);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // No photo was picked, so the card is the first media row and the share points at content
        // URI 1.
        Uri stored = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1L);
        assertEquals(stored, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(stored, send.getClipData().getItemAt(0).getUri());
        // The read grant lets whichever app receives the share open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void cardThatCannotBeCapturedIsNeitherSavedNorShared() {
        // Never laid out: the card has no size yet.
        controller.create().start().resume();
        chooseAction(0);

        assertEquals("保存失败，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(media.rows.isEmpty());
    }

    /** Sharp red/blue steps along a row through the card's header, above its title. */
    private int stripeEdges(Bitmap card) {
        int edges = 0;
        // y is a tenth of the height, above the card's title. x spans the middle two thirds, so x
        // - 1 stays inside the bitmap. Pure red against pure blue differs by 255 in the red
        // channel, so each stripe boundary counts once.
        int y = card.getHeight() / 10;
        for (int x = card.getWidth() / 6; x < card.getWidth() * 5 / 6; x++) {
            if (Math.abs(Color.red(card.getPixel(x, y)) - Color.red(card.getPixel(x - 1, y))) > 100) {
                edges++;
            }
        }
        return edges;
    }

    private void chooseAction(int which) {
        activity.findViewById(R.id.buttonEventShareComplete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickStripedPhoto() throws Exception {
        // Inserting through the resolver reaches the fake provider, which gives the photo row 1
        // and a file to write the PNG into.
        Uri photo = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Bitmap stripes = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Columns alternate every 4 pixels: x 0 to 3 red, 4 to 7 blue, and so on. These
                // are the sharp steps stripeEdges counts once the photo is scaled onto the card.
                stripes.setPixel(x, y, (x / 4) % 2 == 0 ? Color.RED : Color.BLUE);
            }
        }
        try (OutputStream out = activity.getContentResolver().openOutputStream(photo)) {
            stripes.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.buttonEventSharePickImage).performClick();
        // The activity asks for an image with ACTION_GET_CONTENT; the result hands back the
        // inserted photo's URI as if the user had picked it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle();
        // The pick button's label changes once a background is set, which confirms the photo was
        // loaded.
        assertEquals("更换背景图片", ((TextView) activity.findViewById(R.id.buttonEventSharePickImage)).getText().toString());
    }
}
