package topics

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the user database's TopicSubscriptions table: the user's subscription to a push
 * topic, whether it is on, and when the server last changed it ([lastModified], empty for rows
 * stored before the column came in).
 */
@Entity(tableName = "TopicSubscriptions")
data class TopicSubscription(
    @PrimaryKey val topic: String,
    val enabled: Boolean,
    @ColumnInfo(defaultValue = "''") val lastModified: String,
)
