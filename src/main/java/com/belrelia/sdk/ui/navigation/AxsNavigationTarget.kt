/*
 * Contract for every navigable destination: a route string, optional system UI state chosen from
 * the color scheme, a composable renderer given back-stack arguments, and destination matching.
 */
package com.belrelia.sdk.ui.navigation

import androidx.compose.material3.ColorScheme as F_2
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * A screen which can be navigated to
 */
interface AxsNavigationTarget : KoinComponent {

    /**
     * Fails by default, so implementers must route lookups to a started container.
     */
    override fun getKoin(): Koin = throw IllegalStateException("KoinApplication has not been started")

    val route: String

    fun getSystemUiState(colors: F_2): SystemUiState?

    @Composable
    fun Show(arguments: Bundle?)

    fun matches(destination: NavDestination?): Boolean

}
