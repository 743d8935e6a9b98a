/*
 * Stores and reads the shop's local cart lines in the MerchCart table for coroutine callers. The
 * three writes (upsert, delete, clear) each run on Room's query executor inside a transaction, so
 * a failing statement is rolled back. The reads share readItems, which turns cursor rows into
 * MerchCartItem objects. observeItems returns a Flow that Room re-queries whenever the MerchCart
 * table is written, so observers see every upsert, delete and clear. The two delete statements are
 * compiled once and reused across calls through acquire and release.
 */
package merch;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dao.MerchCartItem;
import dao.MerchDao;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The merch database's MerchDao: reads and writes the MerchCart table. Writes run in a transaction
 * on Room's query executor; observeItems emits again after every change to MerchCart.
 */
public final class ApiService implements MerchDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<MerchCartItem> insertAdapter;
    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement clearStatement;

    public ApiService(@NonNull final RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE on the variantId primary key makes this an upsert: after ("v1", 1),
        // upserting ("v1", 3) leaves a single row for v1 with quantity 3, not two rows.
        this.insertAdapter = new EntityInsertionAdapter<MerchCartItem>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `MerchCart` (`variantId`,`quantity`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final MerchCartItem entity) {
                statement.bindString(1, entity.getVariantId());
                statement.bindLong(2, entity.getQuantity());
            }
        };
        // A shared statement is compiled once and lent out; every acquire must be matched by a
        // release, which the finally blocks below guarantee even when execution throws.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM MerchCart WHERE variantId = ?";
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM MerchCart";
            }
        };
    }

    @Override
    public Object upsert(final MerchCartItem item, final Continuation<? super Unit> continuation) {
        // The true flag marks a write. If insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the insert back.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                insertAdapter.insert(item);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object delete(final String variantId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // The variant id is bound before the transaction starts. Deleting an id that has no
            // row changes nothing and still completes normally.
            final SupportSQLiteStatement statement = deleteStatement.acquire();
            statement.bindString(1, variantId);
            try {
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            } finally {
                deleteStatement.release(statement);
            }
        }, continuation);
    }

    @Override
    public Object clear(final Continuation<? super Unit> continuation) {
        // Has no parameter to bind and removes every cart line in one statement.
        return CoroutinesRoom.execute(database, true, () -> {
            final SupportSQLiteStatement statement = clearStatement.acquire();
            try {
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            } finally {
                clearStatement.release(statement);
            }
        }, continuation);
    }

    @Override
    public Flow<List<MerchCartItem>> observeItems() {
        // This query is not released, because the Flow runs it again after each change to
        // MerchCart; readItems is therefore called with release set to false.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MerchCart", 0);
        return CoroutinesRoom.createFlow(database, false, new String[] {"MerchCart"}, () -> readItems(query, false));
    }

    @Override
    public Object getItems(final Continuation<? super List<MerchCartItem>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MerchCart", 0);
        // The cancellation signal lets a cancelled coroutine abort the running query.
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, () -> readItems(query, true), continuation);
    }

    @Override
    public Object getItem(final String variantId, final Continuation<? super MerchCartItem> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MerchCart WHERE variantId = ?", 1);
        query.bindString(1, variantId);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, () -> {
            final List<MerchCartItem> items = readItems(query, true);
            // variantId is the primary key, so the list holds at most one row; an empty result
            // yields null instead of throwing.
            return items.isEmpty() ? null : items.get(0);
        }, continuation);
    }

    /**
     * The rows of [query]. A one-shot read releases the query afterwards; the observed query is
     * read again on every change, so it is kept.
     */
    private List<MerchCartItem> readItems(final RoomSQLiteQuery query, final boolean release) {
        // Runs the query outside any transaction, with no cancellation signal of its own.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and throw if the table
            // lacks a column.
            final int variantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "variantId");
            final int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            // Sizes the list to the cursor's row count, so adding the rows never grows it.
            final List<MerchCartItem> result = new ArrayList<MerchCartItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new MerchCartItem(cursor.getString(variantIdIndex), cursor.getInt(quantityIndex)));
            }
            return result;
        } finally {
            // The cursor is always closed; a one-shot query is then returned to Room's pool, so it
            // must not be read again afterwards.
            cursor.close();
            if (release) {
                query.release();
            }
        }
    }
}
