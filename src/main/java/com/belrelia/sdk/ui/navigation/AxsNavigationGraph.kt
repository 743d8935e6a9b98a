package com.belrelia.sdk.ui.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import com.belrelia.sdk.AXSSdk
import org.koin.core.Koin
import androidx.compose.material3.ColorScheme as F_2

/**
 * A navigation graph of SDK screens: its [targets] (screens or graphs) and [nestedGraphs] live
 * under the route [root], itself under [parentRoute] when the graph is nested, and it opens on
 * [startDestination]. Graphs of different plugins are merged with [plus] so one host shows them
 * all.
 */
abstract class AxsNavigationGraph(private val parentRoute: String? = null) : AxsNavigationTarget {

    /** Route segment of this graph. */
    abstract val root: String

    /** Screens and graphs this graph holds directly. */
    abstract val targets: List<AxsNavigationTarget>

    /** Graphs nested under this one. */
    open val nestedGraphs: List<AxsNavigationGraph> = emptyList()

    /** The screen the graph opens on. */
    abstract val startDestination: AxsNavigationTarget

    override val route: String
        get() = listOfNotNull(parentRoute?.takeIf { it.isNotEmpty() }, root).joinToString("/")

    /** Route of a screen of this graph: [path] under the graph's route. */
    fun route(path: String): String = if (path.isEmpty()) route else "$route/$path"

    /** Every screen of the graph, of its target graphs and of its nested graphs. */
    val screens: List<AxsNavigationTarget>
        get() = (targets.flatMap { target -> if (target is AxsNavigationGraph) target.screens else listOf(target) } +
            nestedGraphs.flatMap { it.screens }).distinctBy { it.route }

    override fun getKoin(): Koin = AXSSdk.getKoin()

    override fun matches(destination: NavDestination?): Boolean = screens.any { it.matches(destination) }

    override fun getSystemUiState(colors: F_2): SystemUiState? = startDestination.getSystemUiState(colors)

    /** Shows the graph's start screen; hosts put the whole graph in a NavHost. */
    @Composable
    override fun Show(arguments: Bundle?) {
        startDestination.Show(arguments)
    }

    /** This graph with the screens and graphs of [other] added; it keeps this graph's start. */
    operator fun plus(other: AxsNavigationGraph): AxsNavigationGraph {
        val first = this
        return object : AxsNavigationGraph() {
            override val root: String get() = first.root
            override val route: String get() = first.route
            override val targets: List<AxsNavigationTarget> get() = first.targets + other.targets
            override val nestedGraphs: List<AxsNavigationGraph> get() = first.nestedGraphs + other.nestedGraphs
            override val startDestination: AxsNavigationTarget get() = first.startDestination
        }
    }

    // r11legacy: nested graphs built under this graph's route (the legacy auth's MFA graph).
    /** A graph made by [factory] with this graph's route as its parent route. */
    fun <T : AxsNavigationGraph> nestedGraph(factory: (String?) -> T): T = factory(route)
}
