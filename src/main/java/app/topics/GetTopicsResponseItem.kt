/*
 * Item returned by the topic events query, read from the keys topicid, status and lastmodified and
 * kept as three strings.
 */
package app.topics

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable(with = GetTopicsResponseItemSerializer::class)
data class GetTopicsResponseItem(
    @SerialName("topicid") val topicId: String,
    @SerialName("status") val status: String,
    @SerialName("lastmodified") val lastModified: String
)
