/*
 * Wraps the Room user database for favourites and known hosts. It offers blocking insert and
 * delete methods that run inside their own transaction off the main thread, a suspending
 * single-row lookup, and a flow of all favourites. Each read builds a FavoriteQueryCallable, whose
 * kind decides whether it releases its query after one run.
 */
package app.favorites;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.adapters.InsertAdapter;
import app.adapters.StatementAdapter;

import com.synotec.source.core.db.user.UserDatabase_Impl;

import knownhosts.KnownHostsDao;
import knownhosts.KnownHostsEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Reads and writes the Favorites table of the user database, and stores the web view's known hosts.
 */
public final class FavoritesDao implements KnownHostsDao {
    public final UserDatabase_Impl database;
    public final InsertAdapter insertAdapter;
    public final StatementAdapter deleteAdapter;
    public final InsertAdapter knownHostInsertAdapter;

    public FavoritesDao(final UserDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database, 9);
        this.deleteAdapter = new StatementAdapter(database, 23);
        this.knownHostInsertAdapter = new InsertAdapter(database, 10);
    }

    public final void deleteItem(final int n) {
        final UserDatabase_Impl database = this.database;
        // Room's assertion throws when this is called on the main thread, unless the database
        // allows main-thread queries.
        database.assertNotMainThread();
        final SharedSQLiteStatement deleteAdapter = this.deleteAdapter;
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it returns for reuse even if the delete throws.
        final SupportSQLiteStatement value = deleteAdapter.acquire();
        value.bindLong(1, n);
        try {
            database.beginTransaction();
            try {
                value.executeUpdateDelete();
                // Without this mark, endTransaction rolls the delete back, which is what happens
                // when executeUpdateDelete throws.
                database.setTransactionSuccessful();
            }
            finally {
                database.endTransaction();
            }
        }
        finally {
            deleteAdapter.release(value);
        }
    }

    public final Object getItem(final Integer n, final Continuation<? super Favorite> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Favorites WHERE itemId = ?", 1);
        // n is unboxed here, so a null id throws NullPointerException before any query runs.
        query.bindLong(1, n);
        // Kind 1 reads only the first matching row, resumes with null when none matches, and then
        // releases the query. The CancellationSignal lets coroutine cancellation stop a running
        // query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new FavoriteQueryCallable(this, query, 1), continuation);
    }

    /**
     * Every favourite, emitted again whenever the Favorites table changes. The query stays
     * acquired for the flow's lifetime; the callable releases it when collected away.
     */
    public final Flow<List<Favorite>> favoritesFlow() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Favorites", 0);
        // Listing Favorites as the observed table makes Room re-run the same kind-0 callable after
        // each change to that table.
        return CoroutinesRoom.createFlow(this.database, false, new String[] {"Favorites"}, new FavoriteQueryCallable(this, query, 0));
    }

    public final void insertItem(final Favorite favorite) {
        final UserDatabase_Impl database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            this.insertAdapter.insert(favorite);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Replaces the KnownHosts row of this host name, in its own transaction on Room's executor.
     */
    @Override
    public final Object insert(final KnownHostsEntity entity, final Continuation<? super Unit> continuation) {
        final UserDatabase_Impl database = this.database;
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                this.knownHostInsertAdapter.insert(entity);
                database.setTransactionSuccessful();
                // Returning Unit resumes the suspended caller with no value once the transaction
                // has ended.
                return Unit.INSTANCE;
            }
            finally {
                database.endTransaction();
            }
        }, continuation);
    }
}
