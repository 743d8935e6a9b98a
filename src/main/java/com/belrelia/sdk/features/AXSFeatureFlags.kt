package com.belrelia.sdk.features

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.R
import com.belrelia.sdk.config.AXSSDKFeature
import com.belrelia.sdk.config.ClientConfigManager
import com.belrelia.sdk.config.JsonClientConfigManager
import com.belrelia.sdk.regions.AXSRegions
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Feature-flag plugin: decides the SDK's features from the supported regions' data (loaded by
 * [AXSRegions], on which it depends) and the host's [fixedFeatures], and the client's switches
 * from the SDK's client config file. Its init loads the flags once the SDK starts; [flags] gives
 * the manager to read them, [isClientFeatureEnabled] the client's switches.
 */
class AXSFeatureFlags @JvmOverloads constructor(
    fixedFeatures: List<FeatureFlag<*>> = emptyList(),
) : AxsSdkPlugin(featureFlagsModule(fixedFeatures)) {

    override val dependencies: List<AxsSdkPlugin> = listOf(AXSRegions())

    val flags: FeatureFlagManager
        get() = koinProvider().get()

    /** Whether the client config switches [feature] on for this client (on when not listed). */
    internal fun isClientFeatureEnabled(feature: AXSSDKFeature): Boolean =
        koinProvider().get<ClientConfigManager>().isFeatureEnabled(feature)

    override suspend fun init(scope: CoroutineScope) {
        super.init(scope)
        flags.init()
    }
}

private fun featureFlagsModule(fixedFeatures: List<FeatureFlag<*>>): Module = module {
    single { FixedFeaturesProvider(fixedFeatures) }
    single { FeatureFlagManager(get(), get(), get()) }
    // Per-client switches: the SDK's client config file, matched on the configured client id
    // and the host's package.
    single<ClientConfigManager> {
        JsonClientConfigManager(androidContext(), R.raw.axs_sdk_client_config, get<AXSSdk.Config>().clientId.toIntOrNull() ?: 0)
    }
}

/**
 * Resolves the feature-flag plugin registered with the SDK.
 */
val AXSSdk.featureFlags: AXSFeatureFlags
    get() = get(AXSFeatureFlags::class)
