/*
 * Source of the token call; the Koin module picks the implementation by app type.
 */
package com.belrelia.sdk.login.api

import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSCall

interface LoginRepository {

    fun getJwtToken(): AXSCall<String, AXSApiError>
}
