package app.database

import android.content.Context
import app.axs.model.AxsBotEvent
import app.axs.model.AxsBotVenueApi
import app.database.queries.EventDbQueries
import app.database.queries.EventDbSchema
import app.database.queries.QueryBinder
import app.events.VenueTable
import app.repository.model.ChecksumType
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

/**
 * The event catalogue's database (schema [EventDbSchema], file aeg_axs_bot.db): the events,
 * performers and venues the catalogue sync stores, and the MetaTable row that keeps each
 * catalogue's base URL, checksum and modification time.
 */
class LocalDatabase(context: Context, name: String = "aeg_axs_bot.db") {

    val driver: SqlDriver = AndroidSqliteDriver(EventDbSchema.INSTANCE, context.applicationContext, name)

    val queries = EventDbQueries(driver)

    /** The base URL the stored catalogue of [type] was loaded from; null before its first load. */
    fun loadBaseUrl(type: ChecksumType): String? = meta(type, 1)

    /** The checksum of the stored catalogue of [type]; null before its first load. */
    fun loadChecksum(type: ChecksumType): String? = meta(type, 2)

    private fun meta(type: ChecksumType, column: Int): String? {
        val sql = when (type) {
            ChecksumType.EVENTS -> "SELECT eventsModifiedUTC, eventsBaseURL, eventsChecksum\nFROM MetaTable\nWHERE id = 0"
            ChecksumType.VENUES -> "SELECT venuesModifiedUTC, venuesBaseURL, venuesChecksum\nFROM MetaTable\nWHERE id = 0"
        }
        val cursor = driver.executeQuery(null, sql, 0)
        return try {
            if (cursor.next()) cursor.getString(column) else null
        } finally {
            cursor.close()
        }
    }

    /** Records that the catalogue of [type] now stored came from [baseUrl] with [checksum]. */
    fun storeMeta(type: ChecksumType, baseUrl: String, checksum: String?, modifiedUTC: String?) {
        val prefix = if (type == ChecksumType.EVENTS) "events" else "venues"
        driver.execute(
            null,
            "UPDATE MetaTable SET ${prefix}BaseURL = ?, ${prefix}Checksum = ?, ${prefix}ModifiedUTC = ? WHERE id = 0",
            3,
        ) {
            bindString(1, baseUrl)
            bindString(2, checksum)
            bindString(3, modifiedUTC)
        }
    }

    /** Empties the event tables and forgets their checksum, so the next check loads them again. */
    fun clearEventsTable() {
        queries.transaction {
            for (table in listOf("EventTable", "Performer", "PerformerEventJoin", "PerformerLink")) {
                driver.execute(null, "DELETE FROM $table", 0)
            }
            driver.execute(null, "UPDATE MetaTable SET eventsBaseURL = NULL, eventsChecksum = NULL, eventsModifiedUTC = NULL WHERE id = 0", 0)
        }
    }

    /** Empties the venue table and forgets its checksum, so the next check loads it again. */
    fun clearVenuesTable() {
        queries.transaction {
            driver.execute(null, "DELETE FROM VenueTable", 0)
            driver.execute(null, "UPDATE MetaTable SET venuesBaseURL = NULL, venuesChecksum = NULL, venuesModifiedUTC = NULL WHERE id = 0", 0)
        }
    }

    /**
     * Replaces the stored events with [events] (their performers and the performers' links
     * too), in one transaction; gives the number of events stored.
     */
    fun replaceEvents(events: List<AxsBotEvent>): Int {
        var stored = 0
        queries.transaction {
            for (table in listOf("EventTable", "Performer", "PerformerEventJoin", "PerformerLink")) {
                driver.execute(null, "DELETE FROM $table", 0)
            }
            for (event in events) {
                val id = event.eventId ?: continue
                val values = listOf(
                    id, event.createdUTC, event.modifiedUTC, event.eventTitleText, event.headlinersText,
                    event.supportingText, event.tour, event.eventDateTime, event.doorDateTime,
                    event.venueId ?: event.venue?.venueId, event.ticketingStatus, event.ticketURL,
                    event.callToAction, event.media, event.eventDescription, event.bio, event.announceDateTimeUTC,
                )
                driver.execute(null, "INSERT OR REPLACE INTO EventTable VALUES (${values.joinToString { "?" }})", values.size) {
                    values.forEachIndexed { index, value -> bindString(index + 1, value) }
                }
                stored++
                val performers = event.headliners.map { it to "headliner" } + event.supportingActs.map { it to "supporting" }
                for ((performer, type) in performers) {
                    driver.execute(null, "INSERT OR REPLACE INTO Performer VALUES (?, ?, ?)", 3) {
                        bindString(1, performer.performerId)
                        bindString(2, performer.name)
                        bindString(3, performer.bio)
                    }
                    driver.execute(null, "INSERT OR REPLACE INTO PerformerEventJoin VALUES (?, ?, ?)", 3) {
                        bindString(1, performer.performerId)
                        bindString(2, id)
                        bindString(3, type)
                    }
                    for (link in performer.links) {
                        driver.execute(null, "INSERT OR REPLACE INTO PerformerLink VALUES (?, ?, ?, ?)", 4) {
                            bindString(1, performer.performerId)
                            bindString(2, link.linkId)
                            bindString(3, link.linkTitle)
                            bindString(4, link.linkHref)
                        }
                    }
                }
            }
        }
        return stored
    }

    /**
     * Stores [venues] with the region whose venue list in [regions] holds each, and drops the
     * venues the catalogue no longer has; gives the number of venues stored.
     */
    fun replaceVenues(venues: List<AxsBotVenueApi>, regions: Map<String, List<String>>): Int {
        queries.transaction {
            queries.upcomingEventsQuery.deleteVenuesNotIn(venues.map { it.venueId })
            for (venue in venues) {
                val row = VenueTable(
                    venue.venueId, venue.title, venue.url, venue.longitude, venue.latitude, venue.timezone,
                    venue.address, venue.city, venue.media, venue.bio, venue.boxOffice, venue.directions,
                    regions.entries.firstOrNull { venue.venueId in it.value }?.key,
                    venue.venueBioHtml, venue.venueLocationDetailsHtml,
                )
                driver.execute(null, "INSERT OR REPLACE INTO VenueTable VALUES (${List(15) { "?" }.joinToString()})", 15) {
                    QueryBinder(7, row).invoke(this)
                }
            }
        }
        return venues.size
    }
}
