/*
 * Backs an event list screen by registering itself with Shared for refresh callbacks when it is
 * constructed, then serving three kinds of request. It filters the events from EventsProvider
 * against an item, hands refresh collection over to Shared, and stores selection changes through
 * the StateHolder. Selection writes run in background coroutines, so they finish after the call
 * that started them has returned.
 */
package ui.eventlist

import B4.RefreshCallbacks
import G1.BookingHelper
import Ib.keyOf
import L6.EventWithItem
import M3.findItem
import Q6.DateTimeFormatter
import W3.RefreshNotifier
import Y3.KeyFormat
import Z6.AppConfig
import Z6.SelectionOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.W
import androidx.lifecycle.viewModelScope
import bd.StateHolder
import com.synotec.presents.data.model.Item
import com.google.android.gms.internal.measurement.Z1_2
import d6.RefreshObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.compose.Shared
import app.ui.compose.resolveEvent
import app.data2.AppDomainSetting
import app.data2.EventsProvider
import app.data2.ItemsProvider

class EventListViewModel(
    private val analytics: Z1_2,
    private val itemsProvider: ItemsProvider,
    private val eventsProvider: EventsProvider,
    private val adsProvider: AppDomainSetting,
    private val dateTimeFormatter: DateTimeFormatter,
    private val appConfig: AppConfig,
    private val bookingHelper: BookingHelper,
    override val stateHolder: StateHolder,
    override val refreshNotifier: RefreshNotifier,
) : ViewModel(), RefreshObserver, SelectionOwner {

    lateinit var itemsState: Job
    lateinit var eventsState: Job
    var collectedEvents: ArrayList<Any> = ArrayList()
    val itemsLiveData: W<Any> = W()
    val eventsLiveData: W<Any> = W()

    init {
        // Registration happens once per instance, during construction, so the hook is in place
        // before any caller can reach the view model.
        Shared.registerRefresh(this, RefreshCallbacks(17, this))
    }

    /**
     * Keeps the events that resolve to the given item, or that share its name
     * on the same day or within the given schedule.
     */
    suspend fun findMatchingEvents(
        item: Item,
        matchSameDay: Boolean,
        scheduleId: Long?,
    ): List<EventWithItem> {
        // Events are fetched again on every call and are not cached here, so repeated calls
        // reflect the provider's current data.
        val events = eventsProvider.getEvents(null)
        val matches = ArrayList<EventWithItem>()
        for (event in events) {
            val resolved = itemsProvider.resolveEvent(event)
            val eventItem = resolved.item
            // An event whose resolved item is null gives a null key, and that null key is still
            // passed to findItem.
            val key = if (eventItem != null) eventItem.keyOf(KeyFormat.DEFAULT, null) else null
            val linkedItem = itemsProvider.findItem(key)
            // The link counts only when findItem returns an item whose id equals the given item's
            // id.
            val isSameItem = linkedItem != null && linkedItem.id == item.id
            // No date is compared here: when matchSameDay is true, any event whose name equals the
            // item's name matches.
            val isSameDay = matchSameDay && item.name == event.name
            // This needs a non-null scheduleId equal to the event's, plus equal names; for
            // example, scheduleId 5 with event.scheduleId 5 and the same name matches, while a
            // null scheduleId never matches.
            val isSameSchedule = scheduleId != null && scheduleId == event.scheduleId && item.name == event.name
            // Any one of the three tests is enough, and each event is added at most once, in the
            // order the provider returned it.
            if (isSameItem || isSameDay || isSameSchedule) {
                matches.add(resolved)
            }
        }
        return matches
    }

    override fun collectRefreshes(scope: CoroutineScope, onRefresh: () -> Unit) {
        Shared.collectRefreshes(this, scope, onRefresh)
    }

    override fun onSelectionChanged(id: Int, selected: Boolean) {
        // This is fire-and-forget on Dispatchers.IO inside viewModelScope, so the write is
        // cancelled if the view model is cleared. Two quick changes launch separate coroutines, so
        // they are not guaranteed to complete in order.
        viewModelScope.launch(Dispatchers.IO) {
            stateHolder.setSelected(id, selected)
        }
    }
}
