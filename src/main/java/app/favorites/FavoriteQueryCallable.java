/*
 * Runs a prepared RoomSQLiteQuery on the owning DAO's database and turns cursor rows into Favorite
 * objects built from itemId, a nullable calendarID and a nullable startTimeMillis. The two modes
 * differ in who owns the query. Kind 0 leaves the query acquired so the same callable can run
 * again, as a Room flow does on each table change, and releases it only in finalize. Other kinds
 * release it at the end of their single call.
 */
package app.favorites;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.synotec.source.core.db.user.UserDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Reads Favorites rows: every row for kind 0, otherwise only the first row
public final class FavoriteQueryCallable implements Callable
{
    public final int kind;
    public final FavoritesDao owner;
    public final RoomSQLiteQuery query;

    public FavoriteQueryCallable(final FavoritesDao favoritesDao, final RoomSQLiteQuery query, final int kind) {
        this.kind = kind;
        this.owner = favoritesDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                final Cursor cursor = DBUtil.query(this.owner.database, this.query, false, null);
                final ArrayList list;
                try {
                    // Each lookup throws IllegalArgumentException if the column is absent; the
                    // finally block still closes the cursor.
                    final int itemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
                    final int calendarIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "calendarID");
                    final int startTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startTimeMillis");
                    // The list is sized from the row count; an empty result yields an empty list,
                    // not null.
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final int itemId = cursor.getInt(itemIdColumn);
                        // SQL NULL stays null instead of becoming 0.
                        final Integer calendarId = cursor.isNull(calendarIdColumn) ? null : Integer.valueOf(cursor.getInt(calendarIdColumn));
                        Long startTime = null;
                        if (!cursor.isNull(startTimeColumn)) {
                            startTime = cursor.getLong(startTimeColumn);
                        }
                        list.add(new Favorite(itemId, calendarId, startTime));
                    }
                }
                finally {
                    // Only the cursor is closed; the query is kept for the next run and released
                    // in finalize.
                    cursor.close();
                }
                return list;
            }
            default: {
                final UserDatabase_Impl database = this.owner.database;
                final RoomSQLiteQuery query = this.query;
                final Cursor cursor = DBUtil.query(database, query, false, null);
                Object result;
                try {
                    final int itemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
                    final int calendarIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "calendarID");
                    final int startTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startTimeMillis");
                    // With no rows, moveToFirst is false and the call returns null; any rows after
                    // the first are ignored.
                    final boolean hasFirst = cursor.moveToFirst();
                    Long startTime = null;
                    result = null;
                    if (hasFirst) {
                        final int itemId = cursor.getInt(itemIdColumn);
                        final Integer calendarId = cursor.isNull(calendarIdColumn) ? null : Integer.valueOf(cursor.getInt(calendarIdColumn));
                        if (!cursor.isNull(startTimeColumn)) {
                            startTime = cursor.getLong(startTimeColumn);
                            result = startTime;
                        }
                        result = new Favorite(itemId, calendarId, startTime);
                    }
                }
                finally {
                    cursor.close();
                    // Releasing the query here makes a callable of non-zero kind good for one call
                    // only.
                    query.release();
                }
                return result;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                // Other kinds already released their query in call, so they just defer to the
                // inherited finalize.
                super.finalize();
                return;
        }
    }
}
