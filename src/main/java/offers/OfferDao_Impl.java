package offers;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.lang.Class;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of OfferDao. The DAO declares no queries, so it only keeps its database.
 */
public final class OfferDao_Impl implements OfferDao {
    private final RoomDatabase __db;

    public OfferDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
