package app.fragment

import app.data2.ContentDatabase
import app.presents.ItemVisibilityFilter
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The item type of a menu's group items. */
const val GROUP_ITEM_TYPE = "Group"

/** The group items among [parent]'s children; null when it has none. */
suspend fun ContentDatabase.getGroups(parent: Item): List<Item>? =
    loadChildItems(parent.id).filter { it.isType(GROUP_ITEM_TYPE) }.takeIf { it.isNotEmpty() }

/** Of [parentIds], the ids of the items that exist and that [filter] shows, in the same order. */
fun ContentDatabase.observeVisibleParentIds(filter: ItemVisibilityFilter, parentIds: List<Int>): Flow<List<Int>> = flow {
    emit(parentIds.filter { id -> loadItem(id, null)?.let { filter.isItemVisible(it) } == true })
}
