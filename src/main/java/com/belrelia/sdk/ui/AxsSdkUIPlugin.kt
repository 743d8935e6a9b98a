/*
 * Turns an SDK plugin into a navigation target whose screens come from its own entry graph merged
 * with the graphs of other UI plugins. Plugins added through use, and UI plugins found among
 * dependencies, are folded into target with the graph plus operator. The route, Show and system UI
 * state calls all go to that merged graph. target is rebuilt on every read, so a plugin added
 * later appears on the next read.
 */
package com.belrelia.sdk.ui

import android.os.Bundle
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import java.util.ArrayList
import org.koin.core.module.Module

abstract class AxsSdkUIPlugin(
    modules: List<Module>,
) : AxsSdkPlugin(modules),
    AxsNavigationTarget {
    /**
     * Filled only by use, and read each time target is built.
     */
    private val additionalPlugins = ArrayList<AxsSdkUIPlugin>()

    abstract val entryPoint: AxsNavigationGraph

    override val route: String
        get() = target.route

    // Entry point merged with the graphs of used plugins and of UI plugin dependencies.
    val target: AxsNavigationGraph
        get() =
            (
                listOf(entryPoint) +
                    additionalPlugins
                        .map(AxsSdkUIPlugin::target) +
                    dependencies
                        .filterIsInstance<AxsSdkUIPlugin>()
                        .map(AxsSdkUIPlugin::target)
            ).reduce(AxsNavigationGraph::plus)

    constructor(
        module: Module,
    ) : this(
        listOf(module),
    )

    /**
     * A null destination gives false, since route is a non-null String.
     */
    override fun matches(destination: NavDestination?) = route == destination?.route

    fun use(plugin: AxsSdkUIPlugin) {
        additionalPlugins.add(plugin)
    }

    @Composable
    override fun Show(
        bundle: Bundle?,
    ) = target.Show(bundle)

    override fun getSystemUiState(colors: ColorScheme) = target.getSystemUiState(colors)
}
