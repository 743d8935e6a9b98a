/*
 * Transfer request body; specialInstructions defaults to an empty string but also accepts null.
 */
package com.belrelia.sdk.bank.api

internal data class TransferFundsPayload(
    val memberId: Long,
    val settlementMethodId: String,
    val amount: Double,
    val specialInstructions: String? = ""
)
