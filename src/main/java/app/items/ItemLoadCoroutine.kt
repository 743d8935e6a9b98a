package app.items

import collectors.ResultCollector
import com.synotec.presents.data.model.Item
import flows.BlockFlow
import results.SuccessResult
import transforms.SourceTransform
import updates.ObserveUpdates

/**
 * Does nothing unless the provider returns an Item and the details fetch succeeds; any other
 * result ends the load silently with no state change.
 */
internal suspend fun ItemsViewModel.loadItem(itemId: Int) {
    when (val result = itemsProvider.loadEvents(itemId)) {
        is Item -> when (val details = detailsRepo.fetch(result, 0)) {
            is SuccessResult -> {
                val source = pagingSource
                val updates = Xh.v_2.z(BlockFlow(ObserveUpdates(source, null)), SourceTransform(null, source, 7))
                val handler = ItemUpdateHandler(itemId, 0, this, details)
                // Suspends for as long as the updates flow keeps emitting, so the load job stays
                // active until the view model scope is cancelled.
                updates.collect(ResultCollector(4, handler, details))
            }
        }
    }
}
