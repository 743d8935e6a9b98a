/*
 * Base for destinations without parameters: dependencies come from the SDK's container, no system
 * UI state is supplied, and matching compares route strings only.
 */
package com.belrelia.sdk.ui.navigation

import androidx.compose.material3.ColorScheme as F_2
import androidx.navigation.NavDestination
import com.belrelia.sdk.AXSSdk
import org.koin.core.Koin

/**
 * A navigation target which always renders the same
 */
abstract class AxsNavigationScreen : AxsNavigationTarget {

    override fun getKoin(): Koin = AXSSdk.getKoin()

    override fun getSystemUiState(colors: F_2): SystemUiState? = null

    /**
     * Destination arguments are not compared here, unlike the parameterized base.
     */
    override fun matches(destination: NavDestination?): Boolean = destination?.route == route

}
