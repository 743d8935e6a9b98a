package app.navigation.request

import com.synotec.core.features.navigation.NavigationRequest
import androidx.navigation.NavOptions as NavigationExtras

/**
 * Request a screen's toolbar inbox button sends: opens the message inbox. navOptions defaults to
 * null, so callers may omit it.
 */
class ReloadCommand(
    override val navOptions: NavigationExtras? = null
) : NavigationRequest
