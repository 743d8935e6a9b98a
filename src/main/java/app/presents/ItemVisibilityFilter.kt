package app.presents

import com.synotec.presents.data.model.Item

/** Decides whether an item is shown, by the user's topic subscriptions ([PresentsTopicFilter]). */
interface ItemVisibilityFilter {
    suspend fun isItemVisible(item: Item): Boolean
}
