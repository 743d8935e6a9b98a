package app.presents

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable configuration of a topic subscription's visibility and status.
 */
@Serializable
@SerialName("com.synotec.source.core.utils.TopicSubscriptionContentConfig")
data class TopicSubscriptionContentConfig(
  @SerialName("Visibility")
  val visibility: Boolean,
  @SerialName("SubscriptionStatus")
  val subscriptionStatus: Boolean,
  @SerialName("TopicId")
  val topicId: String
)
