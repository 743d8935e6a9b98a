package com.belrelia.sdk.account

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.account.api.AxsGarvaRaUrlProvider
import com.belrelia.sdk.account.ui.garvara.GarvaRaPageViewModel
import com.belrelia.sdk.api.AXSApiType

// The fan account plugin's module, apart from the account plugin's modules (AXSAccountKt.kt), so
// AXSGarvaRa does not need the account screens.
internal val garvaRa = module {

    factory {
        AxsGarvaRaUrlProvider(
            host = get<HostProvider>().getHost(AXSApiType.GarvaRa),
            config = get(),
            urlManager = get()
        )
    }

    // The page's full url (GarvaRaArgs.url, built by AxsGarvaRaUrlProvider) comes from the
    // navigation through parametersOf.
    viewModel { (url: String) ->
        GarvaRaPageViewModel(
            url = url,
            messageQueue = get()
        )
    }

}

/**
 * Resolves from the SDK's started plugins, so AXSGarvaRa must be one of them (directly or as a
 * dependency, e.g. of AXSAccount) before this is first read.
 */
val AXSSdk.garvaRa: AXSGarvaRa
    get() = get()
