/*
 * Builds the insert-or-replace SQL for two user tables and binds one entity's fields into it, with
 * the kind chosen at construction steering both createQuery and bind. Room prepares the statement
 * from createQuery and then calls bind per entity, so the column order in each query must match
 * the bind indexes.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.favorites.Favorite;
import knownhosts.KnownHostsEntity;

/**
 * Room's insertion adapters of the user database in one class; kind picks the table: 9 writes a
 * Favorite into Favorites, 10 a KnownHostsEntity into KnownHosts. Both replace a row with the
 * same primary key.
 */
public final class InsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Any value other than 9 takes the KnownHosts branch in both methods, and the entity must
     * match that branch or its cast throws ClassCastException.
     */
    public final int kind;

    public InsertAdapter(@NonNull final RoomDatabase database, final int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    @NonNull
    protected final String createQuery() {
        switch (this.kind) {
            case 9:
                return "INSERT OR REPLACE INTO `Favorites` (`itemId`,`calendarID`,`startTimeMillis`) VALUES (?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `KnownHosts` (`hostName`) VALUES (?)";
        }
    }

    @Override
    protected final void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Object entity) {
        switch (this.kind) {
            case 9: {
                final Favorite favorite = (Favorite) entity;
                statement.bindLong(1, favorite.getItemId());
                // The nullable calendar id and start time are bound as SQL NULL, since unboxing a
                // null into bindLong would throw NullPointerException.
                if (favorite.getCalendarID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, favorite.getCalendarID());
                }
                if (favorite.getStartTimeMillis() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, favorite.getStartTimeMillis());
                }
                return;
            }
            default: {
                final KnownHostsEntity knownHost = (KnownHostsEntity) entity;
                statement.bindString(1, knownHost.getHostName());
                return;
            }
        }
    }
}
