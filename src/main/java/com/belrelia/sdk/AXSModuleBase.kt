/*
 * Registers one shared instance per type in a Koin module for the SDK's base services, each built
 * on first request. Bindings that call androidContext() need the module loaded into a Koin started
 * with an Android context, or resolving them fails. Some bindings take dependencies from the same
 * container through get(), and analytics, tracking and error reporting are bound to stub
 * implementations.
 */
package com.belrelia.sdk

import com.belrelia.sdk.analytics.AnalyticsConsentProvider
import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.analytics.AnalyticsTracker
import com.belrelia.sdk.analytics.ErrorTracker
import com.belrelia.sdk.analytics.StubAnalyticsProvider
import com.belrelia.sdk.analytics.StubAnalyticsTracker
import com.belrelia.sdk.analytics.StubErrorTracker
import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.managers.AppIdProvider
import com.belrelia.sdk.managers.AppInfoManager
import com.belrelia.sdk.managers.RegionProvider
import com.belrelia.sdk.managers.UrlManager
import com.belrelia.sdk.network.state.ConnectionProvider
import com.belrelia.sdk.notifications.NotificationHelper
import com.belrelia.sdk.source.LocalCountriesSource
import com.belrelia.sdk.time.SystemTimeProvider
import com.belrelia.sdk.time.TimeProvider
import com.belrelia.sdk.utils.CountriesSource
import com.belrelia.sdk.utils.base64.Base64ByteEncoder
import com.belrelia.sdk.utils.base64.ByteEncoder
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * DI module with the SDK's base singletons — [ByteEncoder], [TimeProvider], and the
 * analytics abstractions ([AnalyticsProvider], [AnalyticsTracker], [ErrorTracker]).
 */
public val AXSModuleBase: Module = module {
    single<CacheStorageProvider> {
        CacheStorageProvider(
            context = androidContext(),
        )
    }

    // Consumers receive the TimeProvider interface, so the system clock behind it can be swapped
    // by binding a different implementation of that type.
    single<TimeProvider> {
        SystemTimeProvider()
    }

    // Analytics consent provider
    single<AnalyticsConsentProvider> {
        AnalyticsConsentProvider()
    }

    // URL manager
    single<UrlManager> {
        UrlManager()
    }

    // Countries source
    single<CountriesSource> {
        LocalCountriesSource(
            context = androidContext(),
        )
    }

    // Region detection
    single<RegionProvider> {
        // countriesSource = get() resolves by type to the LocalCountriesSource singleton declared
        // above, so region detection and any other consumer share one instance.
        RegionProvider(
            context = androidContext(),
            countriesSource = get(),
        )
    }

    // Byte encoder
    single<ByteEncoder> {
        Base64ByteEncoder()
    }

    // Notification helper
    single<NotificationHelper> {
        // The single argument is resolved with get() from the same container by its parameter
        // type, so a binding for that type must exist when this helper is first requested.
        NotificationHelper(get())
    }

    // Connection provider
    single<ConnectionProvider> {
        ConnectionProvider(context = androidContext())
    }

    // App info manager
    single<AppInfoManager> {
        AppInfoManager(context = androidContext())
    }

    // App ID provider
    single<AppIdProvider> {
        AppIdProvider()
    }

    // Analytics abstractions (defaults to stubs)
    single<AnalyticsTracker> {
        StubAnalyticsTracker()
    }

    single<AnalyticsProvider> {
        StubAnalyticsProvider()
    }

    single<ErrorTracker> {
        StubErrorTracker()
    }

}
