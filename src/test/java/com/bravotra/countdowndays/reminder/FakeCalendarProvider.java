/*
 * Keeps calendar rows in memory so reminder code can run through a real content resolver. The
 * first path segment of each URI selects a table, which is created on first use. Row ids come from
 * one counter shared by all tables. insert copies the values and returns the URI with the new id
 * appended; query ignores selection and sort order and copies the requested columns into a
 * MatrixCursor. delete removes the row whose id ends the URI.
 */
package com.bravotra.countdowndays.reminder;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the system calendar provider, which Robolectric lacks. Register it with
 * Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY). It
 * stores rows per table (calendars, events, reminders); queries return every row of a table.
 */
public class FakeCalendarProvider extends ContentProvider {
    /**
     * Ids only grow, so each TreeMap holds its rows in insertion order and rows(...).get(0) is the
     * earliest row.
     */
    private final Map<String, TreeMap<Long, ContentValues>> tables = new TreeMap<>();
    /**
     * Shared across tables: a calendar inserted first takes id 1, and the event inserted after it
     * takes id 2.
     */
    private long nextId = 1L;

    @Override
    public boolean onCreate() {
        return true;
    }

    public List<ContentValues> rows(String table) {
        return new ArrayList<>(table(table).values());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        // The values are copied so that later changes to the caller's ContentValues cannot alter
        // the stored row.
        table(uri.getPathSegments().get(0)).put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map.Entry<Long, ContentValues> row : table(uri.getPathSegments().get(0)).entrySet()) {
            Object[] values = new Object[projection.length];
            for (int index = 0; index < projection.length; index++) {
                // _id is never stored in the values, so it is answered from the map key. A column
                // that was never inserted reads as null.
                values[index] = "_id".equals(projection[index]) ? row.getKey() : row.getValue().get(projection[index]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns 1 if a row with that id existed and 0 otherwise. A URI whose last segment is not
        // a number makes parseId throw.
        return table(uri.getPathSegments().get(0)).remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates change nothing and report zero rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Creates an empty table on first access, so reading a table nothing was written to gives an
     * empty list, not null.
     */
    private TreeMap<Long, ContentValues> table(String name) {
        if (!tables.containsKey(name)) {
            tables.put(name, new TreeMap<>());
        }
        return tables.get(name);
    }
}
