package com.belrelia.sdk.login.api

import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSCall
import com.belrelia.sdk.network.AXSRequest

class LoginNotSupportedRepository : LoginRepository {

    // Login is unavailable here, so the call yields an empty request
    override fun getJwtToken(): AXSCall<String, AXSApiError> = AXSCall {
        // No url and no body, so no token request is ever sent.
        AXSRequest<String, AXSApiError>(null, null, 0)
    }
}
