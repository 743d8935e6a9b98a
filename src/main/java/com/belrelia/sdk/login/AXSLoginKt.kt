/*
 * Koin wiring for login: the token API and repository are factories, so each lookup builds a fresh
 * one, while LoginManager is a single shared instance.
 */
package com.belrelia.sdk.login

import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.login.api.LoginApi
import com.belrelia.sdk.login.api.LoginApiRepository
import com.belrelia.sdk.login.api.LoginNotSupportedRepository
import com.belrelia.sdk.login.api.LoginRepository
import com.belrelia.sdk.login.managers.LoginManager
import com.belrelia.sdk.managers.AppInfoManager
import org.koin.dsl.module

internal val api = module {
    factory<LoginApi>(qualifier = null) {
        LoginApi(
            apiDelegate = get(),
            hostResolver = get<HostProvider>().getHost(AXSApiType.Login),
            parser = get()
        )
    }
    // The choice is made on each resolution. The API-backed repository is used only when
    // AppInfoManager reports the AXS app; otherwise the stub that yields an empty request is used.
    factory<LoginRepository>(qualifier = null) {
        val appInfoManager = get<AppInfoManager>()
        if (appInfoManager.isAxsApp) {
            LoginApiRepository(get())
        } else {
            LoginNotSupportedRepository()
        }
    }
}

internal val managers = module {
    // Because this is a single, every consumer shares one LoginManager, and its dependencies are
    // resolved only once, at first creation.
    single<LoginManager>(qualifier = null) {
        LoginManager(get())
    }
}
