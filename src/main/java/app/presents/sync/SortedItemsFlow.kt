/*
 * Picks name or time order for one DayItem, resolves redirect items, and collects navigation
 * emissions through an ItemCollector that pushes ItemsResult values to vm.itemsResult.
 */
package app.presents.sync

import app.config.DimensionUtils
import app.eventgroup.CustomDayItem
import app.eventgroup.DayItem
import app.itemdata.get
import app.presents.ItemFavorites
import app.programme.SortOrder
import app.settings2.HideEventTimesStringSetting
import app.settings2.RedirectByNamesToChildsOfItemIdFlag
import app.util.BooleanParser
import app.viewmodel.ViewModelHolder
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.CoroutineScope

/** Collect sorted items */
private suspend fun CoroutineScope.sortedItemsFlow(
    vm: ViewModelHolder,
    item: Item,
    month: DayItem,
    custom: Boolean
) {
    val dispatcher = vm.eventSource

    // Redirect по вложенным элементам.
    val customItems = item[RedirectByNamesToChildsOfItemIdFlag]?.toIntOrNull()?.let {
        // Runs only when the redirect setting parses as an Int; otherwise customItems is null.
        dispatcher.loadSettings(it)
    }
    // на основе фич решаем сортировать по времени или алфавиту
    val hideTimes = BooleanParser.parse(
        DimensionUtils.stringSetting(vm.adsProvider(), HideEventTimesStringSetting.DEFAULT, null),
        false
    )
    // Example: a plain DayItem with times shown and custom false sorts by TIME; any one of the
    // three conditions switches to NAME.
    val asAlphabet = month is CustomDayItem || hideTimes || custom
    val sortBy = if (asAlphabet) SortOrder.NAME else SortOrder.TIME

    val favorites = ItemFavorites.loadFavorites(item, dispatcher)
    vm.menuNavigationDispatcher.observeNavigation().collect(
        ItemCollector(vm.itemsResult, vm, item, month, customItems, sortBy, favorites)
    )
}
