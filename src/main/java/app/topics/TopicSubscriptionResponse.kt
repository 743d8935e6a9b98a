package app.topics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The server's answer to a posted topic event: whether it was stored. */
@Serializable(with = TopicSubscriptionResponseSerializer::class)
data class TopicSubscriptionResponse(
    @SerialName("Success") val success: Boolean
)
