package app.fragment

import app.data2.ContentDatabase
import app.data2.ItemRepository
import app.data2.UrlRewriter
import app.presents.ItemVisibilityFilter
import app.settings2.AdsProperty
import app.settings2.ItemProperty
import com.synotec.presents.data.model.InsensitiveCaseMap
import com.synotec.presents.data.model.Item
import dispatch.DispatcherProvider
import fonts.FontsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import refresh.NavigationRouter
import ui.colors.AegColorPalette

/** The domain settings the tile menu reads. */
typealias ListHolder = InsensitiveCaseMap

/**
 * The tile menu's items: the children of its root item, as tiles with title and image, kept in
 * [tiles] and reloaded on each refresh signal while the root is observed.
 */
class TileMenuRepository(
    val itemsProvider: ContentDatabase,
    val adsProvider: UrlRewriter,
    val eventsProvider: ItemRepository,
    val settings: ListHolder,
    val dispatchers: DispatcherProvider,
    val aegColorPalette: AegColorPalette,
    val excludedItems: ItemVisibilityFilter,
    val fontsProvider: FontsProvider,
    val refreshNotifier: NavigationRouter,
) {
    private val tilesState = MutableStateFlow<List<Tile>>(emptyList())

    /** The tiles shown now. */
    val tiles: StateFlow<List<Tile>> = tilesState.asStateFlow()

    /** Loads the root's tiles, then again on every refresh signal; suspends until cancelled. */
    suspend fun observeRootItem(rootItem: Item) {
        tilesState.value = loadTiles(rootItem)
        refreshNotifier.events.collect { tilesState.value = loadTiles(rootItem) }
    }

    /** Loads [item]'s tiles in [scope]; [group] narrows them to one group's items when given. */
    fun loadItems(scope: CoroutineScope, item: Item, group: EventGroup?, favoriteIds: List<Int>?) {
        scope.launch(dispatchers.io) {
            tilesState.value = if (group != null) {
                group.items.filter { !it.unpublished && excludedItems.isItemVisible(it) }.map { toTile(it, favoriteIds.orEmpty()) }
            } else {
                loadTiles(item, favoriteIds.orEmpty())
            }
        }
    }

    /** Shows the items of [eventGroup] of [rootItem]. */
    suspend fun loadItemsByEventGroup(rootItem: Item, eventGroup: EventGroup) {
        val items = eventGroup.items.ifEmpty { itemsProvider.loadChildItems(eventGroup.item.id) }
        tilesState.value = items.filter { !it.unpublished && excludedItems.isItemVisible(it) }.map { toTile(it, emptyList()) }
    }

    /**
     * The tiles of [baseItem]'s children when [visibleParentIds] holds it, else of the first
     * visible parent's; favourites marked by [favoriteIds]. With [shouldObserveEvents] the tiles
     * also become the ones [tiles] holds.
     */
    suspend fun createTiles(baseItem: Item, visibleParentIds: List<Int>, favoriteIds: List<Int>, shouldObserveEvents: Boolean): List<Tile> {
        val parentId = if (baseItem.id in visibleParentIds) baseItem.id else visibleParentIds.firstOrNull()
        val result = if (parentId == null) emptyList() else withContext(dispatchers.io) {
            itemsProvider.loadChildItems(parentId)
                .filter { !it.unpublished && excludedItems.isItemVisible(it) }
                .map { toTile(it, favoriteIds) }
        }
        if (shouldObserveEvents) tilesState.value = result
        return result
    }

    /** Whether the menu shows the item: published, its [itemProperty] set and, for ads, [adsProperty]. */
    fun Item.isVisible(adsp: UrlRewriter, itemProperty: ItemProperty, adsProperty: AdsProperty): Boolean =
        !unpublished && itemProperty.isEnabled(this, null) &&
            (!isType(AD_ITEM_TYPE) || adsProperty.isEnabled(this, null))

    private suspend fun loadTiles(item: Item, favoriteIds: List<Int> = emptyList()): List<Tile> =
        itemsProvider.loadChildItems(item.id)
            .filter { !it.unpublished && excludedItems.isItemVisible(it) }
            .map { toTile(it, favoriteIds) }

    private fun toTile(item: Item, favoriteIds: List<Int>): Tile =
        Tile(item, item.title.ifEmpty { item.name }, adsProvider.rewriteUrl(item.imageUrl) ?: item.imageUrl, item.id in favoriteIds)

    companion object {
        /** The item type of ads among a menu's items. */
        const val AD_ITEM_TYPE = "Ad"
    }
}
