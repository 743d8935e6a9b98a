package com.belrelia.sdk.covid.api

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.auth.api.ApiAuthenticator
import com.belrelia.sdk.auth.api.auth.AXSUserAttribute
import com.belrelia.sdk.network.AXSRequest

/**
 * The API Interface that handles the saving of COVID agreements.
 */
internal class CovidApi(
    private val apiDelegate: ApiDelegate,
    private val hostResolver: HostResolver,
    private val apiAuthenticator: ApiAuthenticator,
    private val jsonParser: JsonParser
) {
    companion object {
        private const val API_VERSION = "v2"
    }

    /**
     * A call to save the agreement.
     *
     * @param email The email of the user whose attributes we are saving
     * @param attribute The attribute to add to the user's record
     * @return request The [AXSRequest] that will save the agreement.
     */
    fun saveCovidAgreement(
        email: String,
        attribute: AXSUserAttribute
    ): AXSRequest<Unit, AXSAuthorizationApiError> {
        // The server expects a list, so the single attribute is wrapped, serialized under
        // "additionalUserAttributes".
        val body = AdditionalAttributesPayload(listOf(attribute))
        val requestBody = jsonParser.toJson(body)
        // Required parameters are added before authorization so both apply to the same request
        // object.
        val request = ApiHelper.addRequiredParameters(
            AXSRequest<Unit, AXSAuthorizationApiError>(
                url = hostResolver.buildUrl("users/1/axs/$email", API_VERSION),
                method = AXSRequest.Method.PUT,
                body = requestBody,
                errorParser = { input, statusCode ->
                    jsonParser.parseError<AXSAuthorizationApiError>(
                        input,
                        statusCode
                    )
                },
                // The response has no content to read
                parser = { }
            ),
            apiDelegate
        )
        // Authorization is added last, after the request is fully built; the caller receives the
        // mutated request.
        apiAuthenticator.addAuthorization(request)
        return request
    }

    /** r13cart: the error reader of [saveCovidAgreement]'s request, for callers outside the class. */
    internal fun readError(input: String, code: Int): AXSAuthorizationApiError =
        jsonParser.parseError(input, code, AXSAuthorizationApiError::class)
}
