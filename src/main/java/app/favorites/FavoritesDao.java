package app.favorites;

import android.os.CancellationSignal;

import app.adapters.InsertAdapter;
import app.adapters.StatementAdapter;
import app.coroutines.BaseContinuation;
import app.sql.CompiledStatement;
import app.storage.QueryExecutor;
import app.storage.SavedStateHolder;
import app.storage.SqlQuery;

import com.synotec.source.core.db.user.UserDatabase_Impl;

/**
 * Reads and writes the Favorites table of the user database.
 */
public final class FavoritesDao {
    public final UserDatabase_Impl database;
    public final InsertAdapter insertAdapter;
    public final StatementAdapter deleteAdapter;

    public FavoritesDao(final UserDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database, 9);
        this.deleteAdapter = new StatementAdapter(database, 23);
    }

    /**
     * Must run off the main thread. The statement is bound before the transaction and handed back
     * in the outer finally, even if the delete or commit throws.
     */
    public final void deleteItem(final int n) {
        final UserDatabase_Impl database = this.database;
        database.assertNotMainThread();
        final SavedStateHolder deleteAdapter = this.deleteAdapter;
        final CompiledStatement value = deleteAdapter.acquireStatement();
        value.bindLong(1, n);
        try {
            database.beginTransaction();
            try {
                value.executeUpdateDelete();
                database.setTransactionSuccessful();
            }
            finally {
                database.endTransaction();
            }
        }
        finally {
            deleteAdapter.releaseStatement(value);
        }
    }

    /**
     * Kind 1 yields a single Favorite, or null when no row has this itemId. It also releases the
     * query after that read.
     */
    public final Object getItem(final Integer n, final BaseContinuation continuation) {
        final SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM Favorites WHERE itemId = ?");
        query.bindLong(1, n);
        return QueryExecutor.execute(this.database, new CancellationSignal(), new FavoriteQueryCallable(this, query, 1), continuation);
    }

    /**
     * Runs in its own transaction. If insert throws, endTransaction runs without the success mark,
     * so nothing is committed.
     */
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
}
