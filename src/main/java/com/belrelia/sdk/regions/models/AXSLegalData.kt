/*
 * Merges one country and, optionally, one of its locales into a flat value. The links prefer the
 * locale's value and fall back to the country's. Switches, the opt-out link and the e-ticket
 * context ids always come from the country. from looks the given tag up in the country's locales
 * map to decide which source each link uses.
 */
package com.belrelia.sdk.regions.models

import com.belrelia.sdk.regions.api.CountryData
import com.belrelia.sdk.regions.api.LocaleData
import com.belrelia.sdk.regions.api.LocaleDataProvider

/**
 * The legal data of one country in one locale: the links (the locale's own, else the country's)
 * and the country's feature switches. Sign-up sends it as the consent the user accepted.
 */
data class AXSLegalData(
    val countryCode: String,
    val locale: String?,
    override val privacyPolicyUrl: String,
    override val termsConditionsUrl: String,
    override val purchaseAgreementUrl: String?,
    override val helpUrl: String?,
    override val imprintUrl: String?,
    override val headerData: String?,
    val optOutUrl: String?,
    val appleEventRegistrationMessage: String?,
    val restrictedETicketContext: Set<String>,
    val isMobile: Boolean,
    val trueUpgradesEnabled: Boolean,
    val webLoginEnabled: Boolean,
    val shouldHideSell: Boolean,
    val dayOfEventPopupEnabled: Boolean,
    val transferToTextEnabled: Boolean,
    val rootDetectionEnabled: Boolean,
) : LocaleDataProvider {

    /**
     * JvmStatic lets Java callers use AXSLegalData.from without the Companion qualifier.
     */
    companion object {
        /** [country]'s data under [locale] (a key of its locales), or the country's own without one. */
        @JvmStatic
        fun from(countryCode: String, country: CountryData, locale: String?): AXSLegalData {
            // A tag that is not a key of the country's locales acts like no tag: localeData is
            // null and every link falls back to the country.
            val localeData: LocaleData? = locale?.let { country.locales[it] }
            // locale is kept only when it matched, e.g. from("US", us, "fr-FR") for a country
            // without fr-FR gives locale = null. The fallback works per field, so a matched locale
            // with a null helpUrl still gets the country's. headerData has no country fallback and
            // is null without a matching locale.
            return AXSLegalData(
                countryCode = countryCode,
                locale = locale?.takeIf { localeData != null },
                privacyPolicyUrl = localeData?.privacyPolicyUrl ?: country.privacyPolicyUrl,
                termsConditionsUrl = localeData?.termsConditionsUrl ?: country.termsConditionsUrl,
                purchaseAgreementUrl = localeData?.purchaseAgreementUrl ?: country.purchaseAgreementUrl,
                helpUrl = localeData?.helpUrl ?: country.helpUrl,
                imprintUrl = localeData?.imprintUrl ?: country.imprintUrl,
                headerData = localeData?.headerData,
                optOutUrl = country.optOutUrl,
                appleEventRegistrationMessage = localeData?.eventRegistrationMessage ?: country.eventRegistrationMessage,
                restrictedETicketContext = country.eTicketContextIds,
                isMobile = country.isMobile,
                trueUpgradesEnabled = country.trueUpgradesEnabled,
                webLoginEnabled = country.webLoginEnabled,
                shouldHideSell = country.shouldHideSell,
                dayOfEventPopupEnabled = country.dayOfEventPopupEnabled,
                transferToTextEnabled = country.transferToTextEnabled,
                rootDetectionEnabled = country.rootDetectionEnabled,
            )
        }
    }
}
