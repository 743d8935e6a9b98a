package com.belrelia.sdk.regions.managers

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.regions.api.CountriesData
import com.belrelia.sdk.regions.api.CountryData
import com.belrelia.sdk.regions.api.LocalesRepository
import com.belrelia.sdk.regions.cache.CacheManager
import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.shared.models.AXSRegionData
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/**
 * The countries the service supports, with their legal links and feature switches, loaded from
 * the locales API (the last answer is cached), and the legal data of the user's country and
 * language picked from them.
 */
class RegionsManager(
    private val localesRepository: LocalesRepository,
    private val cacheManager: CacheManager,
) {

    /**
     * The supported countries keyed by ISO code, with the legal data of the current country in
     * the current language and of the region's main country.
     */
    data class SupportedLocales(
        val countries: Map<String, CountryData>,
        val currentLocaleData: AXSLegalData,
        val defaultLocaleData: AXSLegalData,
    )

    private val _supportedLocales = MutableStateFlow<SupportedLocales?>(null)

    /** The last loaded locales, or null before the first load. */
    val supportedLocales: StateFlow<SupportedLocales?> = _supportedLocales.asStateFlow()

    /** Legal data of the user's country and language, once loaded. */
    val currentLocaleData: AXSLegalData?
        get() = _supportedLocales.value?.currentLocaleData

    /** Legal data of the region's main country, once loaded. */
    val defaultLocaleData: AXSLegalData?
        get() = _supportedLocales.value?.defaultLocaleData

    /**
     * Loads the supported locales for the current region. With [useCache] the cached answer is
     * used when there is one; otherwise the API is asked and its answer cached. When the API
     * fails, the cached answer (if any) is used.
     */
    fun getSupportedLocales(useCache: Boolean): AXSPendingResult<SupportedLocales> = AXSPendingResult {
        load(AXSRegionData.current, useCache)
    }

    /** Loads the locales again from the API for [region]; the result is also kept. */
    suspend fun loadLocales(region: AXSRegionData): Result<SupportedLocales> = load(region, useCache = false)

    /** The loaded locales as seen from [region]: its current and default legal data. */
    fun getSupportedLocalesFlow(region: AXSRegionData): Flow<SupportedLocales?> =
        _supportedLocales.map { locales -> locales?.let { build(it.countries, region) } }

    private suspend fun load(region: AXSRegionData, useCache: Boolean): Result<SupportedLocales> {
        val cached = cacheManager.locales
        val data: CountriesData = if (useCache && cached != null && cached.countries.isNotEmpty()) {
            cached
        } else {
            val response = localesRepository.getLocales().execute()
            val fetched = response.data
            if (fetched != null && fetched.countries.isNotEmpty()) {
                cacheManager.locales = fetched
                fetched
            } else {
                cached?.takeIf { it.countries.isNotEmpty() }
                    ?: return Result.failure(response.error ?: IllegalStateException("No supported locales"))
            }
        }
        val locales = build(data.countries, region)
            ?: return Result.failure(IllegalStateException("No supported locales"))
        _supportedLocales.value = locales
        return Result.success(locales)
    }

    private fun build(countries: Map<String, CountryData>, region: AXSRegionData): SupportedLocales? {
        if (countries.isEmpty()) return null
        val deviceLocale = Locale.getDefault()
        val regionCode = region.countryCodes.firstOrNull { it in countries }
            ?: countries.keys.first()
        val currentCode = deviceLocale.country.uppercase(Locale.ROOT).takeIf {
            it in countries && it in region.countryCodes
        } ?: regionCode
        return SupportedLocales(
            countries = countries,
            currentLocaleData = legalData(currentCode, countries.getValue(currentCode), deviceLocale),
            defaultLocaleData = legalData(regionCode, countries.getValue(regionCode), deviceLocale),
        )
    }

    /** The country's locale matching the device's tag, else its language, else the country's own data. */
    private fun legalData(code: String, country: CountryData, deviceLocale: Locale): AXSLegalData {
        val tags = country.locales.keys
        val tag = tags.firstOrNull { it.equals(deviceLocale.toLanguageTag(), ignoreCase = true) }
            ?: tags.firstOrNull { Locale.forLanguageTag(it).language == deviceLocale.language }
        return AXSLegalData.from(code, country, tag)
    }
}
