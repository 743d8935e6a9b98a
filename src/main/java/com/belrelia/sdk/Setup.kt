/*
 * Builds the Koin module that carries the host app's configuration into the SDK. It loads the
 * token stores once, when the module is built, and shares that one map among the map singleton,
 * the ApiDelegate and the batch host resolver. All definitions are singletons, and
 * ConfigApiDelegate reads config and token values on every property access. Fourteen host
 * resolvers each get the Android context and are then gathered into one HostProvider. The JvmName
 * fixes the Java facade class as SetupKt.
 */
@file:JvmName("SetupKt")

package com.belrelia.sdk

import android.content.Context
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.impl.BatchHostResolver
import com.belrelia.sdk.api.impl.GarvaRaHostResolver
import com.belrelia.sdk.api.impl.IdentityHostResolver
import com.belrelia.sdk.api.impl.LoginHostResolver
import com.belrelia.sdk.api.impl.MessageCenterHostResolver
import com.belrelia.sdk.api.impl.NotificationsHostResolver
import com.belrelia.sdk.api.impl.UnifiedAccountsHostResolver
import com.belrelia.sdk.api.impl.UnifiedHostResolver
import com.belrelia.sdk.api.impl.UnifiedIdentityHostResolver
import com.belrelia.sdk.api.impl.UnifiedNotificationsHostResolver
import com.belrelia.sdk.api.impl.UnifiedSearchHostResolver
import com.belrelia.sdk.api.impl.UnifiedSocketsHostResolver
import com.belrelia.sdk.api.impl.UsersHostResolver
import com.belrelia.sdk.api.impl.WebHostResolver
import com.belrelia.sdk.managers.AppIdProvider
import com.belrelia.sdk.managers.VersionProvider
import com.belrelia.sdk.shared.models.AXSEnvironment
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** Version of the SDK sent with every request. */
internal const val SDK_VERSION: String = "1.0"

/**
 * Definitions that come from the host app's [AXSSdk.Config]: the config itself, the tokens of
 * each environment, the [ApiDelegate] every API reads its credentials from, and the hosts.
 */
internal fun setupModule(context: Context, config: AXSSdk.Config): Module {
    // Runs eagerly inside setupModule, not lazily at first resolution, so any failure here
    // surfaces when the module is created.
    val tokens: Map<AXSEnvironment, TokenStore> = TokenStore.load(context, config.environment)
    return module {
        single { config }
        single { tokens }
        single { VersionProvider(SDK_VERSION) }
        single { com.belrelia.sdk.api.JsonParser() }
        // The third argument is resolved as an AppIdProvider. This module doesn't declare one, so
        // another loaded module must supply it, or resolving ApiDelegate fails.
        single<ApiDelegate> { ConfigApiDelegate(config, tokens, get()) }

        // androidContext() needs Koin to have been started with an Android context. The second
        // argument is resolved from the type of the resolver's constructor parameter.
        single { UnifiedHostResolver(androidContext(), get()) }
        single { IdentityHostResolver(androidContext(), get()) }
        single { UsersHostResolver(androidContext(), get()) }
        single { NotificationsHostResolver(androidContext(), get()) }
        single { UnifiedIdentityHostResolver(androidContext(), get()) }
        single { UnifiedSearchHostResolver(androidContext(), get()) }
        single { UnifiedAccountsHostResolver(androidContext(), get()) }
        single { WebHostResolver(androidContext(), get()) }
        single { MessageCenterHostResolver(androidContext(), get()) }
        single { UnifiedNotificationsHostResolver(androidContext(), get()) }
        single { LoginHostResolver(androidContext(), get()) }
        single { UnifiedSocketsHostResolver(androidContext(), get()) }
        single { GarvaRaHostResolver(androidContext(), get()) }
        // Receives the very tokens map captured above, the same instance as the single { tokens }
        // definition.
        single { BatchHostResolver(androidContext(), get(), tokens) }
        single {
            // Fourteen get() calls, one for each resolver singleton above. Koin matches each one
            // by the constructor parameter's type, so a new resolver needs both its own single and
            // a HostProvider parameter.
            HostProvider(
                get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(),
            )
        }
    }
}

/**
 * [ApiDelegate] over the host app's configuration and the tokens of the configured environment.
 */
internal class ConfigApiDelegate(
    private val config: AXSSdk.Config,
    tokens: Map<AXSEnvironment, TokenStore>,
    private val appIdProvider: AppIdProvider,
) : ApiDelegate() {
    /**
     * Fails on the first resolution of ApiDelegate, not at module creation, when the loaded map
     * has no store for the configured environment.
     */
    private val store: TokenStore = tokens[config.environment]
        ?: throw IllegalArgumentException("No tokens for environment ${config.environment}")

    /**
     * These are getters, so every read returns the config's or the store's current value instead
     * of a copy taken at construction.
     */
    override val env: AXSEnvironment get() = config.environment
    override val version: String get() = SDK_VERSION
    override val clientId: String get() = config.clientId
    override val clientSecret: String get() = config.clientSecret
    override val loginClientId: String get() = store.loginClientId
    override val loginClientSecret: String get() = store.loginClientSecret
    override val axsAppId: String get() = appIdProvider.appId
    /**
     * For example, "123" gives 123, while "abc", "" or a number beyond the Int range gives 0.
     */
    override val shortClientId: Int get() = config.clientId.toIntOrNull() ?: 0
    override val partnerClientId: String get() = config.partnerClientId
    override val identityToken: String get() = store.identityToken
    override val oAuthToken: String get() = store.oAuthToken
    override val jwtTokenScope: String get() = store.jwtTokenScope
    override val transferTimeout: Long get() = config.transferTimeout
    override val orderHistoryTimeout: Long get() = config.orderHistoryTimeout
    override val sdkToken: String get() = store.sdkToken
    override val forgetPasswordToken: String get() = store.forgetPasswordToken

    /** Reports the block on the SDK's message stream when the UI plugin is loaded. */
    override fun notifyIpBlocked(url: String?) {
        // getOrNull yields null when no MessageQueue is defined, so without the UI plugin the
        // notice is dropped silently.
        val queue = AXSSdk.getKoin().getOrNull<com.belrelia.sdk.ui.MessageQueue>() ?: return
        // A null url is sent as an empty string.
        queue.enqueue(AxsSdkMessage.IpBlocked(url.orEmpty()))
    }
}
