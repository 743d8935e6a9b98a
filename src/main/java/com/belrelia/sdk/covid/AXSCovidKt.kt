@file:JvmName("AXSCovidKt")

package com.belrelia.sdk.covid

import android.preference.PreferenceManager as s_2
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.covid.api.CovidApi
import com.belrelia.sdk.covid.api.CovidRepository
import com.belrelia.sdk.covid.managers.CovidAgreementKeyMigration
import com.belrelia.sdk.covid.managers.CovidAgreementSaver
import com.belrelia.sdk.covid.managers.CovidManager
import com.belrelia.sdk.covid.ui.CovidUIManager
import com.belrelia.sdk.migrations.Migration
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Factories, so each injection builds a fresh API client and repository.
 */
internal val api: Module =
    module {
        factory<CovidApi> { createCovidApi(this, it) }
        factory<CovidRepository> { createCovidRepository(this, it) }
    }

internal val managers: Module =
    module {
        single<CovidManager> { createCovidManager(this, it) }
        single<CovidUIManager> { createCovidUIManager(this, it) }
        single<CovidAgreementSaver> { createCovidAgreementSaver(this, it) }
        // Run by the migrations plugin at start when the SDK was upgraded.
        factory { CovidAgreementKeyMigration(get()) } bind Migration::class
    }

/**
 * Allows a simplified syntax to retrieve the current instance of [AXSCovid].
 */
val AXSSdk.covid: AXSCovid
    get() = get(AXSCovid::class)

// r12tickets: the modules' definitions, also reached through the app's merged factory lambda

/**
 * A fresh API client each time; the host is resolved for the Dotcom API type once per created
 * instance, not per request.
 */
internal fun createCovidApi(scope: Scope, parameters: ParametersHolder): CovidApi = with(scope) {
    CovidApi(
        apiDelegate = get(),
        hostResolver = get<HostProvider>().getHost(AXSApiType.Dotcom),
        apiAuthenticator = get(),
        jsonParser = JsonParser(Gson())
    )
}

internal fun createCovidRepository(scope: Scope, parameters: ParametersHolder): CovidRepository =
    CovidRepository(api = scope.get())

/**
 * The last argument passes the client id taken from the injected ApiDelegate.
 */
internal fun createCovidManager(scope: Scope, parameters: ParametersHolder): CovidManager = with(scope) {
    CovidManager(
        get(),
        get(),
        get(),
        get<ApiDelegate>().clientId
    )
}

internal fun createCovidUIManager(scope: Scope, parameters: ParametersHolder): CovidUIManager =
    CovidUIManager(scope.get())

/**
 * Built from the Android context registered with Koin, so androidContext must be set before first
 * resolution.
 */
internal fun createCovidAgreementSaver(scope: Scope, parameters: ParametersHolder): CovidAgreementSaver =
    CovidAgreementSaver(
        s_2.getDefaultSharedPreferences(
            scope.androidContext()
        )
    )
