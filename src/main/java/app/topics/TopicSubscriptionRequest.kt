package app.topics

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable(with = TopicSubscriptionRequestSerializer::class)
data class TopicSubscriptionRequest(
    @SerialName("AppDomainId") val domainId: String,
    @SerialName("SecondsAgo") val secondAgo: String,
    @SerialName("MessagingTopicId") val topicId: String,
    @SerialName("Action") val action: String,
    @SerialName("ClientDeviceType") val deviceType: String = "AndroidDevice"
) {
    /**
     * Convenience form sends SecondsAgo as "0" and the default device type.
     */
    constructor(domainId: String, topicId: String, action: String):
        this(domainId, secondAgo = "0", topicId, action, deviceType = "AndroidDevice")
}
