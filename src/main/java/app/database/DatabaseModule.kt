package app.database

import android.content.Context
import app.data.AppDatabase
import app.data.DatabaseSchema2
import app.data2.ContentDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

/**
 * Opens the content database file [name] (schema [DatabaseSchema2]: created when new, upgraded
 * when older) and holds the driver and the database built over it.
 */
class DatabaseModule @JvmOverloads constructor(context: Context, name: String = DATABASE_NAME) {

    @JvmField val driver: SqlDriver = AndroidSqliteDriver(DatabaseSchema2, context.applicationContext, name)

    @JvmField val database: ContentDatabase = ContentDatabase(AppDatabase(driver))

    companion object {
        const val DATABASE_NAME = "amp.db"
    }
}
