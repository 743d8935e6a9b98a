/*
 * Repository used for the AXS app; it hands AXSCall a block that builds the token request from
 * LoginApi.
 */
package com.belrelia.sdk.login.api

import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSCall

class LoginApiRepository(private val api: LoginApi) : LoginRepository {

    override fun getJwtToken(): AXSCall<String, AXSApiError> = AXSCall {
        api.getJwtToken()
    }
}
