package com.belrelia.sdk.features

import com.belrelia.sdk.managers.AppInfoManager
import com.belrelia.sdk.regions.api.CountryData
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.regions.managers.RegionsManager.SupportedLocales
import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.shared.models.AXSRegionData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.reflect.KClass

class FeatureFlagManager(
    private val regionsManager: RegionsManager,
    private val appInfoManager: AppInfoManager,
    private val fixedFeaturesProvider: FixedFeaturesProvider
) {

    /**
     * Stays empty until init finishes, so every flag reads as disabled while loading.
     */
    private var supportedFeatures: List<FeatureFlag<*>> = emptyList()

    private val _state = MutableStateFlow<State>(State.Loading)
    val state = _state.asStateFlow()

    suspend fun init() {
        // Reset to Loading on each call, so collectors see every re-init; supportedFeatures keeps
        // its previous value until the fetch finishes.
        _state.value = State.Loading

        regionsManager.getSupportedLocales(false).execute()
            .map { supported ->
                listOf(
                    initBranding(supported),
                    initTrueUpgrade(supported),
                    initRestrictedBranding(supported),
                    initAppleRegistration(supported),
                    initHideSell(supported),
                    initDayOfEventPopup(supported),
                    initWebLogin(supported),
                    initRootDetection(supported),
                    initTransferToText(supported)
                ).mapNotNull { it }
            }
            .onSuccess {
                // Fixed features come first, so getFeatureData's firstOrNull returns a fixed flag
                // over a locale-derived flag of the same class.
                supportedFeatures = fixedFeaturesProvider.enabledFeatures + it
                _state.value = State.Loaded
            }.onFailure {
                // On failure only the fixed features and a HideSellButton limited to JP are
                // available; every other locale-driven flag reads as disabled, and the state
                // becomes Failed, not Loaded.
                supportedFeatures = fixedFeaturesProvider.enabledFeatures + initWithDefaultValues()
                _state.value = State.Failed
            }
    }

    /**
     * Builds feature flags from the legal data and country data of the supported locales.
     */
    object Feature {
        /**
         * String-valued flags are read from the current locale's legal data only.
         */
        fun string(
            locales: SupportedLocales,
            data: AXSLegalData.() -> String?,
            flag: (String) -> FeatureFlag<String>
        ): FeatureFlag<String>? = data(locales, { data(this)?.takeIf { it.isNotBlank() } }, flag)

        fun <T> set(
            locales: SupportedLocales,
            data: AXSLegalData.() -> Set<T>?,
            flag: (Set<T>) -> FeatureFlag<Set<T>>
        ): FeatureFlag<Set<T>>? = data(locales, { data(this)?.takeIf { it.isNotEmpty() } }, flag)

        /**
         * Unlike string and set, this always returns a flag; the nullable return type only matches
         * the other builders.
         */
        fun <T> regional(
            locales: SupportedLocales,
            selection: CountryData.() -> Boolean,
            flag: (Set<AXSRegionData>) -> FeatureFlag<T>
        ): FeatureFlag<T>? {
            // Countries whose CountryData fails the selection are excluded. If none match, the
            // flag is still built with an empty set, so isFeatureEnabled reports true for it.
            val supportedCountries = locales.countries
                .filter { (_, countryData) -> selection(countryData) }
                .keys
                .map { AXSRegionData.fromCountryCode(it) }
                .toSet()
            return flag(supportedCountries)
        }

        // The flag is created first and dropped if any condition fails for the current locale.
        fun <T> conditional(
            locales: SupportedLocales,
            conditions: Array<out AXSLegalData.() -> Boolean>,
            flag: () -> FeatureFlag<T>
        ): FeatureFlag<T>? = flag().takeIf { conditions.all { it(locales.currentLocaleData) } }

        private fun <T> data(
            locales: SupportedLocales,
            dataFilter: AXSLegalData.() -> T?,
            featureBuilder: (T) -> FeatureFlag<T>
        ): FeatureFlag<T>? {
            // A null from the filter short-circuits, and the builder is never called.
            val dataValue = locales.currentLocaleData.dataFilter() ?: return null
            return featureBuilder(dataValue)
        }
    }

    private fun initAppleRegistration(locales: SupportedLocales) = Feature.string(
        locales,
        { appleEventRegistrationMessage },
        { FeatureFlag.AppleRegistration(it) }
    )

    private fun initBranding(locales: SupportedLocales) = Feature.regional(
        locales,
        { isMobile },
        { FeatureFlag.BrandBarcode(it) }
    )

    private fun initDayOfEventPopup(locales: SupportedLocales) = Feature.conditional(
        locales,
        arrayOf<AXSLegalData.() -> Boolean>({ dayOfEventPopupEnabled }),
        { FeatureFlag.DayOfEventPopup }
    )

    private fun initHideSell(locales: SupportedLocales) = Feature.regional(
        locales,
        { shouldHideSell },
        { FeatureFlag.HideSellButton(it) }
    )

    private fun initRestrictedBranding(locales: SupportedLocales) = Feature.set(
        locales,
        { restrictedETicketContext },
        { FeatureFlag.RestrictedETicketContexts(it) }
    )

    private fun initRootDetection(locales: SupportedLocales) = Feature.conditional(
        locales,
        arrayOf<AXSLegalData.() -> Boolean>({ rootDetectionEnabled }),
        { FeatureFlag.RootDetection }
    )

    /**
     * Both the locale setting and isAxsApp must hold; conditions are checked in order and stop at
     * the first false.
     */
    private fun initTransferToText(locales: SupportedLocales) = Feature.conditional(
        locales,
        arrayOf<AXSLegalData.() -> Boolean>(
            { transferToTextEnabled },
            { appInfoManager.isAxsApp }
        ),
        { FeatureFlag.TransferToText }
    )

    private fun initTrueUpgrade(locales: SupportedLocales) = Feature.regional(
        locales,
        { trueUpgradesEnabled },
        { FeatureFlag.TrueUpgrade(it) }
    )

    /**
     * Same gating as transfer-to-text: locale setting and isAxsApp must both hold.
     */
    private fun initWebLogin(locales: SupportedLocales) = Feature.conditional(
        locales,
        arrayOf<AXSLegalData.() -> Boolean>(
            { webLoginEnabled },
            { appInfoManager.isAxsApp }
        ),
        { FeatureFlag.WebLogin }
    )

    /** Creates Feature Flag entities with default values to set as fallback behaviour. */
    private fun initWithDefaultValues(): FeatureFlag.HideSellButton {
        return FeatureFlag.HideSellButton(
            setOf(AXSRegionData.JP)
        )
    }

    /**
     * Retrieves the data associated with the feature flag if the feature is enabled.
     *
     * For example, [FeatureFlag.BrandBarcode] returns a [Set] of [AXSRegionData]
     * representing which regions feature is enabled in.
     *
     * Or, [FeatureFlag.RestrictedETicketContexts] returns a [Set] of [String] which are
     * the restricted ETicket contexts.
     *
     * @return The data associated with the feature flag if it's enabled. Otherwise, null.
     *
     */
    @Suppress("UNCHECKED_CAST")
    fun <Data, T : FeatureFlag<Data>> getFeatureData(cls: KClass<T>): Data? {
        // Only the first instance of the class is used, so a fixed feature wins over a
        // locale-derived duplicate.
        return supportedFeatures.filterIsInstance(cls.java).firstOrNull()?.data
    }

    /**
     * Checks whether the feature flag [T] is enabled or not.
     *
     * For example, [FeatureFlag.WebLogin] returns a [Unit]. Therefore, when this class is found in
     * the [FeatureFlagManager.supportedFeatures], you can check whether the distinction exists or not.
     *
     * @return `true` If the feature flag [T] is enabled. Otherwise, false.
     *
     */
    fun <Data, T : FeatureFlag<Data>> isFeatureEnabled(cls: KClass<T>): Boolean {
        // Presence alone means enabled; the flag's data, even an empty region set, is not
        // inspected.
        return supportedFeatures.filterIsInstance(cls.java).isNotEmpty()
    }

    enum class State {
        Loading,
        Loaded,
        Failed
    }
}
