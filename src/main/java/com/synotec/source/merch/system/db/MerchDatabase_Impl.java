/*
 * Database implementation over a single MerchCart table. It builds the SQLite open helper from the
 * configuration, tracks invalidation for that table and lazily creates one shared ApiService. It
 * also offers hooks that pass create, open and destructive-migration events to the registered
 * callbacks.
 */
package com.synotec.source.merch.system.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import merch.ApiService;
import merch.MerchDatabaseOpenDelegate;

public final class MerchDatabase_Impl extends MerchDatabase {
    /**
     * Volatile so the unsynchronized read in getMerchDao sees an instance fully published by
     * another thread.
     */
    public volatile ApiService _apiService;

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Only MerchCart is observed; both maps are empty because no shadow tables or views are
        // declared.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "MerchCart");
    }

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The two hash strings are handed to RoomOpenHelper unchanged, which checks them against
        // the identity stored in the database file when it opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new MerchDatabaseOpenDelegate(this), "5fa4ed274402eb364193fa2039ea1087", "21d886715065fab2b8301a696c20b11d");
        final Context context = config.context;
        // The two false flags keep the default database directory and disallow data-loss recovery.
        final SupportSQLiteOpenHelper.Configuration _configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
        return config.sqliteOpenHelperFactory.create(_configuration);
    }

    @Override
    @NonNull
    public final List getAutoMigrations(@NonNull final Map autoMigrationSpecs) {
        // No automatic migrations are declared, and a new empty list is returned on each call.
        return new ArrayList<>();
    }

    @Override
    @NonNull
    public final Set getRequiredAutoMigrationSpecs() {
        final Set<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // ApiService is registered with an empty converter list, so no type converter is required
        // for it.
        _typeConvertersMap.put(ApiService.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ApiService getMerchDao() {
        // Double-checked creation: once the instance exists, the fast path skips locking. The
        // second null check under the lock stops two threads that both saw null from building two
        // instances.
        if (_apiService != null) {
            return _apiService;
        } else {
            synchronized(this) {
                if(_apiService == null) {
                    _apiService = new ApiService(this);
                }
                return _apiService;
            }
        }
    }

    /** Empties the cart table; must run off the main thread. */
    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction, so it commits as one unit; if execSQL throws
            // before setTransactionSuccessful, endTransaction in finally rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `MerchCart`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /** The open delegate's call once the tables were created: the callbacks' onCreate runs. */
    public final void onDatabaseCreated(@NonNull final SupportSQLiteDatabase db) {
        // A null callback list means none were registered, and the loop is skipped; the two
        // methods below follow the same rule.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onCreate(db);
            }
        }
    }

    /** The open delegate's call on every open: the invalidation tracker starts, then the callbacks' onOpen. */
    public final void onDatabaseOpened(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored and the tracker started before any onOpen runs, so callbacks
        // already see a working tracker.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onOpen(db);
            }
        }
    }

    /** The open delegate's call after the tables were dropped: the callbacks' onDestructiveMigration. */
    public final void onDestructiveMigration(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onDestructiveMigration(db);
            }
        }
    }
}
