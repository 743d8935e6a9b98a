/*
 * Turns the locales JSON into CountriesData by hand. deserialize walks the countries object,
 * readCountry builds each country and its nested locales through readLocale, and four JsonObject
 * helpers read a key only when its element has the expected kind. An element of the wrong kind,
 * such as an object where a string is wanted, therefore reads as absent instead of throwing.
 */
package com.belrelia.sdk.regions.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Reads `{"countries": {"US": {...}, ...}}`: per country its legal links, its switches and its
 * `locales` (language tag to links). A missing switch is off, a missing list empty; a country
 * without a privacy policy or terms link is skipped, as is such a locale.
 */
class LocalesDeserializer : JsonDeserializer<CountriesData> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CountriesData {
        // A root without a countries object gives an empty map rather than an error.
        val countries = json.asJsonObject.obj("countries") ?: return CountriesData(emptyMap())
        // Country codes are upper-cased, so "us" and "US" map to the same key; when both appear,
        // toMap keeps the later entry. Entries that are not objects, or that readCountry rejects,
        // are dropped.
        return CountriesData(
            countries.entrySet().mapNotNull { (code, value) ->
                value.takeIf { it.isJsonObject }?.asJsonObject?.let(::readCountry)?.let { code.uppercase() to it }
            }.toMap()
        )
    }

    private fun readCountry(json: JsonObject): CountryData? {
        // Both links are required; either missing or blank returns null, which drops the whole
        // country. Locale tags below keep their case as given, unlike country codes.
        val privacy = json.string("privacyPolicyUrl") ?: return null
        val terms = json.string("termsConditionsUrl") ?: return null
        return CountryData(
            privacyPolicyUrl = privacy,
            termsConditionsUrl = terms,
            purchaseAgreementUrl = json.string("purchaseAgreementUrl"),
            optOutUrl = json.string("optOutUrl"),
            isMobile = json.bool("isMobile"),
            helpUrl = json.string("helpUrl"),
            imprintUrl = json.string("imprintUrl"),
            eventRegistrationMessage = json.string("eventRegistrationMessage"),
            trueUpgradesEnabled = json.bool("trueUpgradesEnabled"),
            webLoginEnabled = json.bool("webLoginEnabled"),
            eTicketContextIds = json.array("eTicketContextIds")
                ?.mapNotNull { it.takeIf { e -> e.isJsonPrimitive }?.asString }?.toSet().orEmpty(),
            shouldHideSell = json.bool("shouldHideSell"),
            dayOfEventPopupEnabled = json.bool("dayOfEventPopupEnabled"),
            transferToTextEnabled = json.bool("transferToTextEnabled"),
            locales = json.obj("locales")?.entrySet()?.mapNotNull { (tag, value) ->
                value.takeIf { it.isJsonObject }?.asJsonObject?.let(::readLocale)?.let { tag to it }
            }?.toMap().orEmpty(),
            rootDetectionEnabled = json.bool("rootDetectionEnabled"),
        )
    }

    /**
     * Same two required links as a country; a locale missing either is dropped from its country's
     * map, and it carries no switches.
     */
    private fun readLocale(json: JsonObject): LocaleData? {
        val privacy = json.string("privacyPolicyUrl") ?: return null
        val terms = json.string("termsConditionsUrl") ?: return null
        return LocaleData(
            privacyPolicyUrl = privacy,
            termsConditionsUrl = terms,
            purchaseAgreementUrl = json.string("purchaseAgreementUrl"),
            helpUrl = json.string("helpUrl"),
            imprintUrl = json.string("imprintUrl"),
            headerData = json.string("headerData"),
            eventRegistrationMessage = json.string("eventRegistrationMessage"),
        )
    }

    /**
     * Blank strings count as missing, e.g. "privacyPolicyUrl": " " drops its country. A numeric
     * primitive is read as its string form.
     */
    internal fun JsonObject.string(key: String): String? =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }

    /**
     * A missing key or non-primitive element is false. Gson parses a string primitive, so "true"
     * reads as true and "yes" as false.
     */
    private fun JsonObject.bool(key: String): Boolean =
        get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false

    private fun JsonObject.obj(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

    /**
     * Null when the key is absent or not an array. eTicketContextIds then becomes an empty set,
     * and its non-primitive entries are skipped.
     */
    private fun JsonObject.array(key: String) = get(key)?.takeIf { it.isJsonArray }?.asJsonArray
}
