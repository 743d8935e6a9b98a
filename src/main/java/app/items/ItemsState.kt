package app.items

import com.synotec.presents.data.model.Item
import kotlinx.collections.immutable.ImmutableList
import topic.TopicItemHolder

/**
 * What the item screen shows: the item with its title, subtitle and details text, whether it has
 * topics to pick from, and the topic sheet with the topic last picked.
 */
data class ItemsState(
    val isLoading: Boolean,
    val hasTopics: Boolean,
    val isSheetVisible: Boolean,
    val isSheetLoading: Boolean,
    val item: Item?,
    val title: String,
    val subtitle: String,
    val description: String,
    val topics: ImmutableList<TopicItemHolder>,
    val selectedTopic: String?,
)
