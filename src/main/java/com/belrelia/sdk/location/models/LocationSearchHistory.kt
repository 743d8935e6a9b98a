/*
 * A mutable list of history items, empty or copied from a list.
 */
package com.belrelia.sdk.location.models

internal class LocationSearchHistory: ArrayList<LocationSearchHistoryItem> {
    constructor(): super()
    constructor(c: List<LocationSearchHistoryItem>): super(c)
}
