package app.navigation.request

import com.synotec.core.features.navigation.NavigationRequest

/** Carries out what the menu button (item) [buttonId] links to. */
data class ButtonNavigationRequest(
    val buttonId: Int,
) : NavigationRequest
