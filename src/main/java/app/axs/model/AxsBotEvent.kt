/*
 * Holds one event record: two required timestamp strings, an optional venue, lists of headliner
 * and supporting performers, and many optional text fields. AxsBotEventSerializer reads and writes
 * all twenty properties in the order they are declared, and looks up its list serializers in the
 * index-keyed table held by the companion object.
 */
package app.axs.model

import app.axs.model.AxsBotEventVenue as EventVenue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = AxsBotEventSerializer::class)
data class AxsBotEvent(
    val eventId: String?,
    val createdUTC: String,
    val modifiedUTC: String,
    val eventTitleText: String?,
    val headlinersText: String?,
    val supportingText: String?,
    val tour: String?,
    val eventDateTime: String?,
    val doorDateTime: String?,
    val venueId: String?,
    val venue: EventVenue?,
    val headliners: List<AxsBotEventPerformer>,
    val supportingActs: List<AxsBotEventPerformer>,
    val ticketingStatus: String?,
    val ticketURL: String?,
    val callToAction: String?,
    val media: String?,
    val eventDescription: String?,
    val bio: String?,
    val announceDateTimeUTC: String?,
) {
    /**
     * Slots 11 and 12 line up with headliners and supportingActs in the serializer's element
     * order. The serializer reads those slots with !!, so moving either property or clearing a
     * slot makes the serializer fail on first use.
     */
    companion object {
        // List serializers by element index; the other elements have none here
        @JvmField
        val serializers: Array<KSerializer<List<AxsBotEventPerformer>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null, null, null,
            ListSerializer(AxsBotEventPerformerSerializer),
            ListSerializer(AxsBotEventPerformerSerializer),
            null, null, null, null, null, null, null
        )
    }
}
