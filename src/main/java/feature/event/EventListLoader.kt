/*
 * Builds the event page content for an item and posts it to the view model's titleLiveData. With
 * launchLinkEventSelection set, it first reloads favorites and events into the view model.
 * Otherwise it reuses the cached eventsList, but it always renders the page without linked events.
 */
package feature.event

import android.content.Context
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import app.ui.compose.NullableSerializers
import utils.FileUtils

suspend fun loadEventList(
    launchLinkEventSelection: Boolean,
    eventFragmentViewModel: EventFragmentViewModel,
    item: Item,
    context: Context,
    shouldPerformLinkEventsByNamesFallback: Boolean,
    selectedEvenetId: Long?
) {
    if (launchLinkEventSelection) {
        // Fetch favorites and selected schedule IDs
        val favorites = eventFragmentViewModel.favoritesRepository.loadReminders()
        // Replaces the selection with the loaded reminders' schedule ids, discarding any in-memory
        // changes.
        eventFragmentViewModel.selectedScheduleIds = ArrayList(
            favorites.map { it.event.scheduleId }
        )

        // Fetch all events by item ID
        var events = eventFragmentViewModel.eventsProvider.getEventsByItemId(item.id)

        // Add the events whose name matches the item's name if required
        if (shouldPerformLinkEventsByNamesFallback) {
            val fallbackEvents = eventFragmentViewModel.eventsProvider.loadEvents(selectedEvenetId)
            val filteredFallbackEvents = fallbackEvents.filter { fallbackEvent ->
                fallbackEvent.name.equals(item.name, ignoreCase = true)
            }
            events = events + filteredFallbackEvents
        }

        // distinct keeps one copy of each event found both by item id and by name, judged by Event
        // equality: [A, B] plus fallback [B, C] becomes [A, B, C].
        eventFragmentViewModel.eventsList = events.distinct()
    }

    // Convert to ListItems for UI consumption
    val listItems = eventFragmentViewModel.eventsList.map { event ->
        NullableSerializers.toListItem(eventFragmentViewModel.itemsProvider, event)
    }

    // A requested selection with no events also takes the clearing path.
    val shouldLinkEvents = launchLinkEventSelection && listItems.isNotEmpty()
    val content = eventFragmentViewModel.analytics.withStyleSheet(item.content)

    // Add the linked events to the content only when they should be shown
    val state = if (shouldLinkEvents) {
        val selectedScheduleIds = eventFragmentViewModel.selectedScheduleIds
        FileUtils.buildScheduleHtml(
            eventFragmentViewModel.adsProvider,
            eventFragmentViewModel.aegDateTimeFormatter,
            content,
            listItems,
            selectedScheduleIds,
            context.getString(R.string.linked_events_added),
            context.getString(R.string.linked_events_failed_adding)
        )
    } else {
        FileUtils.clearSchedulePage(content)
    }

    // postValue lets this suspend function publish from a background thread.
    eventFragmentViewModel.titleLiveData.postValue(state)
}
