package com.belrelia.sdk.auth.legacy.managers

import com.belrelia.sdk.auth.api.auth.AXSPlusIdResponse
import com.belrelia.sdk.auth.legacy.api.plusid.PlusIdApi
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.auth.models.AXSPlusIdUserDetails
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.time.TimeProvider

/**
 * Signs a PlusId user in against the current region: the server either answers with the user's
 * tokens, or asks for the user's details first.
 */
internal class PlusIDManager(
    private val plusIdApi: PlusIdApi,
    private val timeProvider: TimeProvider,
) : BaseManager() {

    fun checkPlusIdStatus(user: AXSPlusIdUser): AXSPendingResult<AXSCheckPlusIdStatusResponse> =
        AXSPendingResult {
            plusIdApi.checkPlusIdStatus(user.token, user.signature, user.timestamp, AXSRegionData.current)
                .execute()
                .toResult()
                .map { it.asStatusResponse() }
        }

    /**
     * Sends the details the check asked for; the answer is read the same way as the check's.
     */
    fun fillPlusIdDetails(user: AXSPlusIdUser, details: AXSPlusIdUserDetails): AXSPendingResult<AXSCheckPlusIdStatusResponse> =
        AXSPendingResult {
            plusIdApi.fillPlusIdDetails(user.token, details, AXSRegionData.current)
                .execute()
                .toResult()
                .map { it.asStatusResponse() }
        }

    /**
     * Tokens win: a response carrying both tokens is a finished sign-in, stamped with the time it
     * arrived; anything else needs the user's details.
     */
    private fun AXSPlusIdResponse.asStatusResponse(): AXSCheckPlusIdStatusResponse {
        val access = accessToken
        val refresh = refreshToken
        return if (!additionalDataRequired && access != null && refresh != null) {
            AXSCheckPlusIdStatusResponse.Success(
                AXSAccessToken(access, refresh, timeProvider.currentTimeInMillis)
            )
        } else {
            AXSCheckPlusIdStatusResponse.AdditionalDataRequired(this)
        }
    }
}
