/*
 * Rebuilds tile menu state by resolving the item's children against the request's filter ids, then
 * filtering that selection with a matcher for the item.
 */
package app.fragment

import app.fragment.LoadItemSuspend
import app.util.FragmentAttachUtil
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.update

suspend fun TileMenuViewModel.refreshItem(item: Item, request: LoadItemSuspend) {
    val children = itemsProvider.getAllAsList(item.id)
    val selection = FragmentAttachUtil.resolve(item, children, itemsProvider, request.filterIds)
    state.update { itemFilter.filter(ItemMatcher(item), selection) }
}
