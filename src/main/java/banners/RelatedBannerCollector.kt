package banners

import app.banner.model.BannerConfig
import com.synotec.presents.data.model.Item
import items.ItemFieldReader
import kotlinx.coroutines.flow.FlowCollector

/**
 * For each list of dismissed banner ids, passes on the banner of [item]'s screen: the first of the
 * ids its [RelatedBannerIds] setting lists (separated by commas, semicolons or spaces) that gives a
 * banner; null when there is none, or no item.
 */
class RelatedBannerCollector(
    private val downstream: FlowCollector<Any?>,
    private val item: Item?,
    private val manager: BannerManager,
) : FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
        val ids = item?.let { ItemFieldReader.readString(it, RelatedBannerIds, null) }
        var match: BannerConfig? = null
        if (ids != null) {
            for (id in ids.split(',', ';', ' ').mapNotNull { it.trim().toIntOrNull() }) {
                match = manager.findMatch(id, value)
                if (match != null) break
            }
        }
        downstream.emit(match)
    }
}
