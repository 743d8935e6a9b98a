/*
 * Reads events and venues through the lazily supplied axsBot and turns them into UI models for
 * event details, event searches, venue details, venue lists and regions. Every read first joins
 * scope when it is set, so it runs only after that job ends, and warmUp either joins that job or
 * runs SyncLauncher's sync itself. Bot calls run on Dispatchers.IO, and a null bot or service
 * gives null or an empty list instead of an error. The private mappers uppercase display text with
 * Locale.ROOT and pass HTML fields through EpisodeHelper.fromHtml.
 */
package app.axs.event

import app.gv.events.GvEventMapper as AnalyticsManager
import app.bot.BotEventData
import app.bot.BotEventPerformer
import app.bot.BotEventPerformerLink
import app.bot.BotVenueData
import com.synotec.amp.R
import com.synotec.presents.axs.bot.AxsBot
import com.synotec.presents.axs.bot.AxsBotLazy
import com.synotec.source.gvcore.exception.GVInvalidEvent
import com.synotec.source.gvcore.exception.GVInvalidVenue
import app.gv.datetime.FormatSource as DateFormat
import axssettings.AxsSettingKey
import axs.SubmitRequest
import html.EpisodeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.venue.model.UiGVEventDetails as EventInfo
import app.venue.model.UiGVShowDetails as EventSchedule
import app.venue.model.UiGVVenueAddon as Perk
import app.venue.model.UiGVPerformer as PerformerInfo
import app.venue.model.UiGVLink as SocialLink
import app.venue.model.UiGVVenueDetails as VenueDetails
import app.venue.model.UIVenuesListItem as VenueSummary
import storeaccess.StoreAccessor as ApiClient
import app.gv.venues.GvVenueMapper as ObserverHolder
import perks.PerkType
import perks.VenuePerk
import text.join
import timber.log.Timber
import kotlinx.collections.immutable.toImmutableList
import venue.VenueStore
import java.util.Locale

class AxsEventRepository(
    private val config: AnalyticsManager,
    private val apiConfig: ObserverHolder,
    private val dependencies: ApiClient,
    private val venueStore: VenueStore,
    private val sessionState: AxsBotLazy,
) {
    /**
     * Job that each read joins before it uses axsBot; while it is null, reads go ahead at once and
     * warmUp starts a new sync.
     */
    var scope: Job? = null
    /** The gv store's values, emitted again after each change. */
    val client = dependencies.data

    /**
     * Delegated to sessionState and read again on each access, so every method checks it for null
     * on its own.
     */
    val axsBot: AxsBot? by sessionState

    suspend fun fetchEvent(eventId: String): EventInfo? {
        scope?.join()
        val eventService = axsBot?.events
        val event = if (eventService != null) {
            withContext(Dispatchers.IO) { eventService.getEvent(eventId) }
        } else {
            null
        }
        // A null here covers both a missing bot or event service and an unknown id, and both are
        // logged as GVInvalidEvent.
        if (event == null) {
            Timber.e(GVInvalidEvent(eventId))
            return null
        }
        // The venue is optional: a null venueId, bot or lookup result leaves venue null, so the
        // schedule's venue fields become null and the event is still returned.
        val venue = event.venueId?.let { venueId ->
            axsBot?.venues?.let { venues ->
                withContext(Dispatchers.IO) { venues.getVenue(venueId) }
            }
        }
        return buildEventInfo(event, venue)
    }

    suspend fun searchEvents(query: String?, date: String?, location: String?): List<*> {
        scope?.join()
        val eventService = axsBot?.events ?: return emptyList<Any>()
        val result = withContext(Dispatchers.IO) { eventService.searchEvents(query, date, location) }
        // A null search result gives an empty list, just as a missing service does.
        return result?.let { config.mapEvents(it) } ?: emptyList<Any>()
    }

    suspend fun searchEventsByVenue(venueId: String?, query: String?, date: String?): List<*> {
        scope?.join()
        val eventService = axsBot?.events ?: return emptyList<Any>()
        // searchVenueEvents takes date before query, the reverse of this method's parameter order.
        val result = withContext(Dispatchers.IO) { eventService.searchVenueEvents(venueId, date, query) }
        return result?.let { config.mapEvents(it) } ?: emptyList<Any>()
    }

    suspend fun fetchVenue(venueId: String): VenueDetails? {
        scope?.join()
        val venues = axsBot?.venues
        val venue = if (venues != null) {
            withContext(Dispatchers.IO) { venues.getVenue(venueId) }
        } else {
            null
        }
        if (venue == null) {
            Timber.e(GVInvalidVenue("Invalid venue: $venueId"))
            return null
        }
        return venue.toDetails(apiConfig)
    }

    suspend fun fetchVenues(addressFilter: String): List<VenueSummary> {
        scope?.join()
        val venues = axsBot?.venues ?: return emptyList()
        // A null result from getVenues gives an empty list, just as a missing venue service does.
        val all = withContext(Dispatchers.IO) { venues.getVenues(addressFilter) } ?: return emptyList()
        return all
            .filter { venue ->
                // An empty filter list lets every venue through.
                val filter = venueStore.listOfVenuesFilteredByLocation.takeUnless { it.isEmpty() }
                // Titles are lowercased with Locale.ROOT before the lookup, so filter entries must
                // be stored lowercase to match: with the filter ["arena"], "Arena" is kept and
                // "Club" is dropped.
                filter?.contains(venue.title?.lowercase(Locale.ROOT)) ?: true
            }
            .map { venue ->
                val imageUrl = apiConfig.remoteConfig.setting(AxsSettingKey.venueImageUrl)
                    ?.takeUnless { it.isBlank() }
                // A null title becomes an empty string, and the address and city are passed
                // through join with ", ", falling back to an empty string when the result is null.
                VenueSummary(
                    venue.venueId,
                    venue.title ?: "",
                    venue.address.join(venue.city, ", ") ?: "",
                    venue.mediaURL,
                    imageUrl,
                )
            }
    }

    /** The regions of the stored venues ([fetchVenues]' filters). */
    suspend fun fetchRegions(): List<String> {
        scope?.join()
        val venues = axsBot?.venues ?: return emptyList()
        return withContext(Dispatchers.IO) { venues.getRegions() }
    }

    suspend fun warmUp() {
        // A sync in progress is only waited on; otherwise the catalogue sync runs, registered as
        // scope while it runs, so the reads above wait for it.
        val job = scope
        if (job != null) {
            // Returning after the join keeps warmUp from starting a second sync while one is
            // registered in scope.
            job.join()
            return
        }
        // coroutineScope suspends until sync and any child coroutines it launches have finished,
        // so warmUp returns only after the sync is done.
        coroutineScope {
            with(SyncLauncher(this@AxsEventRepository)) { sync() }
        }
    }

    /** Records a finished sync in the gv store, so [client] emits. */
    suspend fun syncSucceeded() = SubmitRequest(dependencies.store).setBotSyncSuccessful(true)

    private fun buildEventInfo(event: BotEventData, venue: BotVenueData?): EventInfo {
        val imageUrl = config.remoteConfig.setting(AxsSettingKey.eventImageUrl)?.takeUnless { it.isBlank() }
        val formatter = config.dateFormatter
        val startDate = event.eventDateTime
        // The short date and time is passed through join with the uppercased venue title and ", ".
        val dateText = formatter.reformat(startDate, DateFormat.AXS, DateFormat.SHORT_DATE_TIME)
            .join(event.venueTitle?.uppercase(Locale.ROOT), ", ")
        val subtitle = AnalyticsManager.formatSubtitle(event)
        val doorsText = event.supportingText?.uppercase(Locale.ROOT)
        val doorsDate = event.doorDateTime
        // Only a trailing ":00" is removed, so "7:00" becomes "7" and "7:30" stays as it is,
        // giving "<doorsLabel> 7".
        val doorsTime = formatter.reformat(doorsDate, DateFormat.AXS, DateFormat.SHORT_TIME)
            ?.removeSuffix(":00")
            ?.let { "${config.doorsLabel} $it" }
        val showLabel = config.showLabel
        val showTime = formatter.reformat(startDate, DateFormat.AXS, DateFormat.SHORT_TIME)
            ?.removeSuffix(":00")
            ?.let { "$showLabel $it" }
        // The event card puts doors and show on separate lines, while the schedule below joins
        // them with ", " and uses doorsShortLabel instead.
        val timesText = doorsTime.join(showTime, "\n")
        val description = event.eventDescription?.let { EpisodeHelper.fromHtml(it) }
        // Headliners come before supporting acts, and any element that is not a BotEventPerformer
        // is dropped.
        val performers = (event.headliners + event.supportingActs).filterIsInstance<BotEventPerformer>().map { it.toInfo() }.toImmutableList()

        val longDate = formatter.reformat(startDate, DateFormat.AXS, DateFormat.LONG_DATE)?.uppercase(Locale.ROOT)
        val scheduleDoors = formatter.reformat(doorsDate, DateFormat.AXS, DateFormat.SHORT_TIME)
            ?.removeSuffix(":00")
            ?.let { "${config.doorsShortLabel} $it" }
        val scheduleShow = formatter.reformat(startDate, DateFormat.AXS, DateFormat.SHORT_TIME)
            ?.removeSuffix(":00")
            ?.let { "$showLabel $it" }
        // Every venue-based field is null when the venue lookup in fetchEvent gave nothing.
        val schedule = EventSchedule(
            longDate,
            scheduleDoors.join(scheduleShow, ", "),
            venue?.title?.uppercase(Locale.ROOT),
            venue?.address.join(venue?.city, ", ")?.uppercase(Locale.ROOT),
            venue?.bio?.let { EpisodeHelper.fromHtml(it) },
            venue?.directions?.let { EpisodeHelper.fromHtml(it) },
        )
        return EventInfo(
            event.media,
            imageUrl,
            dateText,
            subtitle,
            doorsText,
            event.callToAction?.uppercase(Locale.ROOT),
            event.ticketURL,
            timesText,
            description,
            performers,
            schedule,
        )
    }

    private fun BotVenueData.toDetails(apiConfig: ObserverHolder): VenueDetails {
        val imageUrl = apiConfig.remoteConfig.setting(AxsSettingKey.venueImageUrl)?.takeUnless { it.isBlank() }
        return VenueDetails(
            mediaURL,
            imageUrl,
            title?.uppercase(Locale.ROOT),
            ObserverHolder.normalize(venueBioHtmlBlocks).toImmutableList(),
            url,
            addOns.filterIsInstance<VenuePerk>().map { it.toPerk() }.toImmutableList(),
            address.join(city, ", ")?.uppercase(Locale.ROOT),
            ObserverHolder.normalize(venueLocationDetailsHtmlBlocks).toImmutableList(),
        )
    }

    private fun VenuePerk.toPerk(): Perk {
        // This when has no else branch, so each new PerkType value needs its own icon branch
        // before the code compiles.
        val drawable = when (kind) {
            PerkType.QUICK_PASS -> R.drawable.ic_axs_passkind_quick_pass
            PerkType.COUCH -> R.drawable.ic_axs_passkind_couch
            PerkType.SPEAK_EASY -> R.drawable.ic_axs_passkind_speak_easy
            PerkType.TABLE -> R.drawable.ic_axs_passkind_table
            PerkType.STARS -> R.drawable.ic_axs_passkind_stars
            PerkType.FORK -> R.drawable.ic_axs_passkind_fork
        }
        return Perk(title.uppercase(Locale.ROOT), description, drawable)
    }

    private fun BotEventPerformer.toInfo(): PerformerInfo = PerformerInfo(
        name?.uppercase(Locale.ROOT),
        links.filterIsInstance<BotEventPerformerLink>().mapNotNull { s ->
            val url = s.linkHref ?: return@mapNotNull null
            // The first match wins, and the checks are case-sensitive, so a URL with uppercase
            // letters falls through to the generic icon.
            val icon = when {
                url.contains("facebook.com/", false) -> R.drawable.axs_social_facebook
                url.contains("instagram.com/", false) -> R.drawable.axs_social_instagram
                url.contains("youtube.com/", false) -> R.drawable.axs_social_youtube
                url.contains("spotify.com/", false) -> R.drawable.axs_social_spotify
                url.contains("soundcloud.com/", false) -> R.drawable.axs_social_soundcloud
                url.contains("twitter.com/", false) || url.contains("/x.com/", false) -> R.drawable.axs_social_x
                else -> R.drawable.axs_social_generic
            }
            val platform = s.linkTitle
            // The link title is used as the platform label; after the list is built, distinctBy
            // keeps only the first link for each href.
            SocialLink(platform, url, icon)
        }.distinctBy { it.href }.toImmutableList(),
        bio?.let { EpisodeHelper.fromHtml(it) },
    )
}
