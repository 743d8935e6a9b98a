/*
 * Transacter that holds four listener registries for the driver; CopyOnWriteArrayList makes
 * iteration work on a snapshot, so listeners may be added or removed while others are being
 * notified.
 */
package app.data

import java.util.concurrent.CopyOnWriteArrayList

public class DatabaseObserver(public val database: AppDatabase, public val driver: com.squareup.sqldelight.db.SqlDriver) : com.squareup.sqldelight.TransacterImpl(driver) {
    public val tableObservers: CopyOnWriteArrayList<Any?> = CopyOnWriteArrayList<Any?>()

    public val flowObservers: CopyOnWriteArrayList<Any?> = CopyOnWriteArrayList<Any?>()

    public val changeListeners: CopyOnWriteArrayList<Any?> = CopyOnWriteArrayList<Any?>()

    public val pendingObservers: CopyOnWriteArrayList<Any?> = CopyOnWriteArrayList<Any?>()
}
