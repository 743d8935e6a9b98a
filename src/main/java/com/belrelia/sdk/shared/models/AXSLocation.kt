/*
 * Holds an address with optional coordinates and a derived display label.
 */
package com.belrelia.sdk.shared.models

data class AXSLocation (
    val id: Long = 0,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val country: String? = null,
    val state: String? = null,
    val city: String? = null,
    val addressLine: String? = null,
    val postalCode: String? = null
) {
    /**
     * Joins non-blank city and state, and appends country only when state is blank, so Paris with
     * no state and country France gives "Paris, France".
     */
    val label: String
        get() =
            listOf(
                listOf(city, state).filterNot { it.isNullOrBlank() }.joinToString(", "),
                country.takeIf { state.isNullOrBlank() }
            )
            .filterNot { it.isNullOrBlank() }.joinToString()
}
