package topics

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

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
}
