package topics

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/**
 * Reads the TopicSubscriptions table of the user database. Room hands it out from
 * [com.synotec.source.core.db.user.UserDatabase.getTopicSubscriptionDao].
 */
class TopicSubscriptionDao(@JvmField val db: RoomDatabase) {

    /** Every stored subscription, enabled or not, read once on Room's executor. */
    suspend fun getSubscriptions(): List<TopicSubscription> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM TopicSubscriptions", 0)
        return CoroutinesRoom.execute(db, false, CancellationSignal(), SubscriptionQueryCallable(this, query, 0))
    }

    // topicsub: the subscription screen's writes
    /** Stores each of [subscriptions] in one transaction, replacing the row of the same topic. */
    suspend fun upsert(subscriptions: List<TopicSubscription>) {
        CoroutinesRoom.execute(db, true, Callable {
            val statement = db.compileStatement(
                "INSERT OR REPLACE INTO TopicSubscriptions (topic, enabled, lastModified) VALUES (?, ?, ?)"
            )
            try {
                for (subscription in subscriptions) {
                    statement.bindString(1, subscription.topic)
                    statement.bindLong(2, if (subscription.enabled) 1L else 0L)
                    statement.bindString(3, subscription.lastModified)
                    statement.executeInsert()
                    statement.clearBindings()
                }
            } finally {
                statement.close()
            }
        })
    }
}
