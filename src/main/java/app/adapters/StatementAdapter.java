package app.adapters;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Room's shared statements of the user database in one class; kind 23 deletes the Favorites row
 * of the item id bound to its one parameter.
 */
public final class StatementAdapter extends SharedSQLiteStatement {
    public final int kind;

    public StatementAdapter(@NonNull final RoomDatabase database, final int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    @NonNull
    protected final String createQuery() {
        return "DELETE FROM Favorites WHERE itemId = ?";
    }
}
