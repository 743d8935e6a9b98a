/*
 * Turns an immutable list into lazy-list items and picks one of two layouts by variant. Both
 * branches register items.size entries with a per-index key and wrap a content object in a
 * composable lambda. Only variant 0 also supplies content types.
 */
package app.inbox.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance

import keys.IndexedKey
import kotlinx.collections.immutable.ImmutableList
import listitems.ColumnItemContent
import listkeys.ItemKey
import listkeys.ItemKeyAt

// Variant 0 fills a LazyRow, any other variant fills a LazyColumn.
class LazyListContent(
    private val variant: Int,
    private val items: ImmutableList<Any?>,
    private val itemContent: (Any?) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(kLazyListScope: LazyListScope) {
        when (variant) {
            0 -> {
                val list: List<Any?> = items
                val size = list.size
                // The key, the content type and the row content all get the same list, so each
                // index resolves against one list.
                val key = IndexedKey(20, ItemKey(11), list)
                val contentType = ItemContentTypes(list, 0)
                val content = RowItemContent(itemContent, list, 0)
                kLazyListScope.items(
                    size,
                    key,
                    contentType,
                    composableLambdaInstance(-632812321, true, content),
                )
            }

            else -> {
                val size = items.size
                val key = ItemKeyAt(15, items)
                val content = ColumnItemContent(items, itemContent)
                // No contentType is passed here, so every column item gets the default null
                // content type.
                kLazyListScope.items(
                    size,
                    key,
                    itemContent = composableLambdaInstance(1951106485, true, content),
                )
            }
        }
    }
}
