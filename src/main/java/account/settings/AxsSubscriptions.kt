/*
 * Groups the price level descriptions and the account-type topic entries into one serializable
 * value. It supplies the checking constructor and the list serializers that
 * AxsSubscriptionsSerializer uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package account.settings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.createMarkedEnumSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

@Serializable(with = AxsSubscriptionsSerializer::class)
internal data class AxsSubscriptions(
    val priceLevels: List<PriceLevelDescription>,
    val accountType: List<AccountTypeTopics>,
) {
    // Decoding constructor: both elements are required.
    constructor(
        seen: Int,
        priceLevels: List<PriceLevelDescription>?,
        accountType: List<AccountTypeTopics>?,
    ) : this(
        kotlin.run {
            // Mask 3 requires bit 1 (priceLevels) and bit 2 (accountType). With seen = 2, 3 != 2
            // and the error is thrown before the casts run.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, AxsSubscriptionsSerializer.descriptor)
            }
            priceLevels as List<PriceLevelDescription>
        },
        accountType as List<AccountTypeTopics>,
    )

    companion object {
        // Each list uses the serializer of its element type: index 0 for price level descriptions
        // and index 1 for account-type entries. The order must match the descriptor in
        // AxsSubscriptionsSerializer.
        @JvmField
        val serializers: Array<KSerializer<Any>> = arrayOf(
            ArrayListSerializer(PriceLevelDescriptionSerializer) as KSerializer<Any>,
            ArrayListSerializer(AccountTypeTopicsSerializer) as KSerializer<Any>,
        )
    }
}
