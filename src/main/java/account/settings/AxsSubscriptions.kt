package account.settings

import serializing.KSerializer
import serializing.Serializable2
import serializers.ArrayListSerializer
import serializers.GeneratedSerializerHelper

@Serializable2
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
        run {
            // Both bits must be set. For example, seen = 2 means only account_type was read, and
            // this throws for priceLevelDescription.
            if (3 != (seen and 3)) {
                GeneratedSerializerHelper.throwMissingFieldException(seen, 3, AxsSubscriptionsSerializer.descriptor)
            }
            priceLevels as List<PriceLevelDescription>
        },
        accountType as List<AccountTypeTopics>,
    )

    companion object {
        // Index 0 serializes PriceLevelDescription lists and index 1 AccountTypeTopics lists;
        // childSerializers and both directions read this array by index.
        @JvmField
        val serializers: Array<KSerializer<Any>> = arrayOf(
            ArrayListSerializer(PriceLevelDescriptionSerializer, 0) as KSerializer<Any>,
            ArrayListSerializer(AccountTypeTopicsSerializer, 0) as KSerializer<Any>,
        )
    }
}
