/*
 * Registers the identity plugin's dependencies as three Koin modules (api, cache and managers),
 * which AXSIdentity hands to its plugin base. Each definition delegates to a private builder that
 * pulls its collaborators from the Koin scope. LoginManager, CacheStorageProvider, ApiDelegate,
 * HostProvider, JsonParser and the Android context are resolved from that scope but are not
 * defined in these modules.
 */
@file:JvmName("AXSIdentityKt")

package com.belrelia.sdk.identity

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.identity.api.IdentityRepository
import com.belrelia.sdk.identity.api.legacy.IdentityLegacyApi
import com.belrelia.sdk.identity.api.unified.IdentityUnifiedApi
import com.belrelia.sdk.identity.api.unified.UnifiedIdentityRepository
import com.belrelia.sdk.identity.cache.CacheManager
import com.belrelia.sdk.identity.managers.DeviceManager
import com.belrelia.sdk.identity.managers.IdentityAppIdProvider
import com.belrelia.sdk.identity.managers.IdentityManager
import com.belrelia.sdk.identity.schedulers.PublishIdentityScheduler
import com.belrelia.sdk.login.managers.LoginManager
import com.belrelia.sdk.managers.AppIdProvider
import androidx.work.WorkManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * These are factory definitions, so every injection builds a fresh client or repository. The two
 * API builders differ only in which host type they read from HostProvider.
 */
internal val api = module {
    factory<IdentityLegacyApi> {
        apiLegacyFactory(get(), get(), get())
    }

    factory<IdentityUnifiedApi> {
        apiUnifiedFactory(get(), get(), get())
    }

    // The repository is built on the unified API together with LoginManager.
    factory<IdentityRepository> { createIdentityRepository(this, it) }
}

internal val cache = module {
    // This is a single definition, so all injections share one CacheManager over the resolved
    // storage provider.
    single<CacheManager> { createCacheManager(this, it) }
}

internal val managers = module {
    // These are singletons. Resolving AppIdProvider also builds IdentityManager, because the
    // provider wraps it.
    single<PublishIdentityScheduler> { createPublishIdentityScheduler(this, it) }
    single<AppIdProvider> { createAppIdProvider(this, it) }
    single<DeviceManager> { createDeviceManager(this, it) }
    single<IdentityManager> { createIdentityManager(this, it) }
}

/**
 * The base URL is read each time a client is created, so each new client uses whatever host the
 * HostProvider returns at that moment.
 */
private fun apiLegacyFactory(apiDsl: ApiDelegate, plugin: HostProvider, json: JsonParser): IdentityLegacyApi {
    val baseUrl = plugin.getHost(AXSApiType.Identity)
    return IdentityLegacyApi(apiDsl, baseUrl, json)
}

private fun apiUnifiedFactory(apiDsl: ApiDelegate, plugin: HostProvider, json: JsonParser): IdentityUnifiedApi {
    val baseUrl = plugin.getHost(AXSApiType.UnifiedIdentity)
    return IdentityUnifiedApi(apiDsl, baseUrl, json)
}

private fun createIdentityRepository(scope: Scope, params: ParametersHolder?): IdentityRepository {
    return UnifiedIdentityRepository(
        scope.get<IdentityUnifiedApi>(),
        scope.get<LoginManager>()
    )
}

private fun createCacheManager(scope: Scope, params: ParametersHolder?): CacheManager {
    return CacheManager(scope.get<CacheStorageProvider>())
}

/**
 * The six arguments are resolved by type from the constructor's parameter types, so each must have
 * a matching registered definition.
 */
private fun createIdentityManager(scope: Scope, params: ParametersHolder?): IdentityManager {
    return IdentityManager(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        // 30 days in milliseconds
        2592000000L
    )
}

private fun createPublishIdentityScheduler(scope: Scope, params: ParametersHolder?): PublishIdentityScheduler {
    // This needs Koin to have been started with an Android context, and fails otherwise.
    val context = scope.androidContext()
    return PublishIdentityScheduler(
        WorkManager.getInstance(context)
    )
}

private fun createAppIdProvider(scope: Scope, params: ParametersHolder?): AppIdProvider {
    return IdentityAppIdProvider(
        scope.get<IdentityManager>()
    )
}

private fun createDeviceManager(scope: Scope, params: ParametersHolder?): DeviceManager {
    return DeviceManager(
        scope.androidContext()
    )
}

/**
 * Looks up the plugin instance that AXSSdk holds under the AXSIdentity class.
 */
val AXSSdk.identity: AXSIdentity
    get() = get(AXSIdentity::class)
