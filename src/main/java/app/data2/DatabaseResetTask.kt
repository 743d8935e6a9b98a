package app.data2

import app.data.DatabaseSchema2
import app.data.LastUpdateQueries
import app.data.QueryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Drops every content table and creates the schema again, so a failed sync leaves an empty but
 * valid database. Gives whether the database still holds items afterwards.
 */
class DatabaseResetTask(private val database: ContentDatabase) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        val driver = (database.database.lastUpdateQueries as LastUpdateQueries).driver
        QueryDatabase(database.database, driver, 0).dropTables()
        DatabaseSchema2.create(driver)
        driver.executeQuery(null, "SELECT COUNT(*) FROM ItemsTable", 0).use { cursor ->
            cursor.next() && (cursor.getLong(0) ?: 0L) > 0L
        }
    }
}
