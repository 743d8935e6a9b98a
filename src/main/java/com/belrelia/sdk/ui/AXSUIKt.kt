/*
 * Defines the Koin module that the UI plugin registers, binding default settings, queues, an async
 * loader and helpers. It also adds an AXSSdk extension that resolves the AXSSdkUI instance.
 * Singles share one instance within the Koin context, while the sharing provider and the timer are
 * factories that give a fresh object on each request. The web page view model is built from four
 * parameters supplied when it is injected.
 */
@file:JvmName("AXSUIKt")

package com.belrelia.sdk.ui

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.ui.managers.CookieConsentProvider
import com.belrelia.sdk.ui.managers.NotSupportedCookieConsentProvider
import com.belrelia.sdk.ui.managers.NotificationsCountProvider
import com.belrelia.sdk.ui.providers.AXSAppearance
import com.belrelia.sdk.ui.providers.AppearanceSettingProvider
import com.belrelia.sdk.ui.providers.DefaultImageManager
import com.belrelia.sdk.ui.providers.DistanceUnitSettingProvider
import com.belrelia.sdk.ui.providers.HomeLocationProvider
import com.belrelia.sdk.ui.providers.HomeLocationStubProvider
import com.belrelia.sdk.ui.tools.FlowTimer
import com.belrelia.sdk.ui.tools.Timer
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import com.belrelia.sdk.ui.utils.sharing.ContentSharingProvider
import com.belrelia.sdk.ui.utils.sharing.PngSharingProvider
import com.belrelia.sdk.ui.web.WebPageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val ui = module {
    single { MessageQueue() }
    single { AxsNotificationQueue() }
    // Loads run on the IO dispatcher so blocking work stays off the main thread.
    single { AsyncLoader(Dispatchers.IO) }
    single<AppearanceSettingProvider> {
        object : AppearanceSettingProvider {
            /**
             * Appearance starts at Auto and, being a MutableStateFlow, can be changed at runtime
             * by any holder of the provider.
             */
            override val appearance = MutableStateFlow(AXSAppearance.Auto)
        }
    }
    single<DistanceUnitSettingProvider> {
        object : DistanceUnitSettingProvider {
            /**
             * The unit is chosen once, when the single is first created, from the current region's
             * metric flag, and later region changes do not update it.
             */
            override val distanceUnit = MutableStateFlow(
                if (AXSRegionData.current.usesMetricSystem)
                    AXSDistanceUnit.Kilometre
                else
                    AXSDistanceUnit.Mile
            )
        }
    }
    single<CookieConsentProvider> {
        NotSupportedCookieConsentProvider()
    }
    single<NotificationsCountProvider> { NotificationsCountProvider() }
    factory<ContentSharingProvider> { PngSharingProvider() }
    single { DefaultImageManager() }
    // Because this is a factory, each injection gets its own timer instead of sharing one.
    factory<Timer> { FlowTimer() }
    single<HomeLocationProvider> { HomeLocationStubProvider() }

    // Parameters are destructured by position, so callers must pass three strings and then a
    // boolean in this order.
    viewModel { (firstText: String, secondText: String, thirdText: String, enabled: Boolean) ->
        WebPageViewModel(firstText, secondText, thirdText, enabled)
    }
}

/**
 * Looks up the AXSSdkUI on each access rather than caching it.
 */
val AXSSdk.web: AXSSdkUI get() = get()
