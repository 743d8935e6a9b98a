package app.data

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Queries of migrationVerification.sq: one probe per column a migration must have added (see
 * DatabaseUtils.validateSchema), each list holding the live queries of one probe.
 * Listeners sit in copy-on-write lists: readers iterate a snapshot, so adding or removing during a
 * notification never throws ConcurrentModificationException.
 */
class DatabaseSchema(
    database: AppDatabase,
    @JvmField val driver: com.squareup.sqldelight.db.SqlDriver,
) : com.squareup.sqldelight.TransacterImpl(driver) {
    @JvmField val unpublishedListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    @JvmField val environmentListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    @JvmField val appDomainSettingsListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    @JvmField val itemExtraPropertiesListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    @JvmField val itemRelationshipsListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    @JvmField val itemsListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    @JvmField val eventsListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    @JvmField val locationsListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    @JvmField val itemRelationshipsPathListeners: CopyOnWriteArrayList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
}
