package stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for Android's calendar provider (CalendarContract), which Robolectric lacks: calendars,
 * events and reminders in an in-memory SQLite database. A run registers it for the authority
 * CalendarContract.AUTHORITY (Robolectric.setupContentProvider).
 */
public class CalendarProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, account_name, account_type, name,"
                + " calendar_displayName, calendar_access_level, ownerAccount, visible, sync_events)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, title, description, dtstart,"
                + " duration, rrule, eventTimezone, hasAlarm)");
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)");
        db.execSQL("CREATE TRIGGER events_cleanup DELETE ON events"
                + " BEGIN DELETE FROM reminders WHERE event_id = old._id; END");
        return true;
    }

    private static String table(Uri uri) {
        // Only the first path segment picks the table, so an id appended to the uri (events/5)
        // narrows no query, update or delete here. Android's calendar provider, by contrast, acts
        // on that one row.
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
