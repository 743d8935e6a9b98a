package app.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Queries holder of a table that has no select of its own (variant 2 item keywords): it keeps the live queries notified when the table changes.
 */
class TableQueries(
    val database: AppDatabase,
    val driver: SqlDriver,
    val variant: Int,
) : TransacterImpl(driver) {
    val tableListeners: MutableList<Query<*>> = CopyOnWriteArrayList()
}
