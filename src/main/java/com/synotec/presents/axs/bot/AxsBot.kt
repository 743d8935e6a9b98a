package com.synotec.presents.axs.bot

import android.content.Context
import app.axs.model.AxsBotEvent
import app.axs.model.AxsBotEventsResponseApi
import app.axs.model.AxsBotVenueApi
import app.axs.model.AxsBotVenuesResponseApi
import app.bot.AxsBotEventPerformer
import app.bot.AxsBotEventPerformerLink
import app.bot.BotEventData
import app.bot.BotVenueData
import app.bot.HeaderHtmlText
import app.bot.HtmlContent
import app.bot.HtmlText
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
 * The ticketing partner's event and venue catalogue ("bot" data), read from the JSON files served
 * under the configured base URL: events in pages events-1.json … events-N.json, venues with their
 * regions in venues.json. Calls block, so callers run them off the main thread.
 */
class AxsBot(
    @JvmField val events: AxsBotEvents,
    @JvmField val venues: AxsBotVenues,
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
            return AxsBot(AxsBotEvents(source), AxsBotVenues(source))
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

/** The catalogue's events, as the app's bot event data. */
class AxsBotEvents(private val source: AxsBotSource) {

    private fun all(): List<BotEventData>? {
        val events = source.events() ?: return null
        val regions = source.venues()?.regions.orEmpty()
        return events.mapNotNull { it.toData(regionOf(regions, it.venueId)) }
    }

    fun getEvent(eventId: String): BotEventData? = all()?.firstOrNull { it.eventId == eventId }

    /**
     * Events from [date] on (the partner's local date-time format, which sorts as text), in
     * [location] when given (a region key), whose title, headliners, supporting acts, tour or venue
     * contain [query] when given; ordered by date.
     */
    fun searchEvents(query: String?, date: String?, location: String?): List<BotEventData>? =
        all()?.filter { event ->
            (location.isNullOrBlank() || event.venueRegion.equals(location, ignoreCase = true)) &&
                event.isFrom(date) && event.matches(query)
        }?.sortedBy { it.eventDateTime }

    /** Events at [venueId] from [date] on that match [query] when given; ordered by date. */
    fun searchVenueEvents(venueId: String?, date: String?, query: String?): List<BotEventData>? =
        all()?.filter { event ->
            (venueId.isNullOrBlank() || event.venueId == venueId) && event.isFrom(date) && event.matches(query)
        }?.sortedBy { it.eventDateTime }

    private fun BotEventData.isFrom(date: String?): Boolean =
        date.isNullOrBlank() || (eventDateTime != null && eventDateTime >= date)

    private fun BotEventData.matches(query: String?): Boolean =
        query.isNullOrBlank() ||
            listOf(eventTitleText, headlinersText, supportingText, tour, venueTitle)
                .any { it?.contains(query, ignoreCase = true) == true }
}

/** The catalogue's venues, as the app's bot venue data. */
class AxsBotVenues(private val source: AxsBotSource) {

    fun getVenue(venueId: String): BotVenueData? {
        val response = source.venues() ?: return null
        return response.venues.firstOrNull { it.venueId == venueId }?.toData(regionOf(response.regions, venueId))
    }

    /** The venues of the region [addressFilter] (every venue when blank), ordered by title. */
    fun getVenues(addressFilter: String?): List<BotVenueData>? {
        val response = source.venues() ?: return null
        val ids = if (addressFilter.isNullOrBlank()) null else response.regions[addressFilter].orEmpty().toSet()
        return response.venues
            .filter { ids == null || it.venueId in ids }
            .map { it.toData(regionOf(response.regions, it.venueId)) }
            .sortedBy { it.title?.lowercase() }
    }
}

/** The region whose venue list holds [venueId]. */
private fun regionOf(regions: Map<String, List<String>>, venueId: String?): String? =
    venueId?.let { id -> regions.entries.firstOrNull { id in it.value }?.key }

private fun AxsBotEvent.toData(region: String?): BotEventData? {
    val id = eventId ?: return null
    return BotEventData(
        id, createdUTC, modifiedUTC, eventTitleText, headlinersText, supportingText, tour, eventDateTime,
        doorDateTime, announceDateTimeUTC, venueId ?: venue?.venueId, venue?.title, region, venue?.url,
        ticketingStatus, ticketURL, callToAction, media, eventDescription, bio,
        headliners.map { it.toData() }, supportingActs.map { it.toData() },
    )
}

private fun app.axs.model.AxsBotEventPerformer.toData() = AxsBotEventPerformer(
    performerId, name, bio,
    links.mapTo(ArrayList()) { AxsBotEventPerformerLink(it.linkId, it.linkTitle, it.linkHref) },
)

private fun AxsBotVenueApi.toData(region: String?): BotVenueData = BotVenueData(
    venueId, title, url, longitude, latitude, timezone, address, city, media, bio, boxOffice, directions,
    region, emptyList<Any>(), htmlBlocks(venueBioHtml), htmlBlocks(venueLocationDetailsHtml),
)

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
