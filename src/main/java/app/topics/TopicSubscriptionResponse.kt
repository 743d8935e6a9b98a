package app.topics

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The server's answer to a posted topic event: whether it was stored. */
@Serializable(with = TopicSubscriptionResponseSerializer::class)
data class TopicSubscriptionResponse(
    @SerialName("Success") @SerializedName("Success") val success: Boolean
)
