/*
 * Runs each identity call of the interface through the unified API with a bearer token. The call
 * method takes the login manager's current JWT, or loads one when there is none, and builds the
 * request with it. It then executes the request and turns the response into a Result.
 */
package com.belrelia.sdk.identity.api.unified

import com.belrelia.sdk.identity.api.IdentityRepository
import com.belrelia.sdk.identity.models.AXSIdentity
import com.belrelia.sdk.identity.models.AXSRegion
import com.belrelia.sdk.identity.models.AXSRegionAction
import com.belrelia.sdk.login.managers.LoginManager
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.network.AXSRequest

/**
 * The identity service through the unified API, authorized with the client JWT the login plugin
 * loaded (loaded first when there is none yet).
 */
internal class UnifiedIdentityRepository(
    private val api: IdentityUnifiedApi,
    private val loginManager: LoginManager,
) : BaseManager(), IdentityRepository {

    override fun publishIdentity(identity: AXSIdentity): AXSPendingResult<Unit> = call { bearer ->
        api.publishIdentity(identity, bearer)
    }

    override fun linkExternalIdentity(
        identity: AXSIdentity,
        externalIdentity: Map<String, String>,
    ): AXSPendingResult<Unit> = call { bearer ->
        api.linkExternalIdentity(identity, externalIdentity, bearer)
    }

    override fun postIdentityLocation(
        identity: AXSIdentity,
        action: AXSRegionAction,
        region: AXSRegion,
        userId: String?,
        timestamp: Long,
    ): AXSPendingResult<Unit> = call { bearer ->
        api.postLocation(identity, action, region, userId, timestamp, bearer)
    }

    /**
     * All the work happens inside the pending result, so no token is fetched and nothing is sent
     * until the result is executed.
     */
    private fun call(build: (String?) -> AXSRequest<Unit, out Throwable>): AXSPendingResult<Unit> = AXSPendingResult {
        // If the token load fails, getOrNull gives null, so the request still goes out without an
        // Authorization header instead of failing here.
        val bearer = loginManager.token ?: loginManager.loadJwtToken().execute().getOrNull()
        val response = build(bearer).execute()
        // Success depends only on the error being absent; there is no body to read, since every
        // request parses to Unit.
        if (response.error == null) Result.success(Unit) else Result.failure(response.error!!)
    }
}
