/*
 * Saves each current topic's id mapped to whether it matches the chosen topic.
 */
package app.items

import topic.TopicItemHolder

internal suspend fun ItemsViewModel.mapTitles(initial: TopicItemHolder) {
    titlesStore.saveSelection(currentState.topics.associate { topic -> topic.topicId to (topic.topicId == initial.topicId) })
}
