package appupdate

import android.os.Bundle
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import app.navigation.destinations.Destination
import app.navigation.destinations.Destination2
import app.navigation.destinations.NavRoute
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.feature.navigation.AegNavHostFragment
import handler.NavigationHandler

/**
 * The app update feature's navigation; the DI graph builds it with no arguments and hands it to
 * the feature's AppUpdateUseCase. Its graph holds the update dialog, which [AppUpdateDestination]
 * opens.
 */
class AppUpdateNavigator : NavigationHandler {
    override fun resolveNavGraph(navHostFragment: AegNavHostFragment): NavGraph =
        navHostFragment.navController.navInflater.inflate(R.xml.nav_update)

    override fun toFavoriteRequest(context: NavigationParams, action: NavigationType, item: Item, extras: NavOptions?): Any? = null

    override suspend fun handleNavigation(action: NavigationRequest): NavRoute? =
        if (action is AppUpdateDestination) Destination(R.id.appUpdateFragment, Bundle()) else null
}

/** The command that opens the app update dialog. It carries no arguments. */
data object AppUpdateDestination : Destination2
