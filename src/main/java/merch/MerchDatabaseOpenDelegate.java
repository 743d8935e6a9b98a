/*
 * Acts as Room's open helper for the merch database at schema version 1. It creates the MerchCart
 * table on a fresh database and drops it when a migration is destructive. After a migration it
 * checks the stored table against the expected columns. Create and open events are passed on to
 * MerchDatabase_Impl.
 */
package merch;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.synotec.source.merch.system.db.MerchDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates, drops and checks the merch database's one table, MerchCart (the local cart lines), and
 * tells the database when it was created or opened.
 */
public final class MerchDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    public final MerchDatabase_Impl database;

    public MerchDatabaseOpenDelegate(final MerchDatabase_Impl database) {
        // A database stored under any version other than 1 goes through migration, or through
        // dropAllTables when the migration is destructive.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // variantId is the primary key, which is what makes the DAO's INSERT OR REPLACE keep one
        // row per variant.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MerchCart` (`variantId` TEXT NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`variantId`))");
        // Room's bookkeeping table stores the schema identity hash, which Room checks when it
        // opens the database later.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fa4ed274402eb364193fa2039ea1087')");
    }

    @Override
    public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `MerchCart`");
        // Runs the database's destructive-migration callbacks once the table is gone;
        // createAllTables is called afterwards.
        database.onDestructiveMigration(db);
    }

    @Override
    public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        database.onDatabaseCreated(db);
    }

    @Override
    public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        database.onDatabaseOpened(db);
    }

    @Override
    public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Room's standard step before migrating; onPostMigrate below adds nothing afterwards.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
    }

    @Override
    @NonNull
    public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected columns: variantId is TEXT, not null, primary-key position 1; quantity is
        // INTEGER, not null, and the 0 means it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsMerchCart = new HashMap<String, TableInfo.Column>(2);
        _columnsMerchCart.put("variantId", new TableInfo.Column("variantId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchCart.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMerchCart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMerchCart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMerchCart = new TableInfo("MerchCart", _columnsMerchCart, _foreignKeysMerchCart, _indicesMerchCart);
        final TableInfo _existingMerchCart = TableInfo.read(db, "MerchCart");
        // Any difference in columns, keys or indices fails validation; the message shows the
        // expected and found layouts side by side.
        if (!_infoMerchCart.equals(_existingMerchCart)) {
            return new RoomOpenHelper.ValidationResult(false, "MerchCart(dao.MerchCartItem).\n"
                    + " Expected:\n" + _infoMerchCart + "\n"
                    + " Found:\n" + _existingMerchCart);
        }
        // Returned when the stored table matches exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
