package appupdate

import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import app.ads.config.AdSettingsChecker
import app.dispatch3.BindingDelegate
import app.navigation.destinations.NavRoute
import app.navigation.destinations.RequestDispatcher
import app.routing.RouteProvider
import com.google.android.play.core.install.model.UpdateAvailability
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.navigation.AegNavHostFragment
import dispatch.DispatcherProvider
import features.StartupTask
import handler.NavigationHandler
import settings.DomainSettingsReader
import startup.StartupFeature
import usecase.GetAppUpdateInfoUseCase

/**
 * The app update start-up feature: its navigation, the dispatchers it runs on, the Play update
 * info use case, and [delegate], the bundle of that use case with the update store's accessor and
 * the update settings reader.
 * At start it asks for the update dialog; the request opens it once the start has settled (the
 * domain settings are loaded), when Play offers an update or the domain's minimum version is above
 * the app's.
 */
class AppUpdateUseCase(
    val appUpdateNavigation: AppUpdateNavigator,
    val dispatchers: DispatcherProvider,
    val getAppUpdateInfoUseCase: GetAppUpdateInfoUseCase,
    val delegate: BindingDelegate,
    val navigator: RequestDispatcher,
) : RouteProvider {

    /**
     * The start-up work: asks for the update dialog. A feature of its own after the AXS feature, which
     * the application starts as the first start-up task.
     */
    val startTask: StartupFeature = object : StartupTask, StartupFeature {
        override fun start() = navigator.navigate(AppUpdateDestination)
    }

    /** Whether the dialog shows: an update is required, or Play has one available. */
    suspend fun isUpdateOffered(): Boolean {
        val settings = (delegate.third as DomainSettingsReader).settings
        if (AdSettingsChecker(settings).isUpdateRequired()) return true
        return getAppUpdateInfoUseCase()?.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
    }

    override val handler: NavigationHandler = object : NavigationHandler {
        override fun resolveNavGraph(navHostFragment: AegNavHostFragment): NavGraph =
            appUpdateNavigation.resolveNavGraph(navHostFragment)

        override fun toFavoriteRequest(context: NavigationParams, action: NavigationType, item: Item, extras: NavOptions?): Any? = null

        override suspend fun handleNavigation(action: NavigationRequest): NavRoute? =
            if (action is AppUpdateDestination && isUpdateOffered()) appUpdateNavigation.handleNavigation(action) else null
    }
}
