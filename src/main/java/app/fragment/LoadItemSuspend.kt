/*
 * Loads an item into the tile menu view model. It fetches the children, sets the search bar flag
 * from the first child or the item, then collects the chosen update flow into state until
 * collection ends.
 */
package app.fragment

import app.viewtracking.TextScreenBuilder
import app.data.ItemUpdates
import app.settings2.HasFavoritableItemsSetting
import app.settings2.HasSearchBarSetting
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.update

suspend fun TileMenuViewModel.loadItem(item: Item) {
    val items = TextScreenBuilder.fetch(item, itemsProvider)
    // The search bar setting is read from the first child when there is one.
    val headerItem = (items?.firstOrNull() as Item?) ?: item
    loadingState.update { it.copy(showSearchBar = HasSearchBarSetting.DEFAULT.isEnabled(headerItem, null)) }
    val hasFavoritableItems = HasFavoritableItemsSetting.DEFAULT.isEnabled(item, null)
    // The plain ItemUpdates flow is used only when neither the item itself nor its setting marks
    // it as favoritable.
    val flow = if (!TextScreenBuilder.isFavoritable(item) && !hasFavoritableItems) {
        ItemStateFlow(ItemUpdates.observe(itemsProvider, item.id, excludedItems), this, item, 0)
    } else {
        observeItem(item, TextScreenBuilder.isFavoritable(item))
    }
    flow.collect(state)
}
