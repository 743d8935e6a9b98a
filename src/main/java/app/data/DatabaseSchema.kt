package app.data

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listeners sit in copy-on-write lists: readers iterate a snapshot, so adding or removing during a
 * notification never throws ConcurrentModificationException.
 */
class DatabaseSchema(
    database: AppDatabase,
    val driver: com.squareup.sqldelight.db.SqlDriver,
) : com.squareup.sqldelight.TransacterImpl(driver) {
    val insertListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    val updateListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    val deleteListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    val transactionListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    val commitListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    val rollbackListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    val queryListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    val upgradeListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    val closeListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
}
