/*
 * Gson builds this through the LocalesDeserializer registered for this type in the api module.
 */
package com.belrelia.sdk.regions.api

data class CountriesData(val countries: Map<String, CountryData>)
