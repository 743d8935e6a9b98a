package com.belrelia.sdk.identity.api

import com.belrelia.sdk.identity.models.AXSIdentity
import com.belrelia.sdk.identity.models.AXSRegion
import com.belrelia.sdk.identity.models.AXSRegionAction
import com.belrelia.sdk.managers.AXSPendingResult

/**
 * The identity service: publishing this installation, linking it to identities of other systems
 * and reporting region events.
 */
interface IdentityRepository {
    fun publishIdentity(identity: AXSIdentity): AXSPendingResult<Unit>

    fun linkExternalIdentity(identity: AXSIdentity, externalIdentity: Map<String, String>): AXSPendingResult<Unit>

    fun postIdentityLocation(
        identity: AXSIdentity,
        action: AXSRegionAction,
        region: AXSRegion,
        userId: String?,
        timestamp: Long,
    ): AXSPendingResult<Unit>
}
