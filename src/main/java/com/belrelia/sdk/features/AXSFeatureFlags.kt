package com.belrelia.sdk.features

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.regions.AXSRegions
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Feature-flag plugin: decides the SDK's features from the supported regions' data (loaded by
 * [AXSRegions], on which it depends) and the host's [fixedFeatures]. Its init loads the flags
 * once the SDK starts; [flags] gives the manager to read them.
 */
class AXSFeatureFlags @JvmOverloads constructor(
    fixedFeatures: List<FeatureFlag<*>> = emptyList(),
) : AxsSdkPlugin(featureFlagsModule(fixedFeatures)) {

    override val dependencies: List<AxsSdkPlugin> = listOf(AXSRegions())

    val flags: FeatureFlagManager
        get() = koinProvider().get()

    override suspend fun init(scope: CoroutineScope) {
        super.init(scope)
        flags.init()
    }
}

private fun featureFlagsModule(fixedFeatures: List<FeatureFlag<*>>): Module = module {
    single { FixedFeaturesProvider(fixedFeatures) }
    single { FeatureFlagManager(get(), get(), get()) }
}

/**
 * Resolves the feature-flag plugin registered with the SDK.
 */
val AXSSdk.featureFlags: AXSFeatureFlags
    get() = get(AXSFeatureFlags::class)
