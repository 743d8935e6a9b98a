/*
 * Loads the events for an optional event id, resolves each one to an item, and builds a single
 * item presentation from them. The ads decision is made once. It picks the grouping mode and is
 * also passed as the visibility flag, so the two always agree.
 */
package app.itemlist

import app.dispatch3.AbstractValueDecoder
import app.presents.TopicResolver as ItemTitleCollector
import app.settings2.StageDropdownTitle
import com.synotec.presents.data.model.Item
import eventmapping.fetchItemById
import fonts.FontsProvider
import grouping.AdsGrouping
import itemfields.ItemFieldReader
import ui.colors.ColorPalette

internal class EventsListLoader(
    private val owner: PresentsListRepository,
    private val eventId: Long?,
    private val item: Item,
    private val colorPalette: ColorPalette,
    private val fontsProvider: FontsProvider,
    private val category: String,
    private val locale: String
) {
    suspend fun load() {
        // A null eventId is passed straight to loadEvents, and each returned id is resolved
        // through itemsProvider in order.
        val items = owner.eventsProvider.loadEvents(eventId).map { owner.itemsProvider.fetchItemById(it) }
        val isAdsVisible: Boolean = AbstractValueDecoder.isAdsVisible(owner, item, owner.adsProvider)
        val filters = owner.eventRepository.buildGroups(item, items, if (isAdsVisible) AdsGrouping.WITH_ADS else AdsGrouping.WITHOUT_ADS, null)
        val labels = ItemTitleCollector.collectItemTitles(item, owner.itemsProvider)
        val topic = ItemFieldReader.readProperty(item, StageDropdownTitle.KEY, null)
        // Matching items come from cacheOptions, using the item's StageDropdownTitle value (null
        // when absent), the resolved items and the collected titles.
        owner.presentation.k(
            AbstractValueDecoder.buildItemPresentation(
                item,
                colorPalette, fontsProvider, filters, owner.cacheOptions.findMatchingItems(topic, items, labels), isAdsVisible, owner.adsProvider, category, locale
            )
        )
    }
}
