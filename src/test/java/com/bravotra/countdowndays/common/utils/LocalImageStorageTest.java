/*
 * Checks that a picked category background is copied into the app's files directory under
 * category_backgrounds and returned as a file URI. That URI must still read back the same bytes
 * after the picking provider forgets the image. A missing or empty pick must raise IOException and
 * leave no file behind. A small content provider registered under AUTHORITY serves bytes from a
 * static map. setUp clears that map before each test so one test's images never reach the next,
 * then registers the provider and computes the directory the assertions inspect.
 */
package com.bravotra.countdowndays.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** The category editor's picked background: copied into app storage, or a failure it can report. */
@RunWith(RobolectricTestRunner.class)
public class LocalImageStorageTest {

    private static final String AUTHORITY = "test.picked.images";

    /** Stands in for the system's image picker provider: serves the bytes it holds. */
    public static class PickedImageProvider extends ContentProvider {
        /**
         * Static so the tests can fill it while Robolectric creates the provider instance. It is
         * keyed by the full content URI, so any URI without an entry makes openFile fail.
         */
        static final Map<Uri, byte[]> IMAGES = new HashMap<>();

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            byte[] bytes = IMAGES.get(uri);
            // An unknown URI becomes FileNotFoundException, which is the path the missing-image
            // case takes.
            if (bytes == null) {
                throw new FileNotFoundException(uri.toString());
            }
            try {
                // openFile has to return a descriptor on a real file, so the bytes are staged in a
                // temp file in the cache directory. An empty array gives a zero-length file here,
                // not an error, so rejecting empty picks falls to the code being checked.
                File file = File.createTempFile("picked", ".img", getContext().getCacheDir());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                // I/O failures while staging are rethrown as FileNotFoundException, the only
                // checked exception openFile declares.
                throw new FileNotFoundException(e.getMessage());
            }
        }

        /**
         * The remaining overrides exist because ContentProvider declares them abstract. getType
         * answers image/jpeg for every URI.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Context context;
    private File dir;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PickedImageProvider.IMAGES.clear();
        Robolectric.setupContentProvider(PickedImageProvider.class, AUTHORITY);
        dir = new File(context.getFilesDir(), "category_backgrounds");
    }

    @Test
    public void pickedImageIsCopiedAndStaysReadableAfterTheGrantIsGone() throws IOException {
        Uri picked = Uri.parse("content://" + AUTHORITY + "/images/7");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};
        PickedImageProvider.IMAGES.put(picked, bytes);

        String value = LocalImageStorage.persistCategoryBackground(context, picked);
        // Clearing the map right after the copy makes the picked URI unreadable, so the read below
        // can only succeed from the app's own copy.
        PickedImageProvider.IMAGES.clear();

        Uri stored = Uri.parse(value);
        assertEquals("file", stored.getScheme());
        // The stored path must lie under the directory computed in setUp, the same one the failure
        // test lists.
        assertTrue(stored.getPath().startsWith(dir.getAbsolutePath()));
        try (InputStream in = context.getContentResolver().openInputStream(stored)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[64];
            int n;
            // Reads in 64-byte chunks until -1. For the nine-byte array that is one read of 9 and
            // then end of stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            assertArrayEquals(bytes, out.toByteArray());
        }
    }

    @Test
    public void unreadableOrEmptyPickThrowsAndLeavesNoFile() {
        Uri missing = Uri.parse("content://" + AUTHORITY + "/images/404");
        Uri empty = Uri.parse("content://" + AUTHORITY + "/images/0");
        PickedImageProvider.IMAGES.put(empty, new byte[0]);
        // Both the URI with no map entry and the zero-length one must fail in the same way.
        for (Uri uri : new Uri[] {missing, empty}) {
            try {
                LocalImageStorage.persistCategoryBackground(context, uri);
                fail("expected IOException for " + uri);
            } catch (IOException expected) {
                // the editor shows image_pick_failed
            }
        }
        // dir.list() returns null when the directory was never created, and that counts as zero
        // files left.
        String[] left = dir.list();
        assertEquals(0, left == null ? 0 : left.length);
    }
}
