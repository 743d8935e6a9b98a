package com.belrelia.sdk.auth.models

import com.belrelia.sdk.shared.models.AXSTime

/**
 * A customer record of the user: its [contextId] and until when all transfers are restricted.
 */
data class AXSCustomerInfo(
    val contextId: String,
    val restrictAllTransfersUntil: AXSTime,
)
