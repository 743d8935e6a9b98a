package app.database

import android.content.Context
import app.data.AppDatabase
import app.data.DatabaseSchema2
import app.data.QueryDatabase
import app.data.sync.DatabaseUtils
import app.data2.ContentDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import logging.ErrorReporter

/**
 * Opens the content database file [name] (schema [DatabaseSchema2]: created when new, upgraded
 * when older) and holds the driver and the database built over it. The opened schema is checked
 * at once: when a column a migration must have added is missing, every table is dropped, and the
 * schema is created again either way, so the sync fills an empty but valid database.
 */
class DatabaseModule @JvmOverloads constructor(context: Context, name: String = DATABASE_NAME) {

    @JvmField val driver: SqlDriver = AndroidSqliteDriver(DatabaseSchema2, context.applicationContext, name)

    @JvmField val database: ContentDatabase = ContentDatabase(AppDatabase(driver))

    init {
        val appDatabase = database.database
        try {
            DatabaseUtils.validateSchema(appDatabase)
        } catch (e: Exception) {
            ErrorReporter.log("Schema is invalid =(")
            QueryDatabase(appDatabase, driver, 0).dropTables()
        } finally {
            DatabaseSchema2.create(driver)
        }
    }

    companion object {
        const val DATABASE_NAME = "amp.db"
    }
}
