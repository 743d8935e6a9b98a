package app.presents

import app.data2.EventSource
import app.itemfields.getValue
import app.schema.ItemTableSchema
import app.sortkey.SortKey
import app.sorting.CollatorSorter
import app.util.title.TitleUtils
import com.synotec.presents.data.model.Item
import text.collation.CollationOrder

/**
 * Resolves topic IDs to topic titles for a given [Item], using the provided sorter.
 */
object TopicResolver {
    /**
     * Returns null when the item has no TOPIC value. IDs whose item fails to load are dropped, so
     * the result can be shorter than the ID list.
     */
    suspend fun collectItemTitles(item: Item, source: EventSource): List<String>? {
        val topicsString =
            item.getValue(ItemTableSchema.TOPIC, null) ?: return null
        return TitleUtils.parseIntList(topicsString).toList().mapNotNull { source.loadItem(it)?.title }
    }

    fun resolveTopicIds(
        sorter: CollatorSorter,
        deckTopicIds: List<String>,
        categoryOrderIds: List<String>?
    ): List<String> {
        // The category order is used only when it covers every deck topic. With deck [a, b] and
        // order [b], both IDs are instead collation-sorted, letters first.
        if (categoryOrderIds == null || !categoryOrderIds.containsAll(deckTopicIds)) {
            return sorter.sortItems(
                // Convert list of strings to list of strings with sort keys.
                deckTopicIds.map { SortKey(value = it) },
                sortKeyProvider = { it },
                CollationOrder.lettersFirst
            ).map { it.value }
        }
        // Maintain the order from the categoryOrderIds list.
        return categoryOrderIds.filter { it in deckTopicIds }
    }
}
