package sessions;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.lang.Class;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of SessionDao. The DAO declares no queries, so it only keeps its database.
 */
public final class SessionDao_Impl implements SessionDao {
    private final RoomDatabase __db;

    public SessionDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
