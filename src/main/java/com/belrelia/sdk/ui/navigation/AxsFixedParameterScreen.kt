package com.belrelia.sdk.ui.navigation

import android.net.Uri

/**
 * A parameterized screen whose arguments all sit in the path: [routeTemplate] holds one "%s" per
 * entry of [argNames], in that order, and [getParametersValues] gives the values for them.
 */
abstract class AxsFixedParameterScreen<Args : Any?> : AxsNavigationParameterizedScreen<Args>() {

    /** The route with a "%s" placeholder for each argument, in [argNames] order. */
    abstract val routeTemplate: String

    /** The names of the path arguments, in the order their placeholders appear. */
    abstract val argNames: List<String>

    /** One value per entry in [argNames], in the same order. */
    abstract fun getParametersValues(arg: Args): List<String>

    override val pathArgs: List<String>
        get() = argNames

    /** Every argument is in the path, so the route has no query part. */
    override val queryArgs: List<String>
        get() = emptyList()

    override val routePath: String
        get() = String.format(routeTemplate, *argNames.map { "{$it}" }.toTypedArray())

    /** The template filled with the URI-encoded values, so a value holding "/" stays one segment. */
    override fun formatRoute(route: String, args: Args): RouteData =
        RouteData(String.format(routeTemplate, *getParametersValues(args).map { Uri.encode(it) }.toTypedArray()))
}
