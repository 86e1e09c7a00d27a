/*
 * Exposes three tables of one SQLite database to other processes as a ContentProvider. Every
 * operation first maps the uri's last path segment to a table name through table(), which throws
 * for any other name. It then runs the matching SQLiteDatabase call with the caller's selection
 * and values.
 */
package com.dallera.common.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Serves its own database, "shared_data" (the tables TmpDatabaseHelper makes), under
 * content://com.dallera.common.contentprovider/&lt;table&gt;, for the tables common, brand and city.
 * Any other path is refused. It is not the "tmp" database, the scratch copy of the bundled city
 * data that BrandDownService writes over and reads back (ProviderDao.queryCitiesFromDb).
 */
public class SharedDataProvider extends ContentProvider {

    public static final String AUTHORITY = "com.dallera.common.contentprovider";

    private TmpDatabaseHelper helper;

    @Override
    public boolean onCreate() {
        // Only builds the helper; SQLiteOpenHelper opens, and if needed creates, the database file
        // on the first query or write.
        helper = new TmpDatabaseHelper(getContext(), "shared_data", null);
        return true;
    }

    private static String table(Uri uri) {
        String name = uri.getLastPathSegment();
        // Only the last segment counts, so a uri ending in /x/common maps to common as well.
        if ("common".equals(name) || "brand".equals(name) || "city".equals(name)) {
            return name;
        }
        throw new IllegalArgumentException("Unknown uri: " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No grouping or having; the cursor is returned open, and closing it is left to the
        // caller.
        return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // e.g. the city table gives "vnd.android.cursor.dir/" + AUTHORITY + ".city".
        return "vnd.android.cursor.dir/" + AUTHORITY + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        // insert returns -1 on failure, which answers null; otherwise the new row id is appended,
        // e.g. uri/7.
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns the number of rows removed; a null selection removes every row of the table.
        return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows changed; a null selection changes every row of the table.
        return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }
}
