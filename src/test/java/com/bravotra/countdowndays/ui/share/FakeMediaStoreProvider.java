/*
 * Keeps media rows in memory and their bytes in one cache file per row, so code under test can
 * insert, write, update and read back images through a ContentResolver. insert hands out ids from
 * a counter starting at 1, so the first row is 1 and the next is 2. openFile serves a row's file
 * only for ids currently in the map, and update merges new values into the stored row. Tests
 * inspect the public rows map and call bytes to read what was written.
 */
package com.bravotra.countdowndays.ui.share;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the system media provider (authority "media"), which Robolectric lacks. Register it
 * with Robolectric.setupContentProvider(FakeMediaStoreProvider.class, MediaStore.AUTHORITY). Each
 * inserted row keeps its values, and its bytes live in a file of its own that openFile serves.
 */
public class FakeMediaStoreProvider extends ContentProvider {
    /**
     * Insertion order is kept, and ids only grow, so iterating the map visits rows in id order.
     */
    public final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    /**
     * Ids are never reused, even after a delete.
     */
    private long nextId = 1L;

    @Override
    public boolean onCreate() {
        return true;
    }

    public byte[] bytes(long id) throws IOException {
        return Files.readAllBytes(file(id).toPath());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        // The values are copied, so later changes to the caller's object do not reach the stored
        // row.
        rows.put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) {
            return 0;
        }
        // Keys not in values keep their old entries; for example, IS_PENDING 1 set at insert
        // becomes 0 after an update carrying only that key.
        row.putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The file is removed whether or not the row exists; the returned count reflects only the
        // row.
        file(ContentUris.parseId(uri)).delete();
        return rows.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        // An unknown id fails like a missing file, so opening a deleted or never-inserted URI
        // throws.
        if (!rows.containsKey(id)) {
            throw new FileNotFoundException(uri.toString());
        }
        // parseMode turns the resolver's mode string into flags; "w" includes create and truncate,
        // so the first write makes the file.
        return ParcelFileDescriptor.open(file(id), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // The type comes from the row's mime_type value; an unknown id gives null.
        return rows.containsKey(ContentUris.parseId(uri)) ? rows.get(ContentUris.parseId(uri)).getAsString("mime_type") : null;
    }

    private File file(long id) {
        return new File(getContext().getCacheDir(), "fake-media-" + id);
    }
}
