/*
 * Builds the Room open helper and invalidation tracker for four tables (Favorites, KnownHosts,
 * AmpMessages, TopicSubscriptions), and gives access to the DAOs. createOpenHelper wraps a
 * RoomOpenHelper delegate around the file. That delegate creates the tables on a fresh file, drops
 * them on a destructive rebuild, and on open compares each live table with its expected shape,
 * stopping at the first mismatch. clearAllTables empties the same tables inside a transaction and
 * then compacts the file. The DAO getters share one pattern: an unlocked volatile read, then a
 * null check under the database's lock, so each field is assigned at most once.
 */
package com.synotec.source.core.db.user;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.favorites.FavoritesDao;

import cards.CardDao;
import cards.CardDao_Impl;
import knownhosts.KnownHostsDao;
import offers.OfferDao;
import offers.OfferDao_Impl;
import sessions.SessionDao;
import sessions.SessionDao_Impl;
import topics.TopicSubscriptionDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-backed implementation of UserDatabase, schema version 10 (FavoriteMigrations leads up to
 * it). It holds the Favorites and KnownHosts tables, both written through FavoritesDao, the
 * AmpMessages table of the inbox, written through CardDao, the TopicSubscriptions table, read
 * through TopicSubscriptionDao, and hands out one lazily created instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
    // Volatile, so a thread that returns from the unlocked check in getCardDao sees an instance
    // fully built by another thread. The same holds for the four fields below.
    private volatile CardDao _cardDao;

    private volatile OfferDao _offerDao;

    // The cached object is a FavoritesDao, but getFavoriteDao hands it out typed as KnownHostsDao.
    private volatile FavoritesDao _favoritesDao;

    private volatile SessionDao _sessionDao;

    private volatile TopicSubscriptionDao _topicSubscriptionDao;

    // Wires the delegate (schema version 10) and the identity hash into a RoomOpenHelper. It then
    // makes that helper the open callback of a helper built by the configured factory under
    // config.name, so every callback below runs through it.
    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // RoomOpenHelper compares this hash with the one stored in the opened database, so it must
        // change together with the schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
            // Runs when the file has no schema yet. The DEFAULT clauses here must stay in step
            // with the default values expected in onValidateSchema, for example '' for subtitle
            // and 'AMP' for messageType.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // itemId is the primary key; calendarID and startTimeMillis are nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Favorites` (`itemId` INTEGER NOT NULL, `calendarID` INTEGER, `startTimeMillis` INTEGER, PRIMARY KEY(`itemId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `KnownHosts` (`hostName` TEXT NOT NULL, PRIMARY KEY(`hostName`))");
                // The defaults on subtitle, messageType and ctaText let an insert that omits them
                // still meet NOT NULL; url is the only nullable column here.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AmpMessages` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL DEFAULT '', `text` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `sendDate` TEXT NOT NULL, `url` TEXT, `messageType` TEXT NOT NULL DEFAULT 'AMP', `ctaText` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TopicSubscriptions` (`topic` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `lastModified` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`topic`))");
                // room_master_table keeps a single row holding the identity hash that
                // RoomOpenHelper compares on later opens. INSERT OR REPLACE overwrites that row
                // instead of adding another.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e88e690247d938316a6251d4e6ea1cb')");
            }

            // Drops the four data tables but leaves room_master_table, then tells every registered
            // callback about the destructive migration using the same database handle.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Favorites`");
                db.execSQL("DROP TABLE IF EXISTS `KnownHosts`");
                db.execSQL("DROP TABLE IF EXISTS `AmpMessages`");
                db.execSQL("DROP TABLE IF EXISTS `TopicSubscriptions`");
                // mCallbacks is read once into a local; null means no callbacks were registered,
                // and the loop is skipped.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Only forwards creation to the registered callbacks; the tables themselves come from
            // createAllTables.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            // Order matters here. mDatabase is set and the invalidation tracker initialised before
            // callbacks run, so a callback that reads or writes already has change tracking in
            // place.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            // Removes any FTS sync triggers before migrations touch the tables.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            // Checks the tables in the same order as createAllTables and returns at the first
            // mismatch, so a failure names one table even when several differ. Each expected
            // TableInfo is compared with TableInfo.read of the live table: columns with their
            // types, NOT NULL flags, key positions and defaults, plus foreign keys and indices.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(3);
                // In each Column the boolean is NOT NULL and the int is the column's 1-based
                // position in the primary key, where 0 means not part of it; itemId is key
                // position 1.
                _columnsFavorites.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("calendarID", new TableInfo.Column("calendarID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("startTimeMillis", new TableInfo.Column("startTimeMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets: Favorites is expected to have no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavorites = new TableInfo("Favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
                final TableInfo _existingFavorites = TableInfo.read(db, "Favorites");
                if (!_infoFavorites.equals(_existingFavorites)) {
                    // The message pairs the table with its entity class and prints the expected
                    // and found shapes, so a failed open shows which columns differ.
                    return new RoomOpenHelper.ValidationResult(false, "Favorites(app.favorites.Favorite).\n"
                            + " Expected:\n" + _infoFavorites + "\n"
                            + " Found:\n" + _existingFavorites);
                }
                final HashMap<String, TableInfo.Column> _columnsKnownHosts = new HashMap<String, TableInfo.Column>(1);
                _columnsKnownHosts.put("hostName", new TableInfo.Column("hostName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysKnownHosts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesKnownHosts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoKnownHosts = new TableInfo("KnownHosts", _columnsKnownHosts, _foreignKeysKnownHosts, _indicesKnownHosts);
                final TableInfo _existingKnownHosts = TableInfo.read(db, "KnownHosts");
                if (!_infoKnownHosts.equals(_existingKnownHosts)) {
                    return new RoomOpenHelper.ValidationResult(false, "KnownHosts(knownhosts.KnownHostsEntity).\n"
                            + " Expected:\n" + _infoKnownHosts + "\n"
                            + " Found:\n" + _existingKnownHosts);
                }
                final HashMap<String, TableInfo.Column> _columnsAmpMessages = new HashMap<String, TableInfo.Column>(10);
                _columnsAmpMessages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmpMessages.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Defaults are compared as SQL text, so "''" must match DEFAULT '' in
                // createAllTables; changing one without the other fails validation.
                _columnsAmpMessages.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsAmpMessages.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmpMessages.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmpMessages.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmpMessages.put("sendDate", new TableInfo.Column("sendDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmpMessages.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAmpMessages.put("messageType", new TableInfo.Column("messageType", "TEXT", true, 0, "'AMP'", TableInfo.CREATED_FROM_ENTITY));
                _columnsAmpMessages.put("ctaText", new TableInfo.Column("ctaText", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoAmpMessages = new TableInfo("AmpMessages", _columnsAmpMessages, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingAmpMessages = TableInfo.read(db, "AmpMessages");
                if (!_infoAmpMessages.equals(_existingAmpMessages)) {
                    return new RoomOpenHelper.ValidationResult(false, "AmpMessages(app.push.PushMessage).\n"
                            + " Expected:\n" + _infoAmpMessages + "\n"
                            + " Found:\n" + _existingAmpMessages);
                }
                final HashMap<String, TableInfo.Column> _columnsTopicSubscriptions = new HashMap<String, TableInfo.Column>(3);
                _columnsTopicSubscriptions.put("topic", new TableInfo.Column("topic", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTopicSubscriptions.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // lastModified defaults to an empty string, matching its CREATE TABLE clause.
                _columnsTopicSubscriptions.put("lastModified", new TableInfo.Column("lastModified", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoTopicSubscriptions = new TableInfo("TopicSubscriptions", _columnsTopicSubscriptions, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingTopicSubscriptions = TableInfo.read(db, "TopicSubscriptions");
                if (!_infoTopicSubscriptions.equals(_existingTopicSubscriptions)) {
                    return new RoomOpenHelper.ValidationResult(false, "TopicSubscriptions(topics.TopicSubscription).\n"
                            + " Expected:\n" + _infoTopicSubscriptions + "\n"
                            + " Found:\n" + _existingTopicSubscriptions);
                }
                // Reached only when all four tables match; true lets the open go ahead.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8e88e690247d938316a6251d4e6ea1cb");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // The tracker reports writes only to the four named tables, so a table left out here would
    // never notify observers. The empty maps declare no FTS shadow tables and no views.
    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Favorites", "KnownHosts", "AmpMessages", "TopicSubscriptions");
    }

    // Deletes every row but keeps the tables. assertNotMainThread rejects a main-thread call
    // before any work starts.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes share one transaction, so they apply together or, on failure, not
            // at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Favorites`");
            _db.execSQL("DELETE FROM `KnownHosts`");
            _db.execSQL("DELETE FROM `AmpMessages`");
            _db.execSQL("DELETE FROM `TopicSubscriptions`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, even after a failed delete. A full WAL checkpoint moves
            // pending pages into the main file, and VACUUM then shrinks it, but only outside any
            // transaction, since SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Maps each DAO class to the converter classes it needs, for Room to check against the
    // converters supplied at build time. Card, offer and session DAOs report their own lists;
    // KnownHostsDao and TopicSubscriptionDao need none.
    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CardDao.class, CardDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(OfferDao.class, OfferDao_Impl.getRequiredConverters());
        // FavoritesDao stores only plain columns, so it needs no type converter either.
        _typeConvertersMap.put(KnownHostsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TopicSubscriptionDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    // No auto-migration specs are declared, so an empty set is returned.
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    // No auto-migrations are declared; the list is empty whatever specs are passed in.
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    // The second null check inside synchronized stops two threads that both saw null from building
    // two instances; every later call returns from the unlocked read.
    @Override
    public CardDao getCardDao() {
        if (_cardDao != null) {
            return _cardDao;
        } else {
            synchronized(this) {
                if(_cardDao == null) {
                    _cardDao = new CardDao_Impl(this);
                }
                return _cardDao;
            }
        }
    }

    @Override
    public OfferDao getOfferDao() {
        if (_offerDao != null) {
            return _offerDao;
        } else {
            synchronized(this) {
                if(_offerDao == null) {
                    _offerDao = new OfferDao_Impl(this);
                }
                return _offerDao;
            }
        }
    }

    // Typed as KnownHostsDao, yet it builds and caches a FavoritesDao, returning the same object
    // on every call.
    @Override
    public KnownHostsDao getFavoriteDao() {
        if (_favoritesDao != null) {
            return _favoritesDao;
        } else {
            synchronized(this) {
                if(_favoritesDao == null) {
                    _favoritesDao = new FavoritesDao(this);
                }
                return _favoritesDao;
            }
        }
    }

    @Override
    public SessionDao getSessionDao() {
        if (_sessionDao != null) {
            return _sessionDao;
        } else {
            synchronized(this) {
                if(_sessionDao == null) {
                    _sessionDao = new SessionDao_Impl(this);
                }
                return _sessionDao;
            }
        }
    }

    @Override
    public TopicSubscriptionDao getTopicSubscriptionDao() {
        if (_topicSubscriptionDao != null) {
            return _topicSubscriptionDao;
        } else {
            synchronized(this) {
                if(_topicSubscriptionDao == null) {
                    // Built directly with this database, not through a _Impl class like the card,
                    // offer and session DAOs.
                    _topicSubscriptionDao = new TopicSubscriptionDao(this);
                }
                return _topicSubscriptionDao;
            }
        }
    }
}
