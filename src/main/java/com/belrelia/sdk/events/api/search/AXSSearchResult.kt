/*
 * Generic search group pairing a list of items with a total count.
 */
package com.belrelia.sdk.events.api.search

internal data class AXSSearchResult<T>(
    val data: List<T>,
    val total: Int
)
