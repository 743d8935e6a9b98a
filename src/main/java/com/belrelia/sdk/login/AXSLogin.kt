/*
 * Plugin that registers the login Koin modules, then, after base initialisation, has the shared
 * LoginManager load the JWT token.
 */
package com.belrelia.sdk.login

import kotlinx.coroutines.CoroutineScope
import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.login.managers.LoginManager

class AXSLogin : AxsSdkPlugin(api + managers) {

    override suspend fun init(scope: CoroutineScope) {
        super.init(scope)
        koinProvider().get<LoginManager>().loadJwtToken().execute()
    }
}
