/*
 * Wires the location feature into Koin. The api module builds the location and search APIs and the
 * repository, each API with its own Gson parser. The cache module wraps storage in a CacheManager.
 * The managers module assembles LocationManager, search history, the device location provider and
 * an address resolver chosen by OS version. All these definitions are singles, so each instance is
 * created on first request and then shared. The Scope-taking overloads at the end build the same
 * types from an explicit scope, and the LocationApi one creates a fresh Gson on each call.
 */
@file:JvmName("AXSLocationKt")

package com.belrelia.sdk.location

import android.content.Context
import android.os.Build
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.features.FeatureFlag
import com.belrelia.sdk.features.FeatureFlagManager
import com.belrelia.sdk.location.api.GetLocationByIpDeserializer
import com.belrelia.sdk.location.api.GetLocationByIpResponse
import com.belrelia.sdk.location.api.LocationApi
import com.belrelia.sdk.location.api.LocationDeserializer
import com.belrelia.sdk.location.api.LocationRepository
import com.belrelia.sdk.location.api.LocationsResponse
import com.belrelia.sdk.location.api.SearchLocationsApi
import com.belrelia.sdk.location.cache.CacheManager
import com.belrelia.sdk.location.managers.LocationManager
import com.belrelia.sdk.location.managers.LocationProvider
import com.belrelia.sdk.location.managers.LocationSearchHistoryManager
import com.belrelia.sdk.location.managers.address.AddressResolver
import com.belrelia.sdk.location.managers.address.AsyncAddressResolver
import com.belrelia.sdk.location.managers.address.BlockingAddressResolver
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

internal val api = module {
    // Parsers are built once, when the module is declared
    val locationApiGson = createLocationApiGson()
    val searchLocationsGson = createSearchLocationsGson()

    single {
        provideLocationApi(
            gson = locationApiGson,
            apiDelegate = get(),
            hostProvider = get()
        )
    }

    // Koin resolves LocationApi and SearchLocationsApi when the repository is first requested, so
    // declaration order here does not matter.
    single { provideLocationRepository(locationApi = get(), searchLocationsApi = get()) }

    single {
        provideSearchLocationsApi(
            gson = searchLocationsGson,
            featureFlagManager = get(),
            hostProvider = get(),
            apiDelegate = get()
        )
    }
}

internal val cache = module {
    // A CacheStorageProvider must be registered by another module, or resolution throws on first
    // use.
    single { provideCacheManager(get()) }
}

internal val managers = module {
    single {
        provideLocationManager(
            repository = get(),
            cacheManager = get(),
            provider = get()
        )
    }

    single {
        LocationSearchHistoryManager(
            cache = get()
        )
    }

    single { provideLocationProvider(context = androidContext(), resolver = get()) }

    // Requires androidContext to have been set on the Koin application.
    single { provideAddressResolver(context = androidContext()) }
}

/**
 * Resolves by class from the SDK container and throws if no AXSLocation definition is registered
 * there.
 */
fun AXSSdk.getLocation(): AXSLocation {
    return get(AXSLocation::class)
}

private fun provideCacheManager(
    cacheStorageProvider: CacheStorageProvider
) = CacheManager(cacheStorageProvider)

private fun provideLocationProvider(context: Context, resolver: AddressResolver) =
    LocationProvider(context, resolver)

/**
 * The parameter order differs from the constructor's, and the call below reorders them; named
 * arguments at call sites keep the mapping correct.
 */
private fun provideLocationManager(
    repository: LocationRepository,
    provider: LocationProvider,
    cacheManager: CacheManager
) = LocationManager(repository, cacheManager, provider)

/**
 * Location lookups always use the Dotcom host, read once when the single is created.
 */
private fun provideLocationApi(
    gson: Gson,
    apiDelegate: ApiDelegate,
    hostProvider: HostProvider
) = LocationApi(apiDelegate, hostProvider.getHost(AXSApiType.Dotcom), JsonParser(gson))

/**
 * The host is chosen once per instance: with UnifiedSearchApi enabled it is UnifiedSearch,
 * otherwise Batch, so toggling the flag later does not change an existing single.
 */
internal fun provideSearchLocationsApi(
    gson: Gson,
    apiDelegate: ApiDelegate,
    hostProvider: HostProvider,
    featureFlagManager: FeatureFlagManager
) = SearchLocationsApi(
    baseUrl = hostProvider.getHost(
        if (featureFlagManager.isFeatureEnabled(FeatureFlag.UnifiedSearchApi::class)) {
            AXSApiType.UnifiedSearch
        } else {
            AXSApiType.Batch
        }
    ),
    apiDelegate = apiDelegate,
    parser = JsonParser(gson)
)

private fun provideLocationRepository(
    locationApi: LocationApi,
    searchLocationsApi: SearchLocationsApi
) = LocationRepository(locationApi, searchLocationsApi)

/**
 * TIRAMISU is API 33. From API 33 up the async resolver is returned; on API 31, for example,
 * BlockingAddressResolver is returned.
 */
private fun provideAddressResolver(context: Context): AddressResolver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    AsyncAddressResolver(context)
} else {
    BlockingAddressResolver(context)
}

/**
 * Registers only the IP-lookup deserializer, so LocationsResponse has no custom adapter in this
 * parser.
 */
private fun createLocationApiGson() = GsonBuilder().apply {
    registerTypeAdapter(
        GetLocationByIpResponse::class.java,
        GetLocationByIpDeserializer()
    )
}.create()

/**
 * Registers both deserializers, so the search parser can read LocationsResponse and
 * GetLocationByIpResponse payloads.
 */
internal fun createSearchLocationsGson() = GsonBuilder().apply {
    registerTypeAdapter(
        LocationsResponse::class.java,
        LocationDeserializer()
    )
    registerTypeAdapter(
        GetLocationByIpResponse::class.java,
        GetLocationByIpDeserializer()
    )
}.create()

// r12app1: the definitions above as functions of the resolving scope and its parameters, the form
// the app's merged definition lambda (app.data.RowMapperFactory kinds 24-29) calls them in.

@Suppress("UNUSED_PARAMETER")
internal fun provideLocationApi(scope: Scope, parameters: ParametersHolder): LocationApi =
    provideLocationApi(gson = createLocationApiGson(), apiDelegate = scope.get(), hostProvider = scope.get())

/**
 * Named arguments make overload resolution pick the private three-parameter builder, and
 * parameters is not read.
 */
@Suppress("UNUSED_PARAMETER")
internal fun provideLocationManager(scope: Scope, parameters: ParametersHolder): LocationManager =
    provideLocationManager(repository = scope.get(), cacheManager = scope.get(), provider = scope.get())

/**
 * Constructs directly, exactly as the managers module's definition does.
 */
@Suppress("UNUSED_PARAMETER")
internal fun provideSearchHistoryManager(scope: Scope, parameters: ParametersHolder): LocationSearchHistoryManager =
    LocationSearchHistoryManager(cache = scope.get())

/**
 * scope.androidContext() throws unless the Koin application's Android context was set.
 */
@Suppress("UNUSED_PARAMETER")
internal fun provideLocationProvider(scope: Scope, parameters: ParametersHolder): LocationProvider =
    provideLocationProvider(context = scope.androidContext(), resolver = scope.get())

/**
 * The SDK version check runs again on every call, and each call returns a new resolver instance.
 */
@Suppress("UNUSED_PARAMETER")
internal fun provideAddressResolver(scope: Scope, parameters: ParametersHolder): AddressResolver =
    provideAddressResolver(context = scope.androidContext())

/**
 * Each call builds a new repository; the two APIs come from the scope's definitions.
 */
@Suppress("UNUSED_PARAMETER")
internal fun provideLocationRepository(scope: Scope, parameters: ParametersHolder): LocationRepository =
    provideLocationRepository(locationApi = scope.get(), searchLocationsApi = scope.get())
