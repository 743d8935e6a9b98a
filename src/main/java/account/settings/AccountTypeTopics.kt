/*
 * Pairs an account type with a list of topic ids. It also supplies the checking constructor and
 * the child serializers that AccountTypeTopicsSerializer uses to decode and encode the pair.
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
import kotlinx.serialization.internal.StringSerializer

@Serializable(with = AccountTypeTopicsSerializer::class)
internal data class AccountTypeTopics(
    val value: AccountType,
    val topicIds: List<String>,
) {
    // Decoding constructor: both elements are required.
    constructor(seen: Int, value: AccountType?, topicIds: List<String>?) : this(
        kotlin.run {
            // Bit 1 marks value and bit 2 marks topicIds, so the mask 3 needs both. With seen = 1
            // (only value read), 1 != 3 and the missing-field error is thrown before either cast
            // runs.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, AccountTypeTopicsSerializer.descriptor)
            }
            value as AccountType
        },
        topicIds as List<String>,
    )

    companion object {
        // Index 0 serializes value and index 1 the topic list. These positions must match the
        // element indices in AccountTypeTopicsSerializer's descriptor.
        @JvmField
        val serializers: Array<KSerializer<Any>> =
            arrayOf(
                AccountType.serializer() as KSerializer<Any>,
                ArrayListSerializer(StringSerializer) as KSerializer<Any>,
            )
    }
}
