/*
 * Body for posting a topic event. It carries both kotlinx SerialName and Gson SerializedName
 * annotations, so either library reads and writes the same capitalised keys.
 */
package app.topics

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName

@Serializable(with = TopicSubscriptionRequestSerializer::class)
data class TopicSubscriptionRequest(
    @SerialName("AppDomainId") @SerializedName("AppDomainId") val domainId: String,
    @SerialName("SecondsAgo") @SerializedName("SecondsAgo") val secondAgo: String,
    @SerialName("MessagingTopicId") @SerializedName("MessagingTopicId") val topicId: String,
    @SerialName("Action") @SerializedName("Action") val action: String,
    @SerialName("ClientDeviceType") @SerializedName("ClientDeviceType") val deviceType: String = "AndroidDevice"
) {
    /**
     * Shortcut that fixes SecondsAgo to "0" and the device type to the same default as the primary
     * constructor.
     */
    constructor(domainId: String, topicId: String, action: String):
        this(domainId, secondAgo = "0", topicId, action, deviceType = "AndroidDevice")
}
