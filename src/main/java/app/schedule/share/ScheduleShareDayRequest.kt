/*
 * Request body for one shared day: its artists, day, date and optional weekend.
 */
package app.schedule.share

import kotlinx.serialization.Serializable

@Serializable(with = ScheduleShareDayRequestSerializer::class)
data class ScheduleShareDayRequest(
    val artists: List<ScheduleShareArtistRequest>,
    val day: String,
    val date: String,
    val weekend: String?
)
