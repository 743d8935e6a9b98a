/*
 * A date-time string paired with an integer minute offset.
 */
package app.presents.model

import kotlinx.serialization.Serializable

@Serializable
data class TimeWithOffset(
    val dateTime: String,
    val offsetMinutes: Int
)
