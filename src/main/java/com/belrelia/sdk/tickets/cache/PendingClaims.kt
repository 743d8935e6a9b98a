/*
 * A named HashSet of pending transfer claims, which gives Gson a concrete class to decode.
 */
package com.belrelia.sdk.tickets.cache

import com.belrelia.sdk.tickets.models.AXSPendingTransferClaim
import java.util.HashSet

class PendingClaims : HashSet<AXSPendingTransferClaim>()
