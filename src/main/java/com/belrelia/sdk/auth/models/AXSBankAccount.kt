package com.belrelia.sdk.auth.models

/**
 * A bank account the user gets payouts to, known by the last four digits of its number.
 */
data class AXSBankAccount(
    val lastFourDigits: String,
    val bankAccountId: Long,
    val type: Type,
) {
    /** The account type, by the server's AccountType key. */
    enum class Type(val key: String) {
        Checking("Checking"),
        Savings("Savings");

        companion object {
            fun fromKey(key: String): Type = entries.firstOrNull { it.key.equals(key, ignoreCase = true) } ?: Checking
        }
    }
}
