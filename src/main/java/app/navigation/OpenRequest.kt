package app.navigation

import com.synotec.core.features.navigation.NavigationRequest
import androidx.navigation.NavOptions as NavigationExtras

/**
 * Request the token (diagnostics) screen sends to open the open-source licences. navOptions
 * defaults to null, so callers may omit it.
 */
class OpenRequest(
    override val navOptions: NavigationExtras? = null
) : NavigationRequest
