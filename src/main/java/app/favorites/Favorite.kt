package app.favorites

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the Favorites table: a favourited item, with the calendar entry and start time of
 * its reminder when one was set. An item is favourited at most once.
 */
@Entity(tableName = "Favorites")
data class Favorite(
    @PrimaryKey val itemId: Int,
    val calendarID: Int?,
    val startTimeMillis: Long?
)
