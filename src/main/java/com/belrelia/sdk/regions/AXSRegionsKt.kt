/*
 * Declares the Koin modules behind the regions plugin and an AXSSdk extension that fetches that
 * plugin. The api module builds LocalesApi against the web host and layers LocalesRepository on
 * it. The managers module joins that repository with the storage-backed CacheManager into
 * RegionsManager. Every binding is a single, so each Koin container shares one instance of each.
 */
@file:JvmName("AXSRegionsKt")

package com.belrelia.sdk.regions

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.regions.api.CountriesData
import com.belrelia.sdk.regions.api.LocalesApi
import com.belrelia.sdk.regions.api.LocalesDeserializer
import com.belrelia.sdk.regions.api.LocalesRepository
import com.belrelia.sdk.regions.cache.CacheManager
import com.belrelia.sdk.regions.managers.RegionsManager
import com.google.gson.GsonBuilder
import org.koin.core.module.Module
import org.koin.dsl.module

internal val cache: Module = module {
    single<CacheManager> {
        CacheManager(
            cacheStorageProvider = get<CacheStorageProvider>()
        )
    }
}

internal val managers: Module = module {
    single<RegionsManager> {
        RegionsManager(
            localesRepository = get<LocalesRepository>(),
            cacheManager = get<CacheManager>()
        )
    }
}

internal val api: Module = module {
    // Built once when the module is defined, outside the single factory, with a custom adapter so
    // CountriesData is parsed by LocalesDeserializer.
    val gson = GsonBuilder()
        .registerTypeAdapter(CountriesData::class.java, LocalesDeserializer())
        .create()

    single<LocalesApi> {
        LocalesApi(
            host = get<HostProvider>().getHost(apiType = AXSApiType.Web),
            jsonParser = JsonParser(gson),
            apiDelegate = get<ApiDelegate>()
        )
    }

    single<LocalesRepository> {
        LocalesRepository(
            localesApi = get<LocalesApi>()
        )
    }
}

val AXSSdk.regions: AXSRegions
    get() = get(clazz = AXSRegions::class)
