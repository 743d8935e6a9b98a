/*
 * Request body naming the member and the settlement method to delete.
 */
package com.belrelia.sdk.bank.api

internal data class DeleteBankAccountPayload(val memberId: Long, val settlementMethodId: String)
