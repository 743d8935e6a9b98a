/*
 * Pairs a route path with named arguments; the vararg constructor collects them into a list.
 */
package com.belrelia.sdk.ui.navigation

data class RouteData(val path: String, val args: List<Pair<String, Any?>>) {
    constructor(path: String, vararg args: Pair<String, Any?>) : this(path, args.toList())
}
