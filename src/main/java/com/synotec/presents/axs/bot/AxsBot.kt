package com.synotec.presents.axs.bot

import android.content.Context
import app.axs.model.AxsBotEvent
import app.axs.model.AxsBotEventsResponseApi
import app.axs.model.AxsBotVenuesResponseApi
import app.bot.AxsBotEventPerformer
import app.bot.AxsBotEventPerformerLink
import app.bot.BotEventData
import app.bot.BotVenueData
import app.bot.HeaderHtmlText
import app.bot.HtmlContent
import app.bot.HtmlText
import app.api.ApiService
import app.config.UrlConfig
import app.database.LocalDatabase
import app.database.queries.EventListQuery
import app.database.queries.EventQuery
import app.database.queries.PerformersQuery
import app.database.queries.VenueQuery
import app.repository.ChecksumRepository
import com.squareup.sqldelight.db.SqlCursor
import config.ApiConfig
import java.io.File
import java.io.IOException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup
import timber.log.Timber
import tracing.PerformanceTracer
import tracing.stopTrace

/**
 * The ticketing partner's event and venue catalogue ("bot" data): the JSON files served under the
 * configured base URL (events in pages events-1.json … events-N.json, venues with their regions in
 * venues.json, and each catalogue's checksums file), synced by [sync] into the event database
 * ([LocalDatabase]), which [events] and [venues] query. Calls block, so callers run them off the
 * main thread.
 */
class AxsBot(
    @JvmField val events: AxsBotEvents,
    @JvmField val venues: AxsBotVenues,
    @JvmField val sync: AxsBotSync,
) {
    companion object {
        /** Null while the domain settings hold no catalogue URL. */
        @JvmStatic
        fun create(context: Context, config: ApiConfig, tracer: PerformanceTracer): AxsBot? {
            val baseUrl = config.baseUrl?.let { if (it.endsWith("/")) it else "$it/" }?.toHttpUrlOrNull()
                ?: return null
            val client = OkHttpClient.Builder()
                .cache(Cache(File(context.cacheDir, "axs_bot"), 10L * 1024 * 1024))
                .build()
            val source = AxsBotSource(client, baseUrl.toString(), tracer)
            val database = LocalDatabase(context)
            val urls = UrlConfig(config)
            val checksums = ChecksumRepository(urls, ApiService(client), database)
            return AxsBot(AxsBotEvents(database), AxsBotVenues(database), AxsBotSync(checksums, database, source, urls))
        }
    }
}

/** Fetches and decodes the catalogue files; a failed fetch or decode is logged and gives null. */
class AxsBotSource(
    private val client: OkHttpClient,
    private val baseUrl: String,
    private val tracer: PerformanceTracer,
) {
    private val json = Json { ignoreUnknownKeys = true }

    private fun <T> load(file: String, source: String, strategy: DeserializationStrategy<T>, count: (T) -> Int): T? {
        val traceId = tracer.startTrace("axs_bot_data_fetch_time")
        return try {
            client.newCall(Request.Builder().url(baseUrl + file).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $file")
                val result = json.decodeFromString(strategy, response.body!!.string())
                tracer.stopTrace(traceId, "source" to source, "count" to count(result).toString())
                result
            }
        } catch (e: Exception) {
            Timber.e(e, "Error during loading $file")
            null
        }
    }

    /** Every event of every page; null when the first page cannot be read. */
    fun events(): List<AxsBotEvent>? {
        val first = load("events-1.json", "events", AxsBotEventsResponseApi.serializer()) { it.events.size } ?: return null
        val all = ArrayList(first.events)
        for (page in 2..first.meta.totalPages) {
            all += load("events-$page.json", "events", AxsBotEventsResponseApi.serializer()) { it.events.size }?.events ?: break
        }
        return all
    }

    fun venues(): AxsBotVenuesResponseApi? =
        load("venues.json", "venues", AxsBotVenuesResponseApi.serializer()) { it.venues.size }
}

/** The stored catalogue's events, as the app's bot event data. */
class AxsBotEvents(private val database: LocalDatabase) {

    private val queries get() = database.queries.eventQueries

    /** The event with its headliners and supporting acts; null when it is not stored. */
    fun getEvent(eventId: String): BotEventData? {
        val event = EventQuery(1, queries, eventId) { it.toEventData() }.executeAsOneOrNull() ?: return null
        return event.copy(headliners = performers(eventId, "headliner"), supportingActs = performers(eventId, "supporting"))
    }

    /**
     * Events from [date] on (the partner's local date-time format, which sorts as text), in
     * [location] when given (a region key), whose title, headliners, tour or venue contain [query];
     * ordered by date (EventTable.sq:getUpcoming).
     */
    fun searchEvents(query: String?, date: String?, location: String?): List<BotEventData>? =
        EventListQuery(
            queries, "%${query.orEmpty()}%", date.orEmpty(), location?.takeUnless { it.isBlank() },
            Int.MAX_VALUE.toLong(), 0L, { cursor: SqlCursor -> cursor.toEventData() }, 0.toByte(),
        ).executeAsList().filterIsInstance<BotEventData>()

    /** Events at [venueId] from [date] on that match [query]; ordered by date. */
    fun searchVenueEvents(venueId: String?, date: String?, query: String?): List<BotEventData>? =
        searchEvents(query, date, null)?.filter { venueId.isNullOrBlank() || it.venueId == venueId }

    private fun performers(eventId: String, type: String): List<AxsBotEventPerformer> =
        PerformersQuery(queries, eventId, type) { cursor ->
            val performerId = cursor.getString(0)!!
            AxsBotEventPerformer(
                performerId, cursor.getString(1), cursor.getString(2),
                EventQuery(2, queries, performerId) { link ->
                    AxsBotEventPerformerLink(link.getString(1)!!, link.getString(2), link.getString(3))
                }.executeAsList().toCollection(ArrayList()),
            )
        }.executeAsList()

    /** A row of EventTable.* with the venue's title, URL and region after it. */
    private fun SqlCursor.toEventData() = BotEventData(
        getString(0)!!, getString(1)!!, getString(2)!!, getString(3), getString(4), getString(5), getString(6),
        getString(7), getString(8), getString(16), getString(9), getString(17), getString(19), getString(18),
        getString(10), getString(11), getString(12), getString(13), getString(14), getString(15),
        emptyList<Any>(), emptyList<Any>(),
    )
}

/** The stored catalogue's venues, as the app's bot venue data. */
class AxsBotVenues(private val database: LocalDatabase) {

    private val queries get() = database.queries.upcomingEventsQuery

    fun getVenue(venueId: String): BotVenueData? =
        VenueQuery(0, queries, venueId) { it.toVenueData() }.executeAsOneOrNull()

    /** The venues of the region [addressFilter] (every venue when blank), ordered by title. */
    fun getVenues(addressFilter: String?): List<BotVenueData>? =
        VenueQuery(1, queries, addressFilter?.takeUnless { it.isBlank() }) { it.toVenueData() }
            .executeAsList()
            .sortedBy { it.title?.lowercase() }

    /** The regions the stored venues are in, by name. */
    fun getRegions(): List<String> {
        val cursor = database.driver.executeQuery(null, "SELECT DISTINCT region FROM VenueTable WHERE region IS NOT NULL ORDER BY region", 0)
        return try {
            buildList { while (cursor.next()) add(cursor.getString(0)!!) }
        } finally {
            cursor.close()
        }
    }

    /** A row of VenueTable. */
    private fun SqlCursor.toVenueData() = BotVenueData(
        getString(0)!!, getString(1), getString(2), getString(3), getString(4), getString(5), getString(6),
        getString(7), getString(8), getString(9), getString(10), getString(11), getString(12), emptyList<Any>(),
        htmlBlocks(getString(13)), htmlBlocks(getString(14)),
    )
}

/**
 * Splits an HTML body at its top-level elements: each header (h1 to h6) becomes a header block with
 * its tag and text, everything else body text blocks with their HTML.
 */
fun htmlBlocks(html: String?): List<HtmlContent> {
    if (html.isNullOrBlank()) return emptyList()
    val blocks = ArrayList<HtmlContent>()
    val text = StringBuilder()
    fun flush() {
        if (text.isNotBlank()) blocks += HtmlText(text.toString().trim())
        text.setLength(0)
    }
    for (node in Jsoup.parseBodyFragment(html).body().childNodes()) {
        val element = node as? org.jsoup.nodes.Element
        if (element != null && element.tagName().matches(Regex("h[1-6]"))) {
            flush()
            blocks += HeaderHtmlText(element.tagName(), element.text())
        } else {
            text.append(node.outerHtml())
        }
    }
    flush()
    return blocks
}
