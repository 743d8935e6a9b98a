/*
 * Defines the three account kinds and a lazily built serializer that writes them under the names
 * "Skeleton", "Full" and "None". The serializer is created on first use and reused after that.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package account.settings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.createMarkedEnumSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

internal enum class AccountType {
    SKELETON,
    FULL,
    NONE;

    companion object {
        /**
         * PUBLICATION mode lets several threads run createSerializer at once on first access, but
         * every caller gets the one value that was stored first.
         */
        private val cachedSerializer: Lazy<KSerializer<AccountType>> =
            lazy(LazyThreadSafetyMode.PUBLICATION) { createSerializer() }

        private fun createSerializer(): KSerializer<AccountType> {
            // The names are matched by position, so SKELETON is written as "Skeleton", FULL as
            // "Full" and NONE as "None". The null array gives no entry any extra annotations.
            return createMarkedEnumSerializer(
                "com.synotec.source.axs.settings.AccountType",
                values(),
                arrayOf("Skeleton", "Full", "None"),
                arrayOf(null, null, null),
            )
        }

        fun serializer(): KSerializer<AccountType> {
            return cachedSerializer.value!!
        }
    }
}
