/*
 * Turns each emitted list of item ids into an ItemsResult for the entries of one DayItem and
 * forwards it to the wrapped collector. For every day entry it builds an EventItem from the event,
 * its processed programme and the root item's settings, and flags it as a favourite when its id is
 * in the emitted list. It also gathers featured events separately when the root item names a
 * featured section. Sort order and images pass through unchanged.
 */
package app.presents.sync

import app.eventgroup.DayItem
import app.eventgroup.FavoritesDayItem
import app.itemdata.get
import app.programme.EventItem
import app.programme.ItemsResult
import app.programme.SortOrder
import app.settings2.DisplayAddToScheduleButton
import app.settings2.EventFallbackImage
import app.settings2.EventFeaturedSectionName
import app.settings2.HideArtistImageSetting
import app.settings2.IsEventFeaturedSetting
import app.viewmodel.ViewModelHolder
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector для items */
class ItemCollector(
    private val collector: FlowCollector<ItemsResult>,
    private val vm: ViewModelHolder,
    private val item: Item,
    private val month: DayItem,
    private val custom: List<Item>?,
    private val sortBy: SortOrder,
    private val images: List<Item>
) : FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
        val favorites = value
        val dispatcher = vm.dispatcher
        val itemKey = EventFeaturedSectionName.KEY
        // название featured-секции берётся из extraProperties корневого item.
        val featured = item.extraProperties[itemKey.id] as String?
        val onlyFeatured = mutableListOf<EventItem>()
        val events = month.items.map {
            val ui = it.processProgramme(dispatcher.adsProvider())
            val eventItem = it.item
            // False when the day entry has no item; otherwise HideArtistImageSetting decides.
            val onlyImages = eventItem?.let { event -> HideArtistImageSetting.DEFAULT.matches(event) } ?: false
            val ev = it.event
            // Hidden titles become empty; the EventFallbackImage setting replaces imageUrl when
            // Lh.o_2.j0 returns true for "spacer.gif"; the custom id comes from the first redirect
            // item with the same name, else null.
            val event = EventItem(
                ev.itemId,
                ev.eventId,
                if (ui.hideTitle) "" else ev.title.orEmpty(),
                if (!Lh.o_2.j0(ev.imageUrl, "spacer.gif", false)) ev.imageUrl
                else item[EventFallbackImage.KEY],
                custom?.firstOrNull { v -> v.name == ev.name }?.id,
                ev.startAtMillis,
                ev.endAtMillis,
                ev.location?.title.orEmpty(),
                ui,
                DisplayAddToScheduleButton.KEY.matches(item),
                onlyImages,
                favorites.contains(ev.itemId),
                item.path
            )
            // An event counts as featured only when its item matches IsEventFeaturedSetting and a
            // featured section name exists; such events also stay in the main list.
            if (eventItem != null && IsEventFeaturedSetting.DEFAULT.matches(eventItem) && featured != null) {
                onlyFeatured.add(event)
            }
            event
        }
        // favoritesOnly is reported only for a FavoritesDayItem that has it set.
        collector.emit(
            ItemsResult(
                events, dispatcher.jsonStore.copy(onlyFeatured), sortBy,
                month is FavoritesDayItem && month.favoritesOnly, featured, images
            )
        )
    }
}
