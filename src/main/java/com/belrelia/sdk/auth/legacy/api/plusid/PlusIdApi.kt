/*
 * Builds the POST requests for the two PlusId login endpoints. Each method puts its inputs into a
 * payload, together with the client id and secret from apiDelegate, the region id converted to Int
 * and the device's default locale. It serializes that payload with jsonParser and returns an
 * AXSRequest that parses success bodies into AXSPlusIdResponse and reads errors with the default
 * reader.
 */
package com.belrelia.sdk.auth.legacy.api.plusid

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.auth.api.auth.AXSPlusIdResponse
import com.belrelia.sdk.auth.models.AXSPlusIdUserDetails
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.shared.models.AXSRegionData
import java.util.Locale

internal class PlusIdApi(
    private val apiDelegate: ApiDelegate,
    private val hostResolver: HostResolver,
    private val jsonParser: JsonParser
) {

    /**
     * Targets login/CheckPlusId and passes token, signature and timestamp through unchanged. The
     * locale is sent in Locale's string form, such as en_US for English in the United States.
     */
    fun checkPlusIdStatus(
        token: String,
        signature: String,
        timestamp: String,
        region: AXSRegionData
    ): AXSRequest<AXSPlusIdResponse, AXSApiError> = AXSRequest(
        url = hostResolver.buildUrl("login/CheckPlusId"),
        method = AXSRequest.Method.POST,
        body = jsonParser.toJson(
            CheckPlusIdPayload(
                token,
                signature,
                timestamp,
                apiDelegate.clientId,
                apiDelegate.clientSecret,
                regionId = region.regionId.toInt(),
                locale = Locale.getDefault().toString()
            )
        ),
        parser = { jsonParser.parseJson(it, AXSPlusIdResponse::class) },
        errorParser = AXSRequest.defaultErrorReader
    )

    /**
     * Targets login/PlusId with the token and sends the caller's user details as
     * additionalUserInformation. Unlike checkPlusIdStatus, it sends no signature or timestamp.
     */
    fun fillPlusIdDetails(
        token: String,
        userInfo: AXSPlusIdUserDetails,
        region: AXSRegionData
    ): AXSRequest<AXSPlusIdResponse, AXSApiError> = AXSRequest(
        url = hostResolver.buildUrl("login/PlusId"),
        method = AXSRequest.Method.POST,
        body = jsonParser.toJson(
            FillPlusIdDetailsPayload(
                token,
                apiDelegate.clientId,
                apiDelegate.clientSecret,
                regionId = region.regionId.toInt(),
                locale = Locale.getDefault().toString(),
                additionalUserInformation = userInfo
            )
        ),
        parser = { jsonParser.parseJson(it, AXSPlusIdResponse::class) },
        errorParser = AXSRequest.defaultErrorReader
    )
}
