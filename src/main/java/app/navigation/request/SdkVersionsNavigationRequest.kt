package app.navigation.request

import com.synotec.core.features.navigation.NavigationRequest
import androidx.navigation.NavOptions as NavigationExtras

/** Opens the SDK versions screen (com.synotec.diagnostics.sdk.ui.SdkVersionsFragment), over the settings. */
data class SdkVersionsNavigationRequest(
    override val navOptions: NavigationExtras? = null
) : NavigationRequest
