package com.belrelia.sdk.covid.api

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.auth.api.auth.AXSUserAttribute
import com.belrelia.sdk.network.AXSCall

/**
 * Responsible for the delivery of COVID agreement data.
 */
internal class CovidRepository(private val api: CovidApi) {
    /**
     * Saves the specified COVID agreement to the server and returns the response.
     *
     * @param email - The user's email. Required.
     * @param key - The key of the agreement attribute. Required.
     * @param regionId - The id of the user's region. Required.
     * @param timestamp - The time that the user agreed.
     *
     * @return The response of the operation.
     */
    fun saveCovidAgreement(
        email: String,
        key: String,
        regionId: String,
        timestamp: Long
    ): AXSCall<Unit, AXSAuthorizationApiError> {
        // The request is built lazily inside the call, so nothing is created until the AXSCall is
        // run.
        return AXSCall {
            // The timestamp is stored as a decimal string in the attribute value, and the region
            // id is sent as the attribute id.
            val attribute = AXSUserAttribute(
                name = key,
                value = timestamp.toString(),
                email = email,
                id = regionId,
                attributeCategory = PARAM_COVID_AGREEMENT_CATEGORY
            )
            api.saveCovidAgreement(
                email = email,
                attribute = attribute
            )
        }
    }

    companion object {
        /*
         * Attribute category under which COVID agreements are stored
         */
        private const val PARAM_COVID_AGREEMENT_CATEGORY = 2019
    }
}
