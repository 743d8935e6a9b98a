package account.settings

import factories.HeaderTextFactory
import runtime.LazyValue
import serializing.KSerializer
import serializing.Serializable2
import serializers.GeneratedSerializerHelper

@Serializable2
internal enum class AccountType {
    SKELETON,
    FULL,
    NONE;

    companion object {
        /**
         * Built once on first use; PUBLICATION allows concurrent first calls to each build one,
         * but only one result is kept.
         */
        private val cachedSerializer: LazyValue<KSerializer<AccountType>> =
            HeaderTextFactory.createLazy(LazyThreadSafetyMode.PUBLICATION) { createSerializer() }

        private fun createSerializer(): KSerializer<AccountType> {
            // Names are matched to values() by position, so reordering the constants needs the
            // name array reordered too.
            return GeneratedSerializerHelper.createEnumSerializer(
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
