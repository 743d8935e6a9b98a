package app.items

import app.settings2.MessagingTopicIdSetting
import items.ItemFieldReader
import kotlinx.collections.immutable.toPersistentList
import topic.TopicItemHolder

/**
 * Loads the topic sheet: the shown item's child rows that name a topic, each marked with the
 * choice stored for it; the topic chosen is shown on the screen.
 */
internal suspend fun ItemsViewModel.refreshSheet() {
    val item = currentState.item
    val selection = titlesStore.selection()
    val topics = if (item == null) emptyList() else changeSource.load(item.id).mapNotNull { row ->
        ItemFieldReader.readString(row, MessagingTopicIdSetting, null)?.trim()?.takeIf { it.isNotEmpty() }
            ?.let { topicId -> TopicItemHolder(topicId, row.title, row.content, selection[topicId] == true) }
    }
    setState(
        currentState.copy(
            isSheetLoading = false,
            topics = topics.toPersistentList(),
            selectedTopic = topics.firstOrNull { it.isSubscribed }?.title,
        )
    )
}
