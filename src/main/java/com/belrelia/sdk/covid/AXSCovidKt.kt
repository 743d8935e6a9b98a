@file:JvmName("AXSCovidKt")

package com.belrelia.sdk.covid

import Z2.s_2
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.covid.api.CovidApi
import com.belrelia.sdk.covid.api.CovidRepository
import com.belrelia.sdk.covid.managers.CovidAgreementSaver
import com.belrelia.sdk.covid.managers.CovidManager
import com.belrelia.sdk.covid.ui.CovidUIManager
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Factories, so each injection builds a fresh API client and repository.
 */
internal val api: Module =
    module {
        // The host is resolved for the Dotcom API type once per created instance, not per request.
        factory<CovidApi> {
            CovidApi(
                apiDelegate = this.get(),
                hostResolver = this.get<HostProvider>().getHost(AXSApiType.Dotcom),
                apiAuthenticator = this.get(),
                jsonParser = JsonParser(Gson())
            )
        }
        factory<CovidRepository> {
            CovidRepository(api = this.get())
        }
    }

internal val managers: Module =
    module {
        // Singleton; the last argument passes the client id taken from the injected ApiDelegate.
        single<CovidManager> {
            CovidManager(
                this.get(),
                this.get(),
                this.get(),
                this.get<ApiDelegate>().clientId
            )
        }
        single<CovidUIManager> {
            CovidUIManager(this.get())
        }
        // Singleton built from the Android context registered with Koin, so androidContext must be
        // set before first resolution.
        single<CovidAgreementSaver> {
            CovidAgreementSaver(
                s_2.b(
                    androidContext()
                )
            )
        }
    }

/**
 * Allows a simplified syntax to retrieve the current instance of [AXSCovid].
 */
val AXSSdk.covid: AXSCovid
    get() = get(AXSCovid::class)
