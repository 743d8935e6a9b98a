/*
 * Loads one event by id into a loadable state flow, and the init block hangs reactions off each
 * loaded value. A loaded event is stored as recently viewed, its artists' most popular events are
 * fetched into a lineup, and its offer's refresh interval drives a timer that reloads silently.
 * Its safety-icon categories can raise the safety modal once. createInitialState builds the
 * derived flows: offers are recomputed on every timer tick, active modes always start with
 * Mode.Event, and ticket data comes from the profile plus the upcoming order. UI events edit the
 * mode stack, reload, or post navigation messages to the message queue.
 */
package com.belrelia.sdk.events.ui.event

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.events.managers.OfferManager
import com.belrelia.sdk.events.managers.OrderProvider
import com.belrelia.sdk.events.managers.RecentlyViewedContentManager
import com.belrelia.sdk.events.managers.SearchManager
import com.belrelia.sdk.events.models.AXSOfferData
import com.belrelia.sdk.network.state.ConnectionProvider
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSSafetyIcon
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.createLoadableFlow
import com.belrelia.sdk.ui.tools.Timer
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class EventDetailsViewModel(
    private val eventId: String,
    private val tags: String?,
    private val searchManager: SearchManager,
    private val recentlyViewedContentManager: RecentlyViewedContentManager,
    private val orderProvider: OrderProvider,
    private val profileManager: ProfileManager,
    private val offerManager: OfferManager,
    private val asyncLoader: AsyncLoader,
    private val messageQueue: MessageQueue,
    connectionProvider: ConnectionProvider,
    private val timer: Timer
) : BaseViewModel<EventDetailsContract.State, EventDetailsContract.Event, UIEffect>() {

    /**
     * Latch that stops the safety modal being queued more than once for this view model.
     */
    private val safetyModalShown = MutableStateFlow(false)

    init {
        // Restored connectivity calls reload with its default, so the reload it triggers is not
        // silent.
        currentState.eventState.enableReloadOnConnectionRestore(
            connectionProvider = connectionProvider,
            ::reload
        )
        // Only Loaded states pass, so loading and error states never reach the listeners below.
        val loadedEvent = currentState.eventState
            .filterIsInstance<AxsLoadable.Loaded<AXSEvent>>()
            .map { it.data }
        loadedEvent
            .listen {
                recentlyViewedContentManager.storeEventAsViewed(it)
            }
        // The artist lineup is fetched again every time a loaded event is emitted, including after
        // timer-driven reloads.
        loadedEvent
            .map { it.artists }
            .listen {
                loadArtistEvents(it)
            }

        // Periodic reload is enabled only while the current offer defines a refresh interval
        currentState.eventState
            .filterIsInstance<AxsLoadable.Loaded<AXSEvent>>()
            .map { it.data }
            .map { offerManager.getOffers(it, tags) }
            .filterIsInstance<AXSOfferData>()
            .map { it.refreshIntervalMillis }
            .map { millis -> millis?.milliseconds }
            .listen { interval ->
                timer.periodEnabled = interval != null
                // A null interval only disables the period; the previous interval stays set but
                // unused.
                if (interval != null) {
                    timer.periodInterval = interval
                }
            }

        // Period-driven reloads pass silent = true through to asyncLoader.
        timer.onPeriod.listen {
            reload(silent = true)
        }

        // The timer is started only when the offer's class changes and that offer has a refresh
        // interval, so repeated offers of the same class do not start it again.
        currentState.offer
            .distinctUntilChangedBy { it.javaClass }
            .filter { it.refreshIntervalMillis != null }
            .listen {
                timer.start(viewModelScope)
            }

        // Example: icons with categories [VaccinationRequired, other] and no modal shown yet give
        // true, and the listener fires. Once the latch is true, the same categories give false and
        // are filtered out.
        combine(
            loadedEvent.map { event -> event.safetyIcons.map { it.category } },
            safetyModalShown
        ) { categories, isModalShown ->
            return@combine categories.any { it in SAFETY_MODAL_STATUSES } && !isModalShown
        }
            .filter { it }
            .listen {
                // The latch is set before the message is sent, so a later event emission cannot
                // queue a second modal.
                safetyModalShown.emit(true)
                EventDetailsContract.Message.OpenSafetyModal()
                    .also { message -> messageQueue.trySend(message) }
            }

        reload()
    }

    /**
     * Each artist is looked up in its own async block inside coroutineScope, and awaitAll keeps
     * the lineup in the same order as the artists list.
     */
    private fun loadArtistEvents(artists: List<AXSArtist>) {
        asyncLoader.load(
            scope = viewModelScope,
            data = {
                var missingArtists = artists.associateBy { it.id }
                val result = coroutineScope {
                    artists.map { artist ->
                        async {
                            val eventsAsync = async { searchManager.getArtistMostPopularEvent(artist.id) }
                            val eventsResult = eventsAsync.await()

                            var mostPopularEvent: AXSEvent? = null
                            // Only a successful result with at least one event yields an
                            // ArtistEvent; a failure or an empty list gives ArtistNoEvents.
                            eventsResult.onSuccess { events ->
                                mostPopularEvent = events.firstOrNull()
                            }

                            missingArtists = missingArtists - artist.id

                            // The !! is needed because a var captured by a lambda cannot be
                            // smart-cast, even after the null check.
                            return@async if (mostPopularEvent != null)
                                Lineup.ArtistEvent(artist, mostPopularEvent!!)
                            else
                                Lineup.ArtistNoEvents(artist)
                        }
                    }.awaitAll()
                } + missingArtists.map { Lineup.ArtistNoEvents(it.value) }
                return@load Result.success(Lineup(result))
            },
            flow = currentState.artistsLineup
        )
    }

    /**
     * The event is fetched by eventId and written into eventState through asyncLoader.
     */
    private fun reload(silent: Boolean = false) {
        asyncLoader.load(
            scope = viewModelScope,
            silentLoading = silent,
            data = { searchManager.getEventById(eventId).execute() },
            flow = currentState.eventState
        )
    }

    override fun createInitialState(): EventDetailsContract.State {
        val eventState: MutableStateFlow<AxsLoadable<AXSEvent>> = createLoadableFlow()
        val loadedEvent = eventState
            .filterIsInstance<AxsLoadable.Loaded<AXSEvent>>()
            .map { it.data }
        // combine emits only after both sources have emitted once, so no offer appears until the
        // timer has ticked at least once.
        val offers = combine(
            loadedEvent,
            timer.onTick
        ) { event, _ -> offerManager.getOffers(event, tags) }
        val userTriggeredModes = MutableStateFlow(emptyList<EventDetailsContract.Mode>())
        // Example: after the user opens mode X, this emits [Event, X].
        val activeModes = combine(
            flowOf(listOf(EventDetailsContract.Mode.Event)),
            userTriggeredModes
        ) { baseModes, triggeredModes -> baseModes + triggeredModes }
        // Null when there is no signed-in user or no upcoming order for the event.
        val ticketsData = combine(
            loadedEvent,
            profileManager.profileFlow,
        ) { event, user ->
            val orderData = if (user != null) orderProvider.getUpcomingOrderForEvent(event) else null
            return@combine orderData?.let {
                // profile = user!! holds because orderData is non-null only when user is non-null.
                EventDetailsContract.TicketsData(
                    profile = user!!,
                    orderForEvent = it.order,
                    availableTicketsCount = it.availableTicketsCount
                )
            }
        }
        return EventDetailsContract.State(
            eventState = eventState,
            activeModes = activeModes,
            userTriggeredModes = userTriggeredModes,
            offer = offers,
            ticketsData = ticketsData
        )
    }

    override fun handleEvent(event: EventDetailsContract.Event) {
        super.handleEvent(event)
        when (event) {
            is EventDetailsContract.Event.OpenOrder -> messageQueue.trySend(EventDetailsContract.Message.OpenOrder(event.order))
            EventDetailsContract.Event.Reload -> reload()
            // Needs at least one user-triggered mode, since last() throws on an empty list. minus
            // removes the first equal element, so [A, B, A] becomes [B, A].
            EventDetailsContract.Event.CloseModal -> changeModes { it.minus(it.last()) }
            is EventDetailsContract.Event.OpenModal -> changeModes { it + event.mode }
            EventDetailsContract.Event.OpenSimilarEvents -> {
                messageQueue.trySend(
                    EventDetailsContract.Message.OpenSimilarEvents(
                        (currentState.eventState.value as AxsLoadable.Loaded<AXSEvent>).data.category
                    )
                )
            }
        }
    }

    private fun changeModes(block: (List<EventDetailsContract.Mode>) -> List<EventDetailsContract.Mode>) {
        // Read-modify-write on the state flow's value; the new list replaces the old one.
        currentState.userTriggeredModes.value = block(currentState.userTriggeredModes.value)
    }

    companion object {
        /**
         * Categories that trigger the safety modal when any of the event's icons carries one.
         */
        private val SAFETY_MODAL_STATUSES = listOf(AXSSafetyIcon.Category.VaccinationRequired, AXSSafetyIcon.Category.NegativeTestRequired)
    }
}
