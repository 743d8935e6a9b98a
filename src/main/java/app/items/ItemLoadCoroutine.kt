/*
 * Loads one item, fetches its details, then keeps passing the item's child rows to an update
 * handler. If loadEvents gives no Item or the fetch fails, it returns without touching state.
 */
package app.items

import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.map
import results.SuccessResult

internal suspend fun ItemsViewModel.loadItem(itemId: Int) {
    when (val result = itemsProvider.loadEvents(itemId)) {
        is Item -> when (val details = detailsRepo.fetch(result, 0)) {
            is SuccessResult -> {
                val source = pagingSource
                // Now and on each change of the source, the item's child rows.
                val updates = source.updates.map { source.load(itemId) }
                val handler = ItemUpdateHandler(itemId, 0, this, details)
                // collect returns only when updates completes or the job is cancelled.
                updates.collect { rows -> handler.update(rows) }
            }
        }
    }
}
