package topics

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as runQuery
import java.util.concurrent.Callable

/**
 * Reads TopicSubscriptions rows of [query] into a list, empty when nothing matches. Kind 3 backs a
 * flow that re-runs the query on each table change, so it keeps the query until the callable is
 * collected; any other kind reads once and releases the query after that read.
 */
class SubscriptionQueryCallable(
    @JvmField val owner: TopicSubscriptionDao,
    @JvmField val query: RoomSQLiteQuery,
    @JvmField val kind: Int,
) : Callable<List<TopicSubscription>> {

    override fun call(): List<TopicSubscription> {
        val cursor = runQuery(owner.db, query, false, null)
        try {
            val topicColumn = getColumnIndexOrThrow(cursor, "topic")
            val enabledColumn = getColumnIndexOrThrow(cursor, "enabled")
            val lastModifiedColumn = getColumnIndexOrThrow(cursor, "lastModified")
            val result = ArrayList<TopicSubscription>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(
                    TopicSubscription(
                        cursor.getString(topicColumn),
                        cursor.getInt(enabledColumn) != 0,
                        cursor.getString(lastModifiedColumn),
                    )
                )
            }
            return result
        } finally {
            cursor.close()
            if (kind != 3) query.release()
        }
    }

    protected fun finalize() {
        if (kind == 3) query.release()
    }
}
