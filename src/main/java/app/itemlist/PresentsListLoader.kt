/*
 * Builds the presentation for a root item from events linked through its
 * FallbackLinkEventsByScheduleId property and from the item's settings. The view model supplies
 * the providers, the styling and the presentation output. The loader also checks whether the
 * linked root event is missing, and that check can turn ads on.
 */
package app.itemlist

import app.dispatch3.AbstractValueDecoder
import app.settings2.FallbackLinkEventsByScheduleId
import com.synotec.presents.data.model.Item
import eventmapping.fetchItemById
import grouping.PresentsGrouping
import itemfields.ItemFieldReader
import itemgroups.buildItemMap
import itemlookup.firstMatchingItem

internal class PresentsListLoader(
    private val item: Item,
    private val viewModel: PresentsListViewModel,
    private val category: String,
    private val locale: String
) {
    suspend fun load() {
        // A missing or non-numeric property value gives null, which skips the missing-event check
        // and is passed as null to loadEvents.
        val rootEventId = ItemFieldReader.readProperty(item, FallbackLinkEventsByScheduleId.KEY, null)?.toLongOrNull()
        // True only when a root id exists but firstMatchingItem finds nothing for it under the
        // view model's topic filter.
        val detectMissingEvent = rootEventId != null && firstMatchingItem(viewModel.itemsProvider, rootEventId.toInt(), viewModel.topicFilter) == null
        val settings = viewModel.itemsProvider.loadSettings(item.id)
        val itemsProvider = viewModel.itemsProvider
        val eventsProvider = viewModel.eventsProvider
        val resolvedItems = eventsProvider.loadEvents(rootEventId).map { itemsProvider.fetchItemById(it) }
        val settingsMap = buildItemMap(item, settings, itemsProvider, resolvedItems)
        val groups = viewModel.eventRepository.buildGroups(item, settingsMap.values.toMutableList(), PresentsGrouping, null)
        // Unlike EventsListLoader, an empty matching list is passed. Ads are shown when the policy
        // allows them or the root event is missing.
        viewModel.presentation.k(
            AbstractValueDecoder.buildItemPresentation(
                item,
                viewModel.aegColorPalette,
                viewModel.fontsProvider,
                groups,
                emptyList(),
                AbstractValueDecoder.isAdsVisible(viewModel, item, viewModel.adsProvider) || detectMissingEvent,
                viewModel.adsProvider,
                category,
                locale
            )
        )
    }
}
