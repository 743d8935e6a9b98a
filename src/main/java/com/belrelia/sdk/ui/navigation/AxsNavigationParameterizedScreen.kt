package com.belrelia.sdk.ui.navigation

import androidx.compose.material3.ColorScheme as F_2
import android.net.Uri
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgument
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.belrelia.sdk.AXSSdk
import org.koin.core.Koin

/**
 * A navigation target whose route takes parameters.
 */
abstract class AxsNavigationParameterizedScreen<Args : Any?> : AxsNavigationTarget {

    /**
     * Path arguments are declared as non-null strings; each name should also appear as a
     * placeholder in routePath.
     */
    open val pathArgs: List<String> = emptyList()

    /**
     * Defaults to the path arguments, so unless overridden each name is declared twice in
     * arguments, once required and once optional.
     */
    open val queryArgs: List<String> get() = pathArgs

    /**
     * List of arguments, to bind to the compose destination
     *
     * Should be matching with the parameters on [routePath]
     */
    val arguments: List<NamedNavArgument>
        get() = pathArgs.map { navArgument(it) { type = NavType.StringType } } + queryArgs.map {
            // Query arguments are optional strings defaulting to null, so the route still resolves
            // when a navigation omits them.
            navArgument(it) {
                type = NavType.StringType
                this.nullable = true
                this.defaultValue = null
            }
        }

    /**
     * Matches when the destination has this route and the same arguments
     */
    override fun matches(destination: NavDestination?): Boolean =
        destination?.route == route && argumentsMatching(destination.arguments, arguments)

    /**
     * Both sides must hold the same names with equal NavArgument values; an extra or missing
     * argument makes the destination not match.
     */
    private fun argumentsMatching(expected: Map<String, NavArgument>, actual: List<NamedNavArgument>): Boolean =
        actual.associate { it.name to it.argument } == expected

    /**
     * The [routePath] followed by a placeholder for each query argument
     */
    override val route: String
        get() {
            // For queryArgs ["id", "name"] this gives "id={id}&name={name}"; with no query args
            // the bare routePath is the route.
            val queryString = queryArgs.joinToString("&") { "$it={$it}" }
            return if (queryString.isNotBlank()) "$routePath?$queryString" else routePath
        }

    /**
     * The root path, without any args, but with parameters specified
     */
    abstract val routePath: String

    override fun getKoin(): Koin = AXSSdk.getKoin()

    abstract fun formatRoute(route: String, args: Args): RouteData

    /**
     * Builds the route to navigate to, with the non-null arguments encoded as query parameters.
     *
     * @param args should correspond to this route's parameters
     */
    fun getRouteForNavigation(args: Args): String {
        // formatRoute is given routePath, not route, so the query placeholders never reach the
        // returned path.
        val routeData = formatRoute(routePath, args)

        // Null values are dropped rather than sent as the text "null", leaving the destination's
        // null default in place; values are URI-encoded.
        val queryString = routeData.args
            .filter { it.second != null }
            .joinToString("&") {
                "${it.first}=${Uri.encode(it.second.toString())}"
            }

        // A route with every argument null has no trailing "?".
        return when {
            queryString.isNotBlank() -> "${routeData.path}?$queryString"
            else -> routeData.path
        }
    }

    override fun getSystemUiState(colors: F_2): SystemUiState? = null
}
