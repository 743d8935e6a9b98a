package account.settings

import serializing.KSerializer
import serializing.Serializable2
import serializers.ArrayListSerializer
import serializers.GeneratedSerializerHelper
import serializers.StringSerializer

@Serializable2
internal data class AccountTypeTopics(
    val value: AccountType,
    val topicIds: List<String>,
) {
    // Decoding constructor: both elements are required.
    constructor(seen: Int, value: AccountType?, topicIds: List<String>?) : this(
        run {
            // Bits 1 and 2 must both be set. For example, seen = 1 means topicIds was never read,
            // and this throws naming the missing element.
            if (3 != (seen and 3)) {
                GeneratedSerializerHelper.throwMissingFieldException(seen, 3, AccountTypeTopicsSerializer.descriptor)
            }
            value as AccountType
        },
        topicIds as List<String>,
    )

    companion object {
        // Index 0 holds the AccountType serializer and index 1 a string list serializer, matching
        // the descriptor indices.
        @JvmField
        val serializers: Array<KSerializer<Any>> =
            arrayOf(
                AccountType.serializer() as KSerializer<Any>,
                ArrayListSerializer(StringSerializer, 0) as KSerializer<Any>,
            )
    }
}
