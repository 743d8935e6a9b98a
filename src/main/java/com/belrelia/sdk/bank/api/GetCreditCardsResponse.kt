/*
 * Wraps a list of AXSCreditCard values as one response object.
 */
package com.belrelia.sdk.bank.api

import com.belrelia.sdk.bank.models.AXSCreditCard

data class GetCreditCardsResponse(
    val creditCards: List<AXSCreditCard>
)
