package app.items

import topic.TopicItemHolder

/** What the item screen asks of [ItemsViewModel]. */
sealed interface ItemsEvent

/** Load the item [itemId] and follow its changes. */
data class LoadItem(val itemId: Int) : ItemsEvent

/** The user picked [topic] in the topic sheet. */
data class SelectTopic(val topic: TopicItemHolder) : ItemsEvent

data object ShowSheet : ItemsEvent

data object HideSheet : ItemsEvent
