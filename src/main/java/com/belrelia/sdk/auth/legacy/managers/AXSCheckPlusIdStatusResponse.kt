/*
 * Models the two outcomes of a PlusId status check: an access token, or an AXSPlusIdResponse that
 * marks more data as required.
 */
package com.belrelia.sdk.auth.legacy.managers

import com.belrelia.sdk.auth.api.auth.AXSPlusIdResponse
import com.belrelia.sdk.auth.models.AXSAccessToken

internal sealed class AXSCheckPlusIdStatusResponse {

    data class Success(val token: AXSAccessToken) : AXSCheckPlusIdStatusResponse()

    data class AdditionalDataRequired(val data: AXSPlusIdResponse) : AXSCheckPlusIdStatusResponse()
}
