/*
 * Holds one performer with an optional bio and a list of links; AxsBotEventPerformerSerializer
 * reads and writes it.
 */
package app.axs.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = AxsBotEventPerformerSerializer::class)
data class AxsBotEventPerformer(val performerId:String, val name:String, val bio:String?, val links:List<AxsBotEventPerformerLink>) {
    /**
     * Slot 3 matches links, the fourth element. The serializer reads this slot with !!, so it must
     * stay filled at that index.
     */
    companion object {
        // List serializers by element index; the other elements have none here
        @JvmField
        val serializers: Array<KSerializer<List<AxsBotEventPerformerLink>>?> = arrayOf(
            null, null, null, ListSerializer(AxsBotEventPerformerLinkSerializer)
        )
    }
}
