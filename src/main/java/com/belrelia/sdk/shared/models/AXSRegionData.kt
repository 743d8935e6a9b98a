package com.belrelia.sdk.shared.models

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * A market the ticketing service runs in: its region id on the API, the ISO country codes it
 * serves, its default currency, and whether it measures distances in the metric system.
 */
public enum class AXSRegionData(
    public val regionId: String,
    public val countryCodes: Set<String>,
    public val currencyCode: String,
    public val usesMetricSystem: Boolean,
) {
    US("1", setOf("US", "CA", "MX", "PR"), "USD", false),
    UK("2", setOf("GB", "IE"), "GBP", true),
    SE("3", setOf("SE", "NO", "DK", "FI"), "SEK", true),
    AU("4", setOf("AU", "NZ"), "AUD", true),
    JP("5", setOf("JP"), "JPY", true),
    EU("6", setOf("DE", "FR", "ES", "IT", "NL", "BE", "AT", "CH", "PT"), "EUR", true),
    ;

    /** The main country of the region. */
    public val countryCode: String
        get() = countryCodes.first()

    /** A currency format for amounts in [currency] (the region's own when null or unknown). */
    public fun getCurrencyFormat(currency: String? = null): NumberFormat =
        NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
            val code = currency?.takeIf { it.isNotBlank() } ?: currencyCode
            (runCatching { Currency.getInstance(code) }.getOrNull() ?: runCatching { Currency.getInstance(currencyCode) }.getOrNull())?.let { this.currency = it }
        }

    // r11legacy: read by the native log in screen.
    /** The help page for sign-ins blocked as automated traffic; null while none is configured. */
    public val distilHelpUrl: String?
        get() = distilHelpUrls[this]

    public companion object {
        /** The blocked-sign-in help page of each region, set by the host app's configuration. */
        @JvmStatic
        public var distilHelpUrls: Map<AXSRegionData, String> = emptyMap()

        /** The region of the device's country; set by the SDK when it knows better. */
        @JvmStatic
        public var current: AXSRegionData = fromCountryCode(Locale.getDefault().country)

        /** The region with the given API id; the US region when the id is unknown. */
        @JvmStatic
        public fun fromRegionId(regionId: String?): AXSRegionData =
            entries.firstOrNull { it.regionId == regionId?.trim() } ?: US

        /** The region serving the given ISO country code; the US region when none does. */
        @JvmStatic
        public fun fromCountryCode(countryCode: String?): AXSRegionData =
            entries.firstOrNull { countryCode?.uppercase(Locale.ROOT) in it.countryCodes } ?: US
    }
}
